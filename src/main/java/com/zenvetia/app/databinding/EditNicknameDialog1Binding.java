/*
 * Wraps the nickname dialog layout in a view binding. inflate builds the view tree with no parent,
 * then the private constructor looks up each child by id once and keeps it in a public final field
 * for the caller.
 */
package com.zenvetia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenvetia.app.R;

public final class EditNicknameDialog1Binding implements ViewBinding {
  private final View rootView;
  public final EditText nicknameEdit;
  public final View cancelButton;
  public final View dialogTitle;
  public final View inputUnderline;
  public final TextView messageText;
  public final TextView confirmButton;

  private EditNicknameDialog1Binding(View rootView) {
    this.rootView = rootView;
    nicknameEdit = rootView.findViewById(R.id.nicknameEdit);
    cancelButton = rootView.findViewById(R.id.cancelButton);
    dialogTitle = rootView.findViewById(R.id.dialogTitle);
    inputUnderline = rootView.findViewById(R.id.inputUnderline);
    messageText = rootView.findViewById(R.id.messageText);
    confirmButton = rootView.findViewById(R.id.confirmButton);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static EditNicknameDialog1Binding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout params are not applied until the caller adds the view to a
    // container.
    return new EditNicknameDialog1Binding(inflater.inflate(R.layout.edit_nickname_dialog1, null, false));
  }
}
