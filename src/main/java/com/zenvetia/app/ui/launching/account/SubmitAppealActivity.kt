/*
 * Shows a single text built from the user and cert extras and makes no requests.
 */
package com.zenvetia.app.ui.launching.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.zenvetia.app.R
import com.zenvetia.core.ui.base.BaseActivity

/** The personal appeal for an account whose details did not match: shows the account and ID it is for. */
class SubmitAppealActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = TextView(this)
        // A missing extra is formatted as the text null.
        info.text = getString(R.string.submit_appeal_info, intent.getStringExtra("user"), intent.getStringExtra("cert"))
        setContentView(info)
    }

    companion object {
        /**
         * Takes cert before user, while the format string receives user first.
         */
        fun newIntent(context: Context, cert: String, user: String): Intent =
            Intent(context, SubmitAppealActivity::class.java).putExtra("cert", cert).putExtra("user", user)
    }
}
