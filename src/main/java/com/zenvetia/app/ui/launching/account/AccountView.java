/*
 * Three callbacks: a code result, a plain message, and an appeal outcome with its server message.
 */
package com.zenvetia.app.ui.launching.account;

/** What the find-account screen hears from AccountPresenter. */
public interface AccountView {
    void onVerifyCode(int code);

    void showMessage(String message);

    void onAppealResult(int dealResult, String resultMessage);
}
