/*
 * Gives the coupon detail screen direct fields for the views of activity_coupon_detail, looked up
 * once by id. The layouts are typed as View, so callers can only do View-level work on them, such
 * as changing visibility. descriptionContainer is a ViewGroup, so children can be added to it.
 */
package com.zenvetia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenvetia.app.R;

public final class ActivityCouponDetailBinding implements ViewBinding {
  private final View rootView;
  public final TextView couponNumberText;
  public final TextView descriptionTitle;
  public final TextView warningText;
  public final View couponTitleLayout;
  public final TextView couponStatusText;
  public final ImageView couponStampImage;
  public final View couponContentLayout;
  public final TextView couponValueText;
  public final TextView couponTimeText;
  public final View couponTopLayout;
  public final View emptyLayout;
  public final View couponDetailLayout;
  public final ViewGroup descriptionContainer;

  /**
   * A view whose type does not match its field throws ClassCastException while the binding is
   * built, and a missing id leaves that field null.
   */
  private ActivityCouponDetailBinding(View rootView) {
    this.rootView = rootView;
    couponNumberText = rootView.findViewById(R.id.couponNumberText);
    descriptionTitle = rootView.findViewById(R.id.descriptionTitle);
    warningText = rootView.findViewById(R.id.warningText);
    couponTitleLayout = rootView.findViewById(R.id.couponTitleLayout);
    couponStatusText = rootView.findViewById(R.id.couponStatusText);
    couponStampImage = rootView.findViewById(R.id.couponStampImage);
    couponContentLayout = rootView.findViewById(R.id.couponContentLayout);
    couponValueText = rootView.findViewById(R.id.couponValueText);
    couponTimeText = rootView.findViewById(R.id.couponTimeText);
    couponTopLayout = rootView.findViewById(R.id.couponTopLayout);
    emptyLayout = rootView.findViewById(R.id.emptyLayout);
    couponDetailLayout = rootView.findViewById(R.id.couponDetailLayout);
    descriptionContainer = rootView.findViewById(R.id.descriptionContainer);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityCouponDetailBinding inflate(LayoutInflater inflater) {
    // The layout is inflated without a parent and left unattached; the caller must add getRoot()
    // to a window or parent before anything is shown.
    return new ActivityCouponDetailBinding(inflater.inflate(R.layout.activity_coupon_detail, null, false));
  }
}
