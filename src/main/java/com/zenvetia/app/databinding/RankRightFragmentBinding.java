/*
 * Inflates the right-hand rank layout with no parent and finds eight views by id. They are four
 * text views and four LinearLayouts whose names share the suffixes Shequ, Course, Tiku and Portal,
 * so callers can reach each one directly.
 */
package com.zenvetia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenvetia.app.R;

public final class RankRightFragmentBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvShequ;
    public final TextView tvCourse;
    public final TextView tvTiku;
    public final TextView tvPortal;
    /**
     * The containers use the same suffixes as the text fields above; for example, llCourse and
     * tvCourse are looked up by the ids llCourse and tvCourse.
     */
    public final LinearLayout llShequ;
    public final LinearLayout llCourse;
    public final LinearLayout llTiku;
    public final LinearLayout llPortal;

    private RankRightFragmentBinding(View rootView) {
        this.rootView = rootView;
        tvShequ = rootView.findViewById(R.id.tvShequ);
        tvCourse = rootView.findViewById(R.id.tvCourse);
        tvTiku = rootView.findViewById(R.id.tvTiku);
        tvPortal = rootView.findViewById(R.id.tvPortal);
        llShequ = rootView.findViewById(R.id.llShequ);
        llCourse = rootView.findViewById(R.id.llCourse);
        llTiku = rootView.findViewById(R.id.llTiku);
        llPortal = rootView.findViewById(R.id.llPortal);
    }

    public static RankRightFragmentBinding inflate(LayoutInflater inflater) {
        // The root has no parent, so its layout params take effect only once the caller attaches
        // it.
        return new RankRightFragmentBinding(inflater.inflate(R.layout.rank_right_fragment, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
