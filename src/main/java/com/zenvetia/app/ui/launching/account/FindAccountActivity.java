/*
 * Runs the recovery screen for an account whose phone number changed, with five inputs (old
 * number, name, ID number, new number, code) and optional remarks. Every edit recomputes which
 * buttons are enabled, and gaining focus swaps the field icons through selectField. Asking for an
 * SMS or voice code sends it to the new number through AccountPresenterImpl and starts a shared
 * 60-second countdown. The integer from the reply is stored by onVerifyCode. submit checks every
 * field locally, including the typed code against that stored value, before calling submitAppeal,
 * and the outcome returns through onAppealResult as a dialog.
 */
package com.zenvetia.app.ui.launching.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenvetia.app.R;
import com.zenvetia.app.databinding.ActivityFindAccountBinding;
import com.zenvetia.core.AppNavigator;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AnalyticsUtil;
import com.zenvetia.core.utils.CommonUtils;
import com.zenvetia.core.utils.DialogHelper;
import com.zenvetia.core.utils.ToastUtils;

import java.util.regex.Pattern;

public class FindAccountActivity extends BaseActivity implements AccountView, View.OnClickListener {
    /**
     * Starts at -9999 and is overwritten by every code reply; submit compares the typed code
     * against its decimal text.
     */
    private int verifyCode = -9999;

    /**
     * These five arrays are parallel: index i in each refers to the same field, in the order set
     * by initViews, and selectField depends on that alignment.
     */
    private EditText[] inputs; //依次为老手机号、姓名、证件号、新手机号、验证码
    private ImageView[] icons; //依序对应输入框的前方图标
    private Integer[] activeIcons; //依输入框序对应选中的前方图标id
    private Integer[] inactiveIcons; // 依序对应未选中的前方图标
    private ImageButton[] clearButtons; // 清除按钮
    /**
     * Marks which button the running countdown drives. Both flags can be true at once because a
     * single timer serves both buttons.
     */
    private boolean mobileCountingDown;
    private boolean voiceCountingDown;
    /**
     * Only one timer runs at a time; the reference is kept so onDestroy can cancel it.
     */
    private CountDownTimer codeCountdown;

    private AccountPresenter presenter;
    // 1: 短信验证码, 2: 语音验证码
    private int verifyType;

    /**
     * Ticks once per second for the 60 seconds given in startCountdown and updates every button
     * whose flag is set.
     */
    class CodeCountdown extends CountDownTimer {
        public CodeCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时中
            if (mobileCountingDown) {
                // Integer division shows whole seconds left; for example, 59,400 ms left displays
                // 59 followed by the seconds suffix.
                binding.tvRequestCode.setText(millisUntilFinished / 1000 + getString(R.string.find_account_alert_seconds));
            }

            if (voiceCountingDown) {
                binding.tvSoundCode.setText(millisUntilFinished / 1000 + getString(R.string.find_account_alert_seconds));
            }
        }

