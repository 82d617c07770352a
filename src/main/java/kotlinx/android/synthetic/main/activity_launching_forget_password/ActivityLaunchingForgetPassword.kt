/*
 * Gives every Activity properties for the views of activity_launching_forget_password. Each
 * property looks its id up with findViewById when read and throws a NullPointerException if the
 * shown layout lacks that view.
 */
package kotlinx.android.synthetic.main.activity_launching_forget_password

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenvetia.app.R

// The views of activity_launching_forget_password that its screen uses, by id (hand-written accessors).

val Activity.et_user_num: EditText get() = findViewById<EditText>(R.id.et_user_num)!!
val Activity.et_identity_num: EditText get() = findViewById<EditText>(R.id.et_identity_num)!!
val Activity.tv_get_identity_code: TextView get() = findViewById<TextView>(R.id.tv_get_identity_code)!!
val Activity.btn_next_step: Button get() = findViewById<Button>(R.id.btn_next_step)!!
val Activity.tv_find_account: TextView get() = findViewById<TextView>(R.id.tv_find_account)!!
val Activity.iv_clear_user: ImageView get() = findViewById<ImageView>(R.id.iv_clear_user)!!
val Activity.iv_clear_code: ImageView get() = findViewById<ImageView>(R.id.iv_clear_code)!!
/**
 * Both this and the free-login declaration read the same id from com.zenvetia.app.R, so either
 * import finds the same view.
 */
val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
val Activity.rl_country: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_country)!!
val Activity.tv_country_short: TextView get() = findViewById<TextView>(R.id.tv_country_short)!!
val Activity.tv_country_code: TextView get() = findViewById<TextView>(R.id.tv_country_code)!!
