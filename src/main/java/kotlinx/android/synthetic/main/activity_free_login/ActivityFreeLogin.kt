/*
 * Gives every Activity properties named after ids in activity_free_login. Each property is a
 * getter that calls findViewById on every read and casts the result to its widget type. Because of
 * the !!, reading one throws a NullPointerException if the view is missing, for example before
 * setContentView or in an activity showing another layout.
 */
package kotlinx.android.synthetic.main.activity_free_login

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvetia.app.R

// The views of activity_free_login that its screen uses, by id (hand-written accessors).

val Activity.tv_country_short: TextView get() = findViewById<TextView>(R.id.tv_country_short)!!
val Activity.tv_country_code: TextView get() = findViewById<TextView>(R.id.tv_country_code)!!
val Activity.et_phone: EditText get() = findViewById<EditText>(R.id.et_phone)!!
val Activity.tv_agreement_policy: TextView get() = findViewById<TextView>(R.id.tv_agreement_policy)!!
val Activity.login_type: TextView get() = findViewById<TextView>(R.id.login_type)!!
val Activity.btn_psw_login: Button get() = findViewById<Button>(R.id.btn_psw_login)!!
val Activity.ll_psw_login: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_psw_login)!!
val Activity.btn_sms_code: Button get() = findViewById<Button>(R.id.btn_sms_code)!!
val Activity.ll_sms_login: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_sms_login)!!
val Activity.ib_clear: ImageButton get() = findViewById<ImageButton>(R.id.ib_clear)!!
/**
 * iv_back, tv_country_short and tv_country_code are also declared for the forget-password layout
 * in another package, and the import decides which declaration a caller uses.
 */
val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)!!
val Activity.tv_tourist: TextView get() = findViewById<TextView>(R.id.tv_tourist)!!
val Activity.tv_password_login: TextView get() = findViewById<TextView>(R.id.tv_password_login)!!
val Activity.tv_wx_login: TextView get() = findViewById<TextView>(R.id.tv_wx_login)!!
val Activity.clean_user_name: ImageView get() = findViewById<ImageView>(R.id.clean_user_name)!!
val Activity.user_name: EditText get() = findViewById<EditText>(R.id.user_name)!!
val Activity.preview_psw: ImageView get() = findViewById<ImageView>(R.id.preview_psw)!!
val Activity.pass_word: EditText get() = findViewById<EditText>(R.id.pass_word)!!
/**
 * The view found under this id has to be a CheckBox, or the read fails with a ClassCastException.
 */
val Activity.check_switch_agreement: CheckBox get() = findViewById<CheckBox>(R.id.check_switch_agreement)!!
val Activity.ll_pws_anim: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_pws_anim)!!
val Activity.ll_anim: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_anim)!!