        @Override
        public void onFinish() {
            //倒计时结束
            if (mobileCountingDown) {
                binding.tvRequestCode.setText(getString(R.string.resend_validate_code));
                binding.tvRequestCode.setEnabled(true);
                binding.tvRequestCode.setTextColor(ContextCompat.getColor(FindAccountActivity.this, R.color.colorRequestCode));
                mobileCountingDown = false;
            }

            if (voiceCountingDown) {
                binding.tvSoundCode.setText(getString(R.string.resend_validate_code));
                binding.tvSoundCode.setEnabled(true);
                binding.tvSoundCode.setTextColor(ContextCompat.getColor(FindAccountActivity.this, R.color.colorVoiceCode));
                voiceCountingDown= false;
            }
        }
    }

    /**
     * Index 0 to 4 follows the order in initViews. Every other field gets its inactive icon and a
     * hidden clear button. The selected field shows its clear button only when its trimmed text is
     * non-empty.
     */
    private void selectField(int index) {
        for (int i = 0; i < icons.length; i++) {
            if (i == index) {
                icons[i].setImageResource(activeIcons[i]);
                if (!TextUtils.isEmpty(inputs[i].getText().toString().trim()))
                {
                    clearButtons[i].setVisibility(View.VISIBLE);
                }
            } else {
                icons[i].setImageResource(inactiveIcons[i]);
                clearButtons[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a single toast, so only
     * one problem is reported per tap.
     */
    private void submit() {
        String oldMobile = binding.etPhoneOld.getText().toString().trim();
        String name = binding.etRealName.getText().toString().trim();
        String cert = binding.etIdCard.getText().toString().trim();
        String newMobile = binding.etPhoneNew.getText().toString().trim();
        String authCode = binding.etVerifyCode.getText().toString().trim();
        String remarks = binding.etRemarks.getText().toString().trim();

        if (!CommonUtils.isPhoneNumber(oldMobile) || !CommonUtils.isPhoneNumber(newMobile)) {
            ToastUtils.showToastRes(this, R.string.find_account_alert_wrong_number);
            return;
        }

        if (TextUtils.isEmpty(name) || !isValidName(name)) {
            ToastUtils.showToastRes(this, R.string.find_account_alert_name_empty);
            return;
        }

        // Only the length of the ID number is checked: 15 or 18 characters pass, and the content
        // is not inspected.
        if (TextUtils.isEmpty(cert) || (cert.length() != 15 && cert.length() != 18) ) {
            ToastUtils.showToastRes(this, R.string.find_account_alert_wrong_id);
            return;
        }

        if (newMobile.equals(oldMobile)) {
            ToastUtils.showToastRes(this, R.string.find_account_alert_same_telephone);
            return;
        }

        // The typed code must equal the decimal text of verifyCode. If the latest reply carried
        // 482913, only "482913" passes. Since only the latest reply is kept, a code from an
        // earlier request stops matching once a newer reply arrives.
        if (TextUtils.isEmpty(authCode) || !authCode.equals(String.valueOf(verifyCode))) {
            ToastUtils.showToastRes(this, R.string.find_account_alert_validate_code_wrong);
            return;
        }

        // Remarks are optional and are checked for special symbols only when something was typed.
        if (!TextUtils.isEmpty(remarks) && CommonUtils.hasSpecialSymbol(remarks)) {
            ToastUtils.showToastRes(this, R.string.alert_spec_symbol);
            return;
        }

        // Reached only when every check passed. The code is sent as smsCode whichever channel
        // delivered it.
        presenter.submitAppeal(oldMobile, newMobile, name, cert, authCode, remarks);
    }

    @NonNull
    private View.OnFocusChangeListener createFocusListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    return;
                }

                switch (v.getId()) {
                    case R.id.et_phone_old:
                        AnalyticsUtil.recordAction(FindAccountActivity.this, "oldmobile", "Foundaccount_page");
                        selectField(0);
                        break;

                    case R.id.et_real_name:
                        AnalyticsUtil.recordAction(FindAccountActivity.this, "name", "Foundaccount_page");
                        selectField(1);
                        break;

                    case R.id.et_id_card:
                        AnalyticsUtil.recordAction(FindAccountActivity.this, "Idnumber", "Foundaccount_page");
                        selectField(2);
                        break;

                    case R.id.et_phone_new:
                        AnalyticsUtil.recordAction(FindAccountActivity.this, "newmoblie", "Foundaccount_page");
                        selectField(3);
                        break;

                    case R.id.et_verify_code:
                        selectField(4);
                        break;
                }
            }
        };
    }

    @NonNull
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oldMobile = binding.etPhoneOld.getText().toString().trim();
                String name = binding.etRealName.getText().toString().trim();
                String cert = binding.etIdCard.getText().toString().trim();
                String newMobile = binding.etPhoneNew.getText().toString().trim();
                String verifyCode = binding.etVerifyCode.getText().toString().trim();

                // A code button is enabled only when the four identity fields are non-empty and
                // that button's own countdown is not running. Without the flag, any edit during
                // the countdown would unlock the button early.
                if (!TextUtils.isEmpty(oldMobile) && !TextUtils.isEmpty(name)
                        && !TextUtils.isEmpty(cert) && !TextUtils.isEmpty(newMobile)
                        && !mobileCountingDown) {
                    binding.tvRequestCode.setEnabled(true);
                    binding.tvRequestCode.setTextColor(ContextCompat.getColor(FindAccountActivity.this, R.color.colorRequestCode));
                } else {
                    binding.tvRequestCode.setTextColor(ContextCompat.getColor(FindAccountActivity.this, R.color.colorGray2));
                    binding.tvRequestCode.setEnabled(false);
                }

                if (!TextUtils.isEmpty(oldMobile) && !TextUtils.isEmpty(name)
                        && !TextUtils.isEmpty(cert) && !TextUtils.isEmpty(newMobile) && !voiceCountingDown) {
                    binding.tvSoundCode.setEnabled(true);
                    binding.tvSoundCode.setTextColor(ContextCompat.getColor(FindAccountActivity.this, R.color.colorVoiceCode));
                } else {
                    binding.tvSoundCode.setEnabled(false);
                    binding.tvSoundCode.setTextColor(ContextCompat.getColor(FindAccountActivity.this, R.color.colorGray2));
                }

                // Submit needs only non-empty fields here; real validation waits until submit
                // runs.
                if (!TextUtils.isEmpty(oldMobile) && !TextUtils.isEmpty(name)
                        && !TextUtils.isEmpty(cert) && !TextUtils.isEmpty(newMobile)
                        && !TextUtils.isEmpty(verifyCode)) {
                    binding.tvSubmit.setEnabled(true);
                } else {
                    binding.tvSubmit.setEnabled(false);
                }

                // A clear button shows only for a non-empty field that has focus, matching what
                // selectField does on focus change.
                if (!TextUtils.isEmpty(oldMobile) && binding.etPhoneOld.hasFocus()) {
                    binding.ivClearPhoneOld.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClearPhoneOld.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(name) && binding.etRealName.hasFocus()) {
                    binding.ivClearRealName.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClearRealName.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(cert) && binding.etIdCard.hasFocus()) {
                    binding.ivClearIdCard.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClearIdCard.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(newMobile) && binding.etPhoneNew.hasFocus()) {
                    binding.ivClearPhoneNew.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClearPhoneNew.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(verifyCode) && binding.etVerifyCode.hasFocus()) {
                    binding.ivClearVerifyCode.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClearVerifyCode.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    /**
     * Builds the parallel arrays. Their order must match the indices 0 to 4 used by the focus
     * listener.
     */
    private void initViews() {
        inputs = new EditText[]{binding.etPhoneOld, binding.etRealName, binding.etIdCard, binding.etPhoneNew, binding.etVerifyCode};
        icons = new ImageView[] {binding.ivPhoneOld, binding.ivRealName, binding.ivIdCard, binding.ivPhoneNew, binding.ivVerifyCode};
        activeIcons = new Integer[] {R.drawable.xuegantongxi, R.drawable.xuegantongxi_xiao, R.drawable.shenfenzheng,
                R.drawable.shoujishenhe, R.drawable.xuegantongxi_yanzhengma};
        inactiveIcons = new Integer[] {R.drawable.xuegantongxi_un, R.drawable.xuegantongxi_xiao_un, R.drawable.shenfenzheng_un,
                R.drawable.shoujishenhe_un, R.drawable.xuegantongxi_yanzhengma_un};
        clearButtons = new ImageButton[] {binding.ivClearPhoneOld, binding.ivClearRealName, binding.ivClearIdCard,
                binding.ivClearPhoneNew, binding.ivClearVerifyCode};
    }

    /**
     * Accepts two or more characters. The first must be an ideograph in U+4E00 to U+9FA5, and each
     * later one may be such an ideograph or the middle dot U+00B7. For example, a single character
     * or any Latin letter fails. The pattern is compiled again on every call.
     */
    public static boolean isValidName(String str) {
        String regex = "^[\\u4e00-\\u9fa5][\\u00b7\\u4e00-\\u9fa5][\\u00b7\\u4e00-\\u9fa5]*(?!\\s)$";
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * Must run after initViews, because the inputs array is filled there. New listener instances
     * are created on each pass of the loop.
     */
    private void bindListeners() {
        for (int i = 0; i < inputs.length; i++) {
            inputs[i].setOnFocusChangeListener(createFocusListener());
            inputs[i].addTextChangedListener(createTextWatcher());
        }
        binding.ivClearPhoneOld.setOnClickListener(this);
        binding.ivClearRealName.setOnClickListener(this);
        binding.ivClearIdCard.setOnClickListener(this);
        binding.ivClearPhoneNew.setOnClickListener(this);
        binding.ivClearVerifyCode.setOnClickListener(this);
        binding.tvRequestCode.setOnClickListener(this);
        binding.tvSoundCode.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
    }

    private void applyHints() {
        for (int i = 0; i < inputs.length; i++) {
            applyHintSize(inputs[i]);
        }
    }

    /**
     * Spans the whole hint at 13 dp (the true flag means device-independent units), so the hint
     * shrinks while typed text keeps its size.
     */
    private void applyHintSize(EditText editText) {
        SpannableString ss = new SpannableString(editText.getHint());
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(13, true);
        ss.setSpan(span, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(ss);
    }

    private void showVoiceCodeDialog() {
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
        builder.setContent(getString(R.string.dialog_voice_auth_maybe_timeout_title));
        builder.setConfirmText(getString(R.string.dialog_voice_auth_maybe_timeout_content));
        builder.create().show();
    }

    @Override
    public void onVerifyCode(int code) {
        this.verifyCode = code;
    }

    /**
     * Creates the 60-second timer only if neither countdown is running; otherwise the button joins
     * the timer already running. For example, SMS at 0 s and voice at 20 s: the voice button shows
     * 40, 39 and so on, and both unlock together at 60 s. It runs right after the send, before any
     * reply arrives.
     */
    public void startCountdown() {
        if (!mobileCountingDown && !voiceCountingDown)
        {
            codeCountdown = new CodeCountdown(60 * 1000, 1000).start();
        }

        // Locks the button that was tapped. Setting its flag also stops the text watcher from
        // re-enabling it.
        if (verifyType == 1) {
            binding.tvRequestCode.setEnabled(false);
            binding.tvRequestCode.setTextColor(ContextCompat.getColor(this, R.color.colorGray2));
            ToastUtils.showToast(this, getString(R.string.toast_sent_sms_del));
            mobileCountingDown = true;
        } else if (verifyType == 2) {
            binding.tvSoundCode.setEnabled(false);
            binding.tvSoundCode.setTextColor(ContextCompat.getColor(this, R.color.colorGray2));
            showVoiceCodeDialog();
            voiceCountingDown = true;
        }
    }

    @Override
    public void onAppealResult(final int dealResult, String resultMessage) {
        // The reply can arrive after the user has left the screen, so no dialog is built for an
        // activity that is finishing or destroyed.
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }

        // 0 shows the success dialog, 1 and 2 open ResultDialog, and any other value does nothing.
        switch (dealResult) {
            // 通过直接显示重置成功
            case 0:
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
                builder.setTitle(R.string.my_reset_password_alert_success);
                builder.setContent(resultMessage);
                builder.setPositiveTextRes(R.string.my_reset_password_alert_attempt_login);
                builder.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppNavigator.toLogin(FindAccountActivity.this);
                    }
                });
                // Not cancelable, so the only way out is the positive button that goes to login.
                builder.setCancelable(false);
                builder.create().show();
                break;

            // 不通过可跳转个人申诉页
            case 1:
            case 2:
                new ResultDialog(this, R.style.AppTheme_RoundedCornersDialog,
                        dealResult, resultMessage, new ResultDialog.ResultDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Reads the fields as they are when confirm is tapped, which may differ
                        // from what was submitted.
                        String cert = binding.etIdCard.getText().toString().trim();
                        String user = binding.etPhoneOld.getText().toString().trim();
                        startActivity(SubmitAppealActivity.Companion.newIntent(FindAccountActivity.this, cert,user));
                    }

                    @Override
                    public void onCancel() {
                        // Cancel reveals the remarks row, so the user can add remarks and submit
                        // again.
                        binding.llRemarks.setVisibility(View.VISIBLE);
                    }
                }).show();
                break;
        }
    }

    @Override
    public void showMessage(String content) {
        ToastUtils.showToast(this, content);
    }

    @Override
    public void onClick(View v) {
        // Read once up front and used only by the two code branches.
        String newPhone = binding.etPhoneNew.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_clear_phone_old:
                binding.etPhoneOld.getText().clear();
                break;
            case R.id.iv_clear_real_name:
                binding.etRealName.getText().clear();
                break;
            case R.id.iv_clear_id_card:
                binding.etIdCard.getText().clear();
                break;
            case R.id.iv_clear_phone_new:
                binding.etPhoneNew.getText().clear();
                break;
            case R.id.iv_clear_verify_code:
                binding.etVerifyCode.getText().clear();
                break;
            case R.id.tv_request_code:
                AnalyticsUtil.recordAction(this, "code", "Foundaccount_page");
                // Both code buttons check only that the new number is valid and differs from the
                // old one. The identity fields merely have to be non-empty for the button to be
                // enabled.
                if (!CommonUtils.isPhoneNumber(newPhone)) {
                    ToastUtils.showToastRes(this, R.string.find_account_alert_wrong_number);
                    break;
                }

                if (newPhone.equals(binding.etPhoneOld.getText().toString().trim())) {
                    ToastUtils.showToastRes(this, R.string.find_account_alert_same_telephone);
                    break;
                }

                verifyType = 1;
                presenter.sendSmsCode(newPhone);
                startCountdown();
                break;
            case R.id.tv_sound_code:
                AnalyticsUtil.recordAction(this, "Sound_code", "Foundaccount_page");
                if (!CommonUtils.isPhoneNumber(newPhone)) {
                    ToastUtils.showToastRes(this, R.string.find_account_alert_wrong_number);
                    break;
                }

                if (newPhone.equals(binding.etPhoneOld.getText().toString().trim())) {
                    ToastUtils.showToastRes(this, R.string.find_account_alert_same_telephone);
                    break;
                }

                verifyType = 2;
                presenter.sendVoiceCode(newPhone);
                startCountdown();
                break;
            case R.id.tv_submit:
                AnalyticsUtil.recordAction(this, "Submit", "Foundaccount_page");
                submit();
                break;
        }
    }

    private ActivityFindAccountBinding binding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding must exist before initViews, because initViews and everything after it read
        // views through it.
        binding = ActivityFindAccountBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.find_account_title));
        initViews();
        // Created before bindListeners, so no click can reach a null presenter.
        presenter = new AccountPresenterImpl(this);

        // Depends on the inputs array that initViews filled.
        applyHints();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Null if no code was ever requested. Cancelling stops ticks from touching the binding
        // after the screen is gone.
        if (codeCountdown != null) {
            codeCountdown.cancel();
        }
        super.onDestroy();
    }
}
