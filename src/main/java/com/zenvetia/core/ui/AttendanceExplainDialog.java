/*
 * Shows a fixed explanation of attendance counting from string resources, with one OK button whose
 * null listener just lets the dialog close.
 */
package com.zenvetia.core.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zenvetia.app.R;

/** How attendance is counted. */
public class AttendanceExplainDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.attendance_explain_title)
                .setMessage(R.string.attendance_explain).setPositiveButton(android.R.string.ok, null).create();
    }
}
