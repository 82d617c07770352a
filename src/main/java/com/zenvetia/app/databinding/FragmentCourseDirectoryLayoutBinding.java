/*
 * Looks up the empty-state layout and the recycler view by id on top of PlainBinding, which binds
 * no variables.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.app.R;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;

public abstract class FragmentCourseDirectoryLayoutBinding extends PlainBinding {
    public final ZenvetiaNoNetworkLayout emptyView;
    public final RecyclerView recyclerView;

    protected FragmentCourseDirectoryLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Either lookup yields null if the id is missing from the inflated layout.
        emptyView = root.findViewById(R.id.empty_view);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
