/*
 * Shows the details of one coupon delivered through ARouter. onCreate inflates and sets the
 * binding, runs the base onCreate, injects couponItem, and then bindCouponData picks a look from
 * the coupon's status string. Each state method sets the title strip, status text, stamp, card
 * background, value text, number and time line. The shared value formatting comes from
 * applyCouponValue. Finally, the description is split into one TextView per sentence inside
 * descriptionContainer.
 */
package com.zenvetia.app.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.app.R;
import com.zenvetia.app.databinding.ActivityCouponDetailBinding;
import com.zenvetia.core.greendao.entity.CouponItemEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.SpanUtils;
import com.zenvetia.core.utils.TimeFormatUtils;

@Route(path = "/home/coupondetail")
public class CouponsDetailActivity extends BaseActivity{

    /**
     * Filled by ARouter in injectParams. It is null before that, and bindCouponData shows the
     * empty view whenever it is still null.
     */
    @Autowired
    CouponItemEntity couponItem;

    private ActivityCouponDetailBinding binding;

    /**
     * Builds one description paragraph with a pixel text size taken from a dimen, extra line
     * spacing, and bottom padding that serves as the gap before the next paragraph.
     */
    private TextView createDescriptionView(String text)
    {
        TextView t = new TextView(this);

        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_14));
        t.setTextColor(getResources().getColor(R.color.color_black_929599));
        t.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.text_line_space), 1.0f);
        t.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.text_para_space));
        t.setText(text);

        return t;
    }

    private void bindCouponData()
    {
        TextView t = (TextView)customActionBar.findViewById(R.id.titleNaviText);
        t.setText(getResources().getString(R.string.coupon_detail_title));

        if (couponItem == null)
        {
            showNoCoupon();
            return;
        }
        // USED, EXPIRED and ACTIVE each style the card, and UNACTIVE shows the empty view but
        // still falls through to the lines below. Any other status returns here, so neither the
        // number background, the description nor the warning is set.
        if (TextUtils.equals("USED", couponItem.getCouponStatus()))
            showUsedState();
        else if (TextUtils.equals("EXPIRED", couponItem.getCouponStatus()))
            showExpiredState();
        else if (TextUtils.equals("ACTIVE", couponItem.getCouponStatus()))
            showActiveState();
        else if (TextUtils.equals("UNACTIVE", couponItem.getCouponStatus()))
            showNoCoupon();
        else
            return;

        binding.couponNumberText.setBackgroundResource(R.drawable.coupon_using_background);
        binding.descriptionTitle.setText(R.string.coupon_description);
        addDescriptionLines(couponItem.getCouponDescrib());
        binding.warningText.setText(R.string.warning_info);
    }

    /**
     * Must run before bindCouponData, which reads couponItem.
     */
    private void injectParams() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
    }

    /**
     * Active look: title strip shown, status text with the available mark on its left, no stamp,
     * and green for both value colors. The time line shows the formatted begin and end dates, and
     * the top uses the no-shadow background.
     */
    private void showActiveState()
    {
        binding.couponTitleLayout.setVisibility(View.VISIBLE);
        binding.couponTitleLayout.setBackgroundResource(R.drawable.coupon_title_selected);
        binding.couponStatusText.setText(R.string.not_used);
        binding.couponStatusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.coupon_available_mark, 0, 0, 0);
        binding.couponStampImage.setVisibility(View.GONE);
        binding.couponContentLayout.setBackgroundResource(R.drawable.coupon_active_background);

        applyCouponValue(this, binding.couponValueText, couponItem.getCouponType(), couponItem.getCouponValue(), getResources().getColor(R.color.header_bar_green), getResources().getColor(R.color.header_bar_green));

        binding.couponNumberText.setTextColor(getResources().getColor(R.color.divider_line_color));
        binding.couponNumberText.setText(getResources().getString(R.string.sk_number, CouponTextUtils.formatCouponNumber(couponItem.getCouponNumber())));

        binding.couponTimeText.setTextColor(getResources().getColor(R.color.header_bar_green));
        binding.couponTimeText.setText(CouponTextUtils.formatValidPeriod(this, R.string.sk_coupon_period,
                TimeFormatUtils.formatDate(couponItem.getValidBegin()), TimeFormatUtils.formatDate(couponItem.getValidEnd())));
        binding.couponTopLayout.setBackgroundResource(R.drawable.coupon_top_no_shadow);
    }

    /**
     * commonColor colors the whole text. For VOUCHER and DISCOUNT, the part from the first
     * occurrence of value to the end of the formatted string gets numberColor,
     * coupon_value_font_size and bold. Any other type shows value as plain text, so numberColor is
     * not used.
     */
    private void applyCouponValue(Context context, TextView view, String type, String value, int commonColor, int numberColor){
        view.setTextColor(commonColor);
        if (TextUtils.equals(type, "VOUCHER"))
        {
            String str = context.getResources().getString(R.string.coupon_value, value);

            // For example, if value "20" starts at index 1 of a 3-character formatted string,
            // begin is 1 and end is 3, which covers characters 1 and 2.
            int begin = str.indexOf(value);
            int end = str.length();

            SpannableString ss = SpanUtils.buildColorSizeSpan(str, begin, end, numberColor, begin, end,
                    context.getResources().getDimensionPixelSize(R.dimen.coupon_value_font_size));

            ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //粗体
            view.setText(ss);
        }
        else if (TextUtils.equals(type, "DISCOUNT"))
        {
            String str = context.getResources().getString(R.string.coupon_discount, value);

            int begin = str.indexOf(value);
            int end = str.length();

            // Unlike the VOUCHER branch, the second range passed here ends at end - 1, so the last
            // character of the formatted text is left out of that range. The bold span below still
            // runs to end.
            SpannableString ss = SpanUtils.buildColorSizeSpan(str, begin, end, numberColor, str.indexOf(value), end -1,
                    context.getResources().getDimensionPixelSize(R.dimen.coupon_value_font_size));
            ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //粗体

            view.setText(ss);
    }
        else
        {
            view.setText(value);
        }
    }

    /**
     * Expired look with the expired stamp and grey text. The time line is only rewritten when
     * validEnd is non-empty; otherwise it keeps whatever text it already had.
     */
    private void showExpiredState()
    {
        binding.couponTitleLayout.setVisibility(View.VISIBLE);
        binding.couponTitleLayout.setBackgroundResource(R.drawable.coupon_title_selected);
        binding.couponStatusText.setText(R.string.expired);
        binding.couponStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        binding.couponStampImage.setVisibility(View.VISIBLE);
        binding.couponStampImage.setImageResource(R.drawable.coupon_expired);
        binding.couponContentLayout.setBackgroundResource(R.drawable.coupon_expired_background);

        applyCouponValue(this, binding.couponValueText, couponItem.getCouponType(), couponItem.getCouponValue(), getResources().getColor(R.color.color_black_929599), getResources().getColor(R.color.color_black_929599));

        binding.couponNumberText.setTextColor(getResources().getColor(R.color.color_black_929599));
        binding.couponNumberText.setText(getResources().getString(R.string.sk_number, CouponTextUtils.formatCouponNumber(couponItem.getCouponNumber())));

        if (!TextUtils.isEmpty(couponItem.getValidEnd()))
        {
            binding.couponTimeText.setTextColor(getResources().getColor(R.color.color_black_929599));
            binding.couponTimeText.setText(getResources().getString(R.string.coupon_expired_time, TimeFormatUtils.formatDate(couponItem.getValidEnd())));
        }

        binding.couponTopLayout.setBackgroundResource(R.drawable.coupon_top_shadow);
    }

    /**
     * Used look with the used stamp and color. Unlike the expired state, an empty useTime clears
     * the time line.
     */
    private void showUsedState()
    {
        binding.couponTitleLayout.setVisibility(View.VISIBLE);
        binding.couponTitleLayout.setBackgroundResource(R.drawable.coupon_title_selected);
        binding.couponStatusText.setText(R.string.used);
        binding.couponStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        binding.couponStampImage.setVisibility(View.VISIBLE);
        binding.couponStampImage.setImageResource(R.drawable.coupon_used);
        binding.couponContentLayout.setBackgroundResource(R.drawable.coupon_used_background);

        applyCouponValue(this, binding.couponValueText, couponItem.getCouponType(), couponItem.getCouponValue(), getResources().getColor(R.color.coupon_used_text_color), getResources().getColor(R.color.coupon_used_text_color));

        binding.couponNumberText.setTextColor(getResources().getColor(R.color.divider_line_color));
        binding.couponNumberText.setText(getResources().getString(R.string.sk_number, CouponTextUtils.formatCouponNumber(couponItem.getCouponNumber())));

        if (!TextUtils.isEmpty(couponItem.getUseTime()))
        {
            binding.couponTimeText.setTextColor(getResources().getColor(R.color.color_black_929599));
            binding.couponTimeText.setText(getResources().getString(R.string.coupon_used_time, TimeFormatUtils.formatDate(couponItem.getUseTime())));
        }
        else
        {
            binding.couponTimeText.setText("");
        }

        binding.couponTopLayout.setBackgroundResource(R.drawable.coupon_top_used);
    }

    /**
     * Shows the empty layout and hides only the title and detail layouts.
     */
    private void showNoCoupon(){
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.couponTitleLayout.setVisibility(View.GONE);
        binding.couponDetailLayout.setVisibility(View.GONE);
    }

    private void addDescriptionLines(String description)
    {
        // A null or empty description adds no lines.
        if (TextUtils.isEmpty(description))
            return;

        // Newlines are dropped, the text is split on the full-width semicolon, and the separator
        // is put back on every piece except the last. For example, "A；B；C" gives "A；", "B；" and
        // "C". Because split drops trailing empty strings, "A；B；" gives "A；" and "B", so the final
        // piece loses its semicolon.
        String text = description.replace("\n", "");
        String[] descriptions = text.split("；");
        for (int i = 0; i < descriptions.length - 1; i++)
        {
            TextView lineView = createDescriptionView(descriptions[i] + "；");
            binding.descriptionContainer.addView(lineView);
        }

        TextView lastLineView = createDescriptionView(descriptions[descriptions.length - 1]);
        binding.descriptionContainer.addView(lastLineView);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding is inflated and set as content before BaseActivity.onCreate. Injection then
        // fills couponItem, and only after that can bindCouponData choose a state.
        binding = ActivityCouponDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);

        injectParams();
        bindCouponData();
    }
}
