/*
 * Inflates or wraps the avatar upload screen and exposes an image view, a drawee view for the
 * avatar, an inner RelativeLayout and a text view. bind looks up five ids in order. It either
 * builds the binding or throws a NullPointerException naming the first id it could not find.
 */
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
import com.zenvetia.app.R;

public final class ActivityUploadAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * A view from the imported com.facebook.drawee package. bind only locates it and sets nothing on
   * it.
   */
  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final RelativeLayout layout;

  /**
   * Filled from the id upload_avatar_text_view; the field name drops the screen prefix.
   */
  @NonNull
  public final TextView textView;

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
    // This is the RelativeLayout that bind cast the passed root to.
    return rootView;
  }

  @NonNull
  public static ActivityUploadAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root. When attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_upload_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadAvatarBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(R.id.image_view);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      SimpleDraweeView avatarView = rootView.findViewById(R.id.avatar_view);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.upload_avatar_text_view;
      TextView textView = rootView.findViewById(R.id.upload_avatar_text_view);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_view;
      // title_view is the last required lookup, so it must exist for bind to succeed.
      TextView titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new ActivityUploadAvatarBinding((RelativeLayout) rootView, imageView, avatarView,
          layout, textView, titleView);
    }
    // Example: if avatar_view is missing, id is R.id.avatar_view, the layout and both text views
    // are never searched, and the message ends with id/avatar_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
