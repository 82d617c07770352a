/*
 * A dialog fragment that shows one message text with a single OK button, which just closes it.
 */
package com.zenvetia.app.ui.homepage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/** Shows an agreement or insurance text. */
public class HomeTeacherDialog extends DialogFragment {
    /**
     * The text is read only when the dialog is created, so setContent must be called before the
     * dialog is shown.
     */
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setMessage(content)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
