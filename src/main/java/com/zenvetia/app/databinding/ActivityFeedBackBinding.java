/*
 * Exposes the four views of activity_feed_back that the feedback screen uses, looked up once by id
 * from the inflated root.
 */
package com.zenvetia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenvetia.app.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  private final View rootView;
  public final EditText contentEdit;
  public final View inputLayout;
  public final View thanksLayout;
  public final TextView remainWordsText;

  private ActivityFeedBackBinding(View rootView) {
    this.rootView = rootView;
    contentEdit = rootView.findViewById(R.id.contentEdit);
    inputLayout = rootView.findViewById(R.id.inputLayout);
    thanksLayout = rootView.findViewById(R.id.thanksLayout);
    remainWordsText = rootView.findViewById(R.id.remainWordsText);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityFeedBackBinding inflate(LayoutInflater inflater) {
    // Nothing is attached here; the caller passes getRoot() to a parent or window, where the
    // root's layout attributes take effect.
    return new ActivityFeedBackBinding(inflater.inflate(R.layout.activity_feed_back, null, false));
  }
}
