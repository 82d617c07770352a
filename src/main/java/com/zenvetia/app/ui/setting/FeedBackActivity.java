/*
 * Collects free-text feedback and posts it with the user's id, nickname and device label. onCreate
 * sets the layout, then initViews fills the action bar and opens the keyboard on the input, and
 * bindListeners wires the submit button and a remaining-characters counter. On submit, the trimmed
 * text is checked for emptiness and for code points that isValidChar rejects before submitFeedback
 * sends it. A reply with rs 1 swaps the input for a thanks layout; other replies show a failure
 * toast.
 */
package com.zenvetia.app.ui.setting;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zenvetia.app.R;
import com.zenvetia.app.databinding.ActivityFeedBackBinding;
import com.zenvetia.core.net.ApiEndpoints;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.RequestBuilder;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

    private InputMethodManager inputMethodManager;
    private TextView submitButton, titleView;
    /**
     * Trimmed text captured on submit; submitFeedback sends this value.
     */
    private String content;
    private ActivityFeedBackBinding binding;

    /**
     * Returns true as soon as one code point fails isValidChar. An empty string gives false.
     */
    public static boolean hasIllegalChars(String s){
        int strLen = s.length();
        int c;
        // Steps by code point: i advances by Character.charCount, so a surrogate pair is read as
        // one value. For example, "a😀" has length 3, and i takes the values 0 and 1, then reaches
        // 3 and stops.
        for(int i=0;i<strLen;i+=Character.charCount(c)){
            c = s.codePointAt(i);
            if(!isValidChar(c)){
                return true;
            }
        }
        return false;
    }

    private static boolean isValidChar(int c){
        // Accepts NUL, tab, LF, CR, 0x20–0xD7FF, 0xE000–0xFFFD and 0x10000–0x10FFFF, such as most
        // emoji. An unpaired surrogate 0xD800–0xDFFF fails.
        return (c == 0x0 || c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) ||
                (c >= 0xE000 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0x10FFFF));
    }

    /**
     * Sets the title and shows the submit button in customActionBar, then focuses the input and
     * asks the input method to show the keyboard for it.
     */
    private void initViews() {
        titleView = (TextView) customActionBar.findViewById(R.id.titleNaviText);
        titleView.setText(getString(R.string.feedback_title));
        submitButton = (TextView) customActionBar.findViewById(R.id.submitButton);
        submitButton.setText(getString(R.string.setting_feedback_submit));
        submitButton.setVisibility(View.VISIBLE);
        binding.contentEdit.setFocusableInTouchMode(true);
        binding.contentEdit.setFocusable(true);
        binding.contentEdit.requestFocus();
        inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(binding.contentEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 提交反馈内容
     */
    private void submitFeedback() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiEndpoints.FEEDBACK_URL);
        builder.putParam("userId", AccountUtils.getUserId(this));
        builder.putParam("userNickname", AccountUtils.getNickName(this));
        builder.attachContext(this);
        builder.putParam("content", content);
        // The device label is the manufacturer and model joined by one space.
        builder.putParam("deviceType", Build.MANUFACTURER + " " + Build.MODEL);
        // The button is disabled before the request and re-enabled in both callbacks, so taps
        // while a request is pending do nothing.
        submitButton.setEnabled(false);
        builder.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                submitButton.setEnabled(true);
                ToastUtils.showToast(FeedBackActivity.this, getString(R.string.server_connect_failed));
            }

            @Override
            public void onResponse(JSONObject response, int i) {
                // The button is re-enabled first; on success showThankYou disables it again and
                // blanks its label.
                submitButton.setEnabled(true);
                if (response == null) {
                    return;
                }
                try {
                    // getInt throws if rs is missing. The catch only logs, and the button has
                    // already been re-enabled.
                    int rs = response.getInt("rs");
                    if (rs == 1) {
                        showThankYou();
                    } else {
                        ToastUtils.showResToast(FeedBackActivity.this, R.string.setting_feedback_fail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 展示感谢界面
     */
    private void showThankYou() {
        // Hides the input, shows the thanks layout and changes the title. The submit button is
        // left blank and disabled, so the same feedback is not sent again.
        binding.inputLayout.setVisibility(View.GONE);
        binding.thanksLayout.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.setting_already_submit));
        submitButton.setText("");
        submitButton.setEnabled(false);
    }

    private void bindListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed first, so whitespace-only input counts as empty and shows
                // feeback_none. Non-empty text containing a code point that fails isValidChar
                // shows feedback_input_error and sends nothing. Otherwise the keyboard is hidden
                // and the feedback is submitted.
                content = binding.contentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    if(hasIllegalChars(content)){
                        ToastUtils.showResToast(FeedBackActivity.this, R.string.feedback_input_error);
                        return;
                    }else{
                        inputMethodManager.hideSoftInputFromWindow(binding.contentEdit.getWindowToken(), 0);
                    }
                    submitFeedback();
                } else {
                    ToastUtils.showToast(FeedBackActivity.this, getString(R.string.feeback_none));
                }
            }
        });
        binding.contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows 500 minus the untrimmed length, floored at 0: 120 characters show 380 and
                // 520 show 0. It only reports the count and does not stop input past 500.
                if (s.length() <= 500) {
                    binding.remainWordsText.setText(getString(R.string.edit_remain_words, 500 - s.length()));
                } else {
                    binding.remainWordsText.setText(getString(R.string.edit_remain_words, 0));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content is set before BaseActivity.onCreate. initViews must come before bindListeners
        // because the click listener is attached to the submitButton that initViews looks up.
        binding = ActivityFeedBackBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
    }
}
