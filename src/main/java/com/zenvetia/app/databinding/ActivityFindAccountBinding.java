/*
 * Binds the views of activity_find_account: each input has an EditText, a leading ImageView and an
 * ImageButton, plus a remarks field and three text actions. The layout's root must be a
 * LinearLayout, because inflate casts it and getRoot returns it with that type. All views are
 * looked up once when the binding is built.
 */
package com.zenvetia.app.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenvetia.app.R;

/** View binding of activity_find_account. */
public final class ActivityFindAccountBinding implements ViewBinding {
    /**
     * getRoot returns this field as a LinearLayout, so callers can use LinearLayout methods
     * without a cast.
     */
    private final LinearLayout rootView;
    public final EditText etPhoneOld;
    public final EditText etRealName;
    public final EditText etIdCard;
    public final EditText etPhoneNew;
    public final EditText etVerifyCode;
    public final EditText etRemarks;
    public final ImageView ivPhoneOld;
    public final ImageView ivRealName;
    public final ImageView ivIdCard;
    public final ImageView ivPhoneNew;
    public final ImageView ivVerifyCode;
    public final ImageButton ivClearPhoneOld;
    public final ImageButton ivClearRealName;
    public final ImageButton ivClearIdCard;
    public final ImageButton ivClearPhoneNew;
    public final ImageButton ivClearVerifyCode;
    public final TextView tvRequestCode;
    public final TextView tvSoundCode;
    public final TextView tvSubmit;
    public final LinearLayout llRemarks;

    /**
     * Lookups search the tree under rootView; a missing id leaves its field null, and a view of
     * another type throws ClassCastException at that assignment before the binding exists.
     */
    private ActivityFindAccountBinding(LinearLayout rootView) {
        this.rootView = rootView;
        etPhoneOld = rootView.findViewById(R.id.et_phone_old);
        etRealName = rootView.findViewById(R.id.et_real_name);
        etIdCard = rootView.findViewById(R.id.et_id_card);
        etPhoneNew = rootView.findViewById(R.id.et_phone_new);
        etVerifyCode = rootView.findViewById(R.id.et_verify_code);
        etRemarks = rootView.findViewById(R.id.et_remarks);
        ivPhoneOld = rootView.findViewById(R.id.iv_phone_old);
        ivRealName = rootView.findViewById(R.id.iv_real_name);
        ivIdCard = rootView.findViewById(R.id.iv_id_card);
        ivPhoneNew = rootView.findViewById(R.id.iv_phone_new);
        ivVerifyCode = rootView.findViewById(R.id.iv_verify_code);
        ivClearPhoneOld = rootView.findViewById(R.id.iv_clear_phone_old);
        ivClearRealName = rootView.findViewById(R.id.iv_clear_real_name);
        ivClearIdCard = rootView.findViewById(R.id.iv_clear_id_card);
        ivClearPhoneNew = rootView.findViewById(R.id.iv_clear_phone_new);
        ivClearVerifyCode = rootView.findViewById(R.id.iv_clear_verify_code);
        tvRequestCode = rootView.findViewById(R.id.tv_request_code);
        tvSoundCode = rootView.findViewById(R.id.tv_sound_code);
        tvSubmit = rootView.findViewById(R.id.tv_submit);
        llRemarks = rootView.findViewById(R.id.ll_remarks);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFindAccountBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
        // The view is created without a parent, so the caller attaches it with setContentView or
        // by adding it to a container.
        return new ActivityFindAccountBinding((LinearLayout) inflater.inflate(R.layout.activity_find_account, null, false));
    }
}
