/*
 * Hands over at once to FreeLoginActivity with pswLogin set, then finishes, so Back does not
 * return to this empty screen.
 */
package com.zenvetia.app.ui.launching

import android.content.Intent
import android.os.Bundle
import com.zenvetia.core.ui.base.BaseActivity

/** Password login: the login screen in its password mode. */
class PasswordLoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, FreeLoginActivity::class.java).putExtra("pswLogin", true))
        finish()
    }
}
