/*
 * Binds one rank item row. inflate expands the layout, into the given parent when asked, and the
 * constructor finds the four text views by id so callers can fill them without further lookups.
 */
package com.zenvetia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenvetia.app.R;

public final class RankLeftItemBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvGradeCode;
    public final TextView tvGradeTitle;
    public final TextView tvGradeName;
    public final TextView tvExperience;

    private RankLeftItemBinding(View rootView) {
        this.rootView = rootView;
        tvGradeCode = rootView.findViewById(R.id.tvGradeCode);
        tvGradeTitle = rootView.findViewById(R.id.tvGradeTitle);
        tvGradeName = rootView.findViewById(R.id.tvGradeName);
        tvExperience = rootView.findViewById(R.id.tvExperience);
    }

    public static RankLeftItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only supplies layout params, and the row root is
        // returned unattached for the caller to add.
        return new RankLeftItemBinding(inflater.inflate(R.layout.rank_left_item, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
