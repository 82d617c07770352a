/*
 * Inflates the rank list layout with no parent and keeps its recycler view, found by id once, for
 * the caller. getRoot returns the inflated root.
 */
package com.zenvetia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvetia.app.R;

public final class RankLeftFragmentBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView recyclerView;

    private RankLeftFragmentBinding(View rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public static RankLeftFragmentBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's layout params are dropped until the caller attaches the
        // view somewhere.
        return new RankLeftFragmentBinding(inflater.inflate(R.layout.rank_left_fragment, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
