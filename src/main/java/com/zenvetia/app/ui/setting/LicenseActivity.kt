/*
 * Shows one entry of the license_pages string array as plain padded text, chosen by the page extra
 * that newIntent sets; without the extra, entry 0 is shown.
 */
package com.zenvetia.app.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.zenvetia.app.R
import com.zenvetia.core.ui.base.BaseActivity

/** One of the licence pages: 0 software licence, 1 privacy licence, 2 service licence. */
class LicenseActivity : BaseActivity() {
    /**
     * A named companion, so Java callers reach it as LicenseActivity.launcher.newIntent.
     */
    companion object launcher {
        fun newIntent(context: Context, page: Int): Intent =
            Intent(context, LicenseActivity::class.java).putExtra("page", page)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.setPadding(40, 40, 40, 40)
        text.text = resources.getStringArray(R.array.license_pages)[intent.getIntExtra("page", 0)]
        setContentView(text)
    }
}
