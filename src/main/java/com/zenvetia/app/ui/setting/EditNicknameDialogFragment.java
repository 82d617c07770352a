/*
 * Dialog that lets the user edit their nickname. Confirm validates the text, posts it with the
 * stored user id, and on rs 1 turns the dialog into a success message whose confirm button only
 * dismisses it. The same success path saves the nickname through AccountUtils and pushes it into
 * the ObservableField the caller supplied, if there is one. The context captured in onAttach is
 * used for the toasts, account lookups and the request.
 */
package com.zenvetia.app.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.DialogFragment;

import com.zenvetia.app.R;
import com.zenvetia.app.databinding.EditNicknameDialog1Binding;
import com.zenvetia.core.net.ApiUrls;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.RequestBuilder;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CommonUtils;
import com.zenvetia.core.utils.ToastUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class EditNicknameDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = EditNicknameDialogFragment.class.getSimpleName();

    private Context context;

    private EditNicknameDialog1Binding binding;

    /**
     * Optional field set by the caller; on success it receives the new nickname, and a null value
     * is skipped.
     */
    private ObservableField<String> nicknameField;

    /**
     * Turns the dialog into a success message: the input, cancel button, title and underline are
     * hidden and confirm is relabeled. Its listener is replaced, so another tap only dismisses the
     * dialog instead of validating and submitting again.
     */
    private void showUpdateSuccess() {
        binding.nicknameEdit.setVisibility(View.GONE);
        binding.cancelButton.setVisibility(View.GONE);
        binding.dialogTitle.setVisibility(View.GONE);
        binding.inputUnderline.setVisibility(View.GONE);
        binding.messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        binding.messageText.setText("昵称已修改成功");
        binding.confirmButton.setText("确认");
        binding.confirmButton.setOnClickListener(v -> onConfirmClicked(v));
    }

    private void bindListeners() {
        binding.cancelButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
    }
    /**
     * Empty text, or text that CommonUtils.isValidNickname rejects, shows a toast and returns
     * false; only a nickname that passes both checks is sent.
     */
    private boolean checkNickname(String nickname) {
        //校验输入昵称合法性。
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast(getContext(), context.getString(R.string.nickname_invalid));
            return false;
        } else if (!CommonUtils.isValidNickname(nickname)) {
            ToastUtils.showToast(context, "昵称包含非法字符，请重新输入");
            return false;
        }
        return true;
    }

    /**
     * Gives the dialog window a transparent background so that only the inflated layout's own
     * drawing shows. The null checks skip this when there is no dialog or no window.
     */
    private void makeDialogTransparent() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    private void onConfirmClicked(View v) {
        dismiss();
    }

    public void setNicknameField(ObservableField<String> nicknameField)
    {
        this.nicknameField = nicknameField;
    }
    /**
     * 更新用户昵称
     */
    private void updateNickname(final String nickname) {
        JsonCallback jsonCallback = new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.showToast(context, "网络连接异常");
            }

            @Override
            public void onResponse(JSONObject response, int i) {
                if (response == null) {
                    return;
                }
                // optInt with default 0 treats a missing or non-numeric rs as failure instead of
                // throwing.
                int rs = response.optInt("rs", 0);
                if (rs == 1) {
                    // The view switches first, and then the stored nickname and the caller's field
                    // are updated.
                    showUpdateSuccess();
                    AccountUtils.setNickName(context, nickname);
                    if(nicknameField != null){
                        nicknameField.set(nickname);
                    }

                } else {
                    // optString gives an empty string when errMsg is absent, so the toast text can
                    // be blank.
                    String errMsg = response.optString("errMsg");
                    ToastUtils.showToast(context, errMsg);
                }
            }
        };
        RequestBuilder builder = HttpClient.newRequest();
        // Absolute URL built from ApiUrls.getBaseUrl(), sent with the stored userId and the new
        // nickname.
        builder.url(ApiUrls.getBaseUrl() + "appServer/user/updateUserInfo");
        builder.putParam("userId", AccountUtils.getUserId(context));
        builder.putParam("nickname", nickname);
        builder.attachContext(context);
        builder.build().execute(jsonCallback);
    }

    /**
     * Both onAttach overloads store the host as context, which later toasts, AccountUtils calls
     * and the request rely on.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelButton:
                dismiss();
                break;
            case R.id.confirmButton:
                // The raw text is used without trimming, so leading and trailing spaces reach the
                // check and the server exactly as typed.
                String nickname = binding.nicknameEdit.getText().toString();
                if (checkNickname(nickname)) {
                    updateNickname(nickname);
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before bindListeners runs and before the root is returned; the
        // transparent background is applied here through getDialog().
        binding = EditNicknameDialog1Binding.inflate(inflater);
        makeDialogTransparent();
        bindListeners();
        return binding.getRoot();
    }
}
