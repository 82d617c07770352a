/*
 * ViewPager adapter that shows one tappable image per OptEntity in the given list. instantiateItem
 * inflates a page, loads infoImage through Fresco's SimpleDraweeView, attaches the click handler
 * and adds the page to the container. destroyItem removes that same view, and isViewFromObject
 * matches by identity because the page object is the view itself.
 */
package com.zenvetia.app.ui.signin;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.app.R;
import com.zenvetia.core.greendao.entity.OptEntity;
import com.zenvetia.core.ActivityRouter;
import com.zenvetia.core.utils.AnalyticsUtil;

import java.util.List;

public class SignBannerAdapter extends PagerAdapter {

    private Context context;
    private List<OptEntity> items;

    public SignBannerAdapter(Context context, List<OptEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * A null list counts as zero pages, so the pager never asks for an item from it.
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Each tap records a Click_Advertising event for the sign-in page, then hands the entity's
     * skip fields to ActivityRouter to open its target.
     */
    private void bindClickListener(SimpleDraweeView imageView, OptEntity optEntity, int position) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtil.trackEvent(context, "Click_Advertising", "Signin_Page");
                ActivityRouter.openSkipTarget(context, optEntity.skipType, optEntity.skipName,
                        optEntity.skipId, "活动", optEntity.pagePath, optEntity.originalId);
            }
        });
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (items.size() == 0) {
            return null;
        }

        final OptEntity optEntity = items.get(position);
        // Inflated with no parent; the page is attached explicitly by container.addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_sign_banner_item, null);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.sign_banner_image);
        if (optEntity.infoImage == null) {
            return null;
        }
        simpleDraweeView.setImageURI(Uri.parse(optEntity.infoImage));
        bindClickListener(simpleDraweeView, optEntity, position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
