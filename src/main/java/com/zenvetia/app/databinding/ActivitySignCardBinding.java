/*
 * Holds the sign-card screen's views, each looked up once by id from the root. It also declares
 * the setters a subclass uses to attach a SignCardViewModel and a SignCardActivity. Callers reach
 * the views through the public final fields, and the subclass reads the stored view model when it
 * rebinds.
 */
package com.zenvetia.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.app.R;
import com.zenvetia.app.ui.signin.SignCardActivity;
import com.zenvetia.app.ui.signin.SignCardViewModel;

public abstract class ActivitySignCardBinding extends ViewDataBinding {
    /**
     * This is the root view itself, not a child found by id.
     */
    public final View rootBackground;
    public final ViewPager bannerView;
    public final View cardView;
    public final View lightPanel;
    public final View darkPanel;
    public final View actionPrimary;
    public final TextView actionSecondary;
    public final ImageView styleIcon;
    public final TextView styleText;
    /**
     * Null until a subclass's setViewModel stores it, so rebinding code has to check it before
     * reading any field.
     */
    protected SignCardViewModel mViewModel;

    protected ActivitySignCardBinding(DataBindingComponent component, View root) {
        // Zero local observable fields are registered with the base class, so any field observers
        // have to be attached by hand in the subclass.
        super(component, root, 0);
        rootBackground = root;
        // findViewById returns null when an id is absent from the inflated layout, so each of
        // these fields can be null.
        bannerView = root.findViewById(R.id.banner_view);
        cardView = root.findViewById(R.id.card_view);
        lightPanel = root.findViewById(R.id.light_panel);
        darkPanel = root.findViewById(R.id.dark_panel);
        actionPrimary = root.findViewById(R.id.action_primary);
        actionSecondary = root.findViewById(R.id.action_secondary);
        styleIcon = root.findViewById(R.id.style_icon);
        styleText = root.findViewById(R.id.style_text);
    }

    public abstract void setViewModel(SignCardViewModel viewModel);

    public abstract void setListener(SignCardActivity listener);
}
