/*
 * Lets the user change their password by entering the old password, the new one and a repeat of
 * it, checking them on the device and then posting them to the server. onCreate sets the layout,
 * then bindViews looks up the widgets, then setListeners wires three text watchers, three
 * show/hide checkboxes and three clear buttons. The confirm button is wired separately in
 * initTitleBar, and its click goes through the same onClick as the clear buttons. That click
 * stores the three texts in fields, validates them, and only then calls submitChangePassword. On
 * success the server reply closes the screen; on failure it shows a toast.
 */
package com.zenvetia.app.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenvetia.app.R;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.RequestBuilder;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassWordActivity extends BaseActivity implements View.OnClickListener{
    private EditText oldPasswordEdit, newPasswordEdit, repeatPasswordEdit;
    private CheckBox oldPasswordToggle, newPasswordToggle, repeatPasswordToggle;
    private ImageButton clearOldPasswordButton, clearNewPasswordButton, clearRepeatPasswordButton;
    private TextView titleView, submitButton;
    /**
     * Snapshot of the three inputs, taken by the confirm branch of onClick; submitChangePassword
     * sends these copies, not the live field text.
     */
    private String oldPassword, newPassword, repeatPassword;

    /**
     * After every edit, shows the old-password clear button while the field has at least one
     * character. It hides the button when the field is empty, using INVISIBLE so the button keeps
     * its space.
     */
    TextWatcher oldPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(getOldPassword().length()>0){
                clearOldPasswordButton.setVisibility(View.VISIBLE);
            }else{
                clearOldPasswordButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Same visibility rule as the old-password watcher, for the new-password field and its clear
     * button.
     */
    TextWatcher newPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(getNewPassword().length() > 0){
                clearNewPasswordButton.setVisibility(View.VISIBLE);
            }else{
                clearNewPasswordButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Same visibility rule again, for the repeat field and its clear button.
     */
    TextWatcher repeatPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(getRepeatPassword().length() > 0){
                clearRepeatPasswordButton.setVisibility(View.VISIBLE);
            }else{
                clearRepeatPasswordButton.setVisibility(View.INVISIBLE);
            }
        }
    };


    /**
     * Looks up the inputs, toggles and clear buttons from the layout set in onCreate. setListeners
     * dereferences all of them, so this must run first.
     */
    private void bindViews(){
        oldPasswordEdit = findViewById(R.id.oldPasswordEdit);
        newPasswordEdit = findViewById(R.id.newPasswordEdit);
        repeatPasswordEdit = findViewById(R.id.repeatPasswordEdit);
        oldPasswordToggle = findViewById(R.id.oldPasswordToggle);
        newPasswordToggle = findViewById(R.id.newPasswordToggle);
        repeatPasswordToggle = findViewById(R.id.repeatPasswordToggle);
        clearOldPasswordButton = findViewById(R.id.clearOldPasswordButton);
        clearNewPasswordButton = findViewById(R.id.clearNewPasswordButton);
        clearRepeatPasswordButton = findViewById(R.id.clearRepeatPasswordButton);
    }
    /**
     * 提交修改密码请求
     */
    private void submitChangePassword() {
        // Sends the login account together with all three passwords to a relative path.
        // repeatPassword is sent even though onClick has already confirmed that it equals
        // newPassword.
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_um/userManage/changePassWord.action");
        builder.putParam("loginAccount", AccountUtils.getLoginAccount(ChangePassWordActivity.this));
        builder.putParam("newPassword", newPassword);
        builder.putParam("repeatPassword", repeatPassword);
        builder.putParam("oldPassword", oldPassword);
        builder.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.showResToast(ChangePassWordActivity.this, R.string.setting_net_error);
            }

            @Override
            public void onResponse(JSONObject response, int i) {
                // A null body is ignored with no toast, and the screen stays open.
                if (response == null) {
                    return;
                }
                int rs = 0;
                try {
                    rs = response.getInt("rs");
                    // resultMessage is read before rs is tested, so a body without it throws
                    // JSONException even when rs is 1. The catch only logs, so no toast appears
                    // and finish is not called.
                    String errorMsg = response.getString("resultMessage");
                    // Only rs 1 counts as success: a success toast is shown and the activity
                    // closes. Any other value shows the server's resultMessage as the toast text.
                    if (rs == 1) {
                        ToastUtils.showResToast(ChangePassWordActivity.this, R.string.setting_change_success);
                        finish();
                    } else {
                        ToastUtils.showToast(ChangePassWordActivity.this, errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setListeners() {
        clearOldPasswordButton.setOnClickListener(this);
        clearNewPasswordButton.setOnClickListener(this);
        clearRepeatPasswordButton.setOnClickListener(this);
        oldPasswordEdit.addTextChangedListener(oldPasswordWatcher);
        newPasswordEdit.addTextChangedListener(newPasswordWatcher);
        repeatPasswordEdit.addTextChangedListener(repeatPasswordWatcher);

        oldPasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The caret end is saved before the transformation is swapped and restored after
                // it. This way, toggling between masked and plain text leaves the cursor where the
                // user had it.
                int selectionEnd = oldPasswordEdit.getSelectionEnd();
                if (isChecked) { //show text
                    // Checked shows the characters as typed through
                    // HideReturnsTransformationMethod; unchecked masks them with
                    // PasswordTransformationMethod.
                    oldPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    oldPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                oldPasswordEdit.setSelection(selectionEnd);
            }
        });

        // Same caret-preserving show/hide switch, for the new-password field.
        newPasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int selectionEnd = newPasswordEdit.getSelectionEnd();
                if (isChecked) { //show text
                    newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                newPasswordEdit.setSelection(selectionEnd);
            }
        });

        // Same caret-preserving show/hide switch, for the repeat field.
        repeatPasswordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int selectionEnd = repeatPasswordEdit.getSelectionEnd();
                if (isChecked) { //show text
                    repeatPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    repeatPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                repeatPasswordEdit.setSelection(selectionEnd);
            }
        });
    }

    /**
     * Each of the three getters returns the field's current text, or an empty string if bindViews
     * has not run yet. Callers can therefore call length() without a null check.
     */
    public String getRepeatPassword(){
        if(repeatPasswordEdit!=null){
            return repeatPasswordEdit.getText().toString();
        }

        return "";
    }

    public String getNewPassword(){
        if(newPasswordEdit != null){
            return newPasswordEdit.getText().toString();
        }

        return "";
    }

    public String getOldPassword(){
        if(oldPasswordEdit != null){
            return oldPasswordEdit.getText().toString();
        }

        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The confirm click reaches this method because initTitleBar registers the activity as
            // its listener.
            case R.id.confirmButton:
                oldPassword = getOldPassword();
                newPassword = getNewPassword();
                repeatPassword = getRepeatPassword();
                // Checks run in order and stop at the first failure: old password empty, old under
                // 6, new empty, new under 6, then new differing from repeat. For example, an old
                // password "abc123" (6 characters) passes, while a new one "12345" (5) shows
                // change_password_length and nothing is sent. Repeat has no length check of its
                // own; the equality test covers it.
                if(oldPassword.length() == 0){
                    ToastUtils.showResToast(ChangePassWordActivity.this, R.string.old_password_empty);
                    return;
                }else if(oldPassword.length() < 6){
                    ToastUtils.showResToast(ChangePassWordActivity.this, R.string.old_password_length_invalid);
                    return;
                }else if(newPassword.length() == 0){
                    ToastUtils.showResToast(ChangePassWordActivity.this, R.string.new_password_empty);
                    return;
                }else if(newPassword.length() < 6){
                    ToastUtils.showResToast(ChangePassWordActivity.this, R.string.change_password_length);
                    return;
                }else if(!newPassword.equals(repeatPassword)){
                    ToastUtils.showResToast(ChangePassWordActivity.this, R.string.password_unequal);
                    return;
                }
                submitChangePassword();
                break;
            case R.id.clearOldPasswordButton:
                // Clearing the Editable also fires this field's watcher with empty text, which
                // hides the same button.
                oldPasswordEdit.getText().clear();
                clearOldPasswordButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.clearNewPasswordButton:
                newPasswordEdit.getText().clear();
                clearNewPasswordButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.clearRepeatPasswordButton:
                repeatPasswordEdit.getText().clear();
                clearRepeatPasswordButton.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before BaseActivity.onCreate runs. bindViews must come before
        // setListeners because the listeners are attached to the bound views.
        setContentView(R.layout.activity_change_pass_word_layout);
        super.onCreate(savedInstanceState);
        bindViews();
        setListeners();
    }

    @Override
    protected void initTitleBar() {
        // navibar and actionbarTitle are looked up inside customActionBar, while confirmButton is
        // found in the activity's own hierarchy. Tapping navibar closes the screen without
        // submitting.
        View view = customActionBar.findViewById(R.id.navibar);
        titleView = customActionBar.findViewById(R.id.actionbarTitle);
        submitButton = findViewById(R.id.confirmButton);
        submitButton.setText(getString(R.string.complete));
        submitButton.setOnClickListener(this);
        titleView.setText(getString(R.string.setting_change_pass_word));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actionbar_change_pass_word;
    }
}
