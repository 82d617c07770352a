/*
 * Differs from VerificationCodeActivity only in wxCode, which is read from AccountUtils on every
 * access, or "" when none is stored.
 */
package com.zenvetia.app.ui.launching

import com.zenvetia.core.utils.AccountUtils

/** Binds a phone to the WeChat account that just signed in: the code sign-in, carrying the stored WeChat code. */
class WxPhoneActivity : VerificationCodeActivity() {
    override val wxCode get() = AccountUtils.getWxCode(this) ?: ""
}
