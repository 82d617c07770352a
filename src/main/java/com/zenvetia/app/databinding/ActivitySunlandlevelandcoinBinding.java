/*
 * Inflates or wraps the level-and-coin screen layout and gives typed references to its header,
 * container, tab strip and pager. Both inflate overloads end in bind. bind looks up each required
 * id under the root in a fixed order and builds the binding only when all of them are found.
 * Otherwise it throws, naming the first id it could not find. The root must be a LinearLayout,
 * because bind casts it to that type.
 */
package com.zenvetia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvetia.app.R;
import com.zenvetia.app.ui.setting.LevelHeaderView;
import com.zenvetia.core.databinding.ToolbarBinding;

public final class ActivitySunlandlevelandcoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LevelHeaderView levelHeader;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySunlandlevelandcoinBinding(@NonNull LinearLayout rootView,
      @NonNull LevelHeaderView levelHeader, @NonNull RelativeLayout container,
      @NonNull TabLayout tabLayout, @NonNull ToolbarBinding toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.levelHeader = levelHeader;
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view that was passed to bind, typed as the LinearLayout it was cast to
    // there.
    return rootView;
  }

  @NonNull
  public static ActivitySunlandlevelandcoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySunlandlevelandcoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the layout's own root, so bind receives
    // that root rather than the parent. Attaching is then done by hand, so when attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_sunlandlevelandcoin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySunlandlevelandcoinBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.level_header;
      // findViewById searches the whole tree under rootView, so nesting depth in the layout does
      // not matter.
      LevelHeaderView levelHeader = rootView.findViewById(R.id.level_header);
      if (levelHeader == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // This runs on the toolbar's subtree before the view pager is looked up, so whatever it does
      // happens ahead of that last check.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivitySunlandlevelandcoinBinding((LinearLayout) rootView, levelHeader, container,
          tabLayout, toolbarBinding, viewPager);
    }
    // For example, if view_pager is absent, id still holds R.id.view_pager here. The message then
    // ends with a name of the form package:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
