/*
 * Builds all of its content in the constructor: the title depends on dealResult, the message is
 * shown as given, and each button closes the dialog before calling its listener method.
 */
package com.zenvetia.app.ui.launching.account;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zenvetia.app.R;

/** The outcome of an appeal the server could not settle: go on to a personal appeal, or add remarks. */
public class ResultDialog extends Dialog {
    public interface ResultDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * dealResult 1 picks the mismatch title, and every other value, 0 included, picks the
     * phone-taken title.
     */
    public ResultDialog(Context context, int themeResId, int dealResult, String message, ResultDialogListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_appeal_result);
        ((TextView) findViewById(R.id.tv_result_title)).setText(dealResult == 1
                ? R.string.appeal_result_mismatch : R.string.appeal_result_phone_taken);
        ((TextView) findViewById(R.id.tv_result_message)).setText(message);
        findViewById(R.id.btn_result_confirm).setOnClickListener(v -> {
            // The dialog is dismissed first, so a listener that opens another screen finds it
            // already closed.
            dismiss();
            listener.onConfirm();
        });
        findViewById(R.id.btn_result_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }
}
