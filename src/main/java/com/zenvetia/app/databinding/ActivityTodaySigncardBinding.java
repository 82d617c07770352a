/*
 * Inflates or wraps the today sign-card screen, which is rooted in a RelativeLayout. It gives
 * typed access to the content area, two text views, the sign-card calendar, the scroll view and
 * the no-network layout. bind walks the ids in a fixed order and binds the embedded toolbar's
 * subtree as soon as the toolbar is found. It builds the binding only when every lookup succeeds;
 * otherwise it throws, naming the first id it could not find.
 */
package com.zenvetia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvetia.app.R;
import com.zenvetia.app.ui.setting.SignCardCalendarView;
import com.zenvetia.core.databinding.ToolbarBinding;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;

public final class ActivityTodaySigncardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Filled from the id today_signcard_first_text, so renaming that id in the layout makes bind
   * fail.
   */
  @NonNull
  public final TextView firstText;

  /**
   * Filled from the id today_signcard_second_text, which has the same prefix as the first text
   * view's id.
   */
  @NonNull
  public final TextView secondText;

  @NonNull
  public final SignCardCalendarView calendarView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This view is looked up last, so a layout without it fails only after every earlier view and
   * the toolbar were found.
   */
  @NonNull
  public final ZenvetiaNoNetworkLayout noNetworkLayout;

  private ActivityTodaySigncardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowImage, @NonNull RelativeLayout contentLayout,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull SignCardCalendarView calendarView, @NonNull ScrollView scrollView,
      @NonNull ToolbarBinding toolbar, @NonNull ZenvetiaNoNetworkLayout noNetworkLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.calendarView = calendarView;
    this.scrollView = scrollView;
    this.noNetworkLayout = noNetworkLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the RelativeLayout that bind cast the passed root to.
    return rootView;
  }

  @NonNull
  public static ActivityTodaySigncardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodaySigncardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root itself is returned. Attaching, when requested,
    // is done with addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_today_signcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodaySigncardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.arrow_image;
      // findViewById searches every level under rootView, not only its direct children.
      ImageView arrowImage = rootView.findViewById(R.id.arrow_image);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      // The id carries a screen prefix that the field name drops, and the lookup uses the prefixed
      // id.
      id = R.id.today_signcard_first_text;
      TextView firstText = rootView.findViewById(R.id.today_signcard_first_text);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.today_signcard_second_text;
      TextView secondText = rootView.findViewById(R.id.today_signcard_second_text);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      SignCardCalendarView calendarView = rootView.findViewById(R.id.calendar_view);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is handed straight to ToolbarBinding.bind, which
      // wraps its subtree.
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.no_network_layout;
      ZenvetiaNoNetworkLayout noNetworkLayout = rootView.findViewById(R.id.no_network_layout);
      if (noNetworkLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityTodaySigncardBinding((RelativeLayout) rootView, arrowImage, contentLayout,
          firstText, secondText, calendarView, scrollView, toolbarBinding, noNetworkLayout);
    }
    // Example: if scroll_view is absent, id holds R.id.scroll_view, the toolbar and no-network
    // lookups never run, and the message ends with id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
