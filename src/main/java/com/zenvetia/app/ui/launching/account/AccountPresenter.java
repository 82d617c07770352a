/*
 * Declares three requests that return nothing, so their outcomes must reach the screen some other
 * way.
 */
package com.zenvetia.app.ui.launching.account;

/** Codes and the appeal that moves an account to a new phone. */
public interface AccountPresenter {
    void sendVoiceCode(String mobile);

    void sendSmsCode(String mobile);

    void submitAppeal(String oldMobile, String newMobile, String userName, String certNo, String smsCode, String remarks);
}
