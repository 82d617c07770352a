package com.zenvetia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for the avatar upload screen. Every lookup in bind() must succeed before an instance is
 * created.
 */
public final class ActivityUploadAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView textView;

  /**
   * titleView must be found by bind() but no field keeps it.
   */
  private ActivityUploadAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull SimpleDraweeView avatarView,
      @NonNull RelativeLayout layout, @NonNull TextView textView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.avatarView = avatarView;
    this.layout = layout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * SimpleDraweeView is a Fresco view, so Fresco must be initialized before this layout is
   * inflated. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558575, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadAvatarBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id tracks the current lookup so the failure message names the missing view.
    missingId: {
      id = 2131361872;
      ImageView imageView = rootView.findViewById(2131361872);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362171;
      SimpleDraweeView avatarView = rootView.findViewById(2131362171);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131362172;
      RelativeLayout layout = rootView.findViewById(2131362172);
      if (layout == null) {
        break missingId;
      }

      id = 2131365724;
      TextView textView = rootView.findViewById(2131365724);
      if (textView == null) {
        break missingId;
      }

      id = 2131365821;
      TextView titleView = rootView.findViewById(2131365821);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityUploadAvatarBinding((RelativeLayout) rootView, imageView, avatarView,
          layout, textView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
