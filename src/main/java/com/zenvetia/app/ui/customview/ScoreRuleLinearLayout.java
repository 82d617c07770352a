/*
 * Builds one horizontal row of three text columns, which the setters fill and setBackground shades
 * by rule type. The field initializers add the columns in declaration order, so the row reads rule
 * name, experience, then daily limit.
 */
package com.zenvetia.app.ui.customview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.app.R;

/** One experience rule row: the rule, the experience it gives and the daily limit. */
public class ScoreRuleLinearLayout extends LinearLayout {
    /**
     * Field initializers run after super(context) returns, so getContext and getResources are
     * ready inside addText.
     */
    private final TextView ruleName = addText(2);
    private final TextView experience = addText(1);
    private final TextView maxExperience = addText(2);

    public ScoreRuleLinearLayout(Context context) {
        super(context);
    }

    private TextView addText(float weight) {
        TextView text = new TextView(getContext());
        // Converts 8dp to pixels and truncates the result: a density of 1.5 gives 12px and a
        // density of 2.0 gives 16px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        // A width of 0 with weights 2, 1 and 2 splits the row's width 40%, 20% and 40%.
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return text;
    }

    public void setRuleName(String name) {
        ruleName.setText(name);
    }

    public void setExperience(String value) {
        experience.setText(value);
    }

    public void setMaxExperience(String remark) {
        maxExperience.setText(remark);
    }

    /** Shades the row in its rule type's colour. */
    public void setBackground(String ruleType) {
        // ruleType must not be null, because a string switch throws NullPointerException on null.
        // Any type not listed gets the portal colour.
        switch (ruleType) {
            case "RT_SHEQU":
                setBackgroundResource(R.color.rule_shequ_bg);
                break;
            case "RT_COURSE":
                setBackgroundResource(R.color.rule_course_bg);
                break;
            case "RT_TIKU":
                setBackgroundResource(R.color.rule_tiku_bg);
                break;
            default:
                setBackgroundResource(R.color.rule_portal_bg);
        }
    }
}
