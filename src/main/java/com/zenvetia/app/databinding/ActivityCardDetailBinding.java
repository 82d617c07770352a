/*
 * Holds the views of activity_card_detail, found once by id when the binding is built. inflate
 * creates the layout without a parent, and the caller attaches getRoot(). The fields are final, so
 * they keep pointing at the same views for the binding's whole life.
 */
package com.zenvetia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.app.R;

/** The views of activity_card_detail. */
public final class ActivityCardDetailBinding implements ViewBinding {
    private final View rootView;
    public final TextView btnAction;
    public final GridView gvProducts;
    public final SimpleDraweeView sdvProductImage;
    public final TextView tvValidValue;
    public final TextView tvValidLabel;
    public final TextView tvPrice;
    public final TextView tvStock;
    public final TextView tvOriginalPrice;
    public final SimpleDraweeView sdvAvatar;
    public final TextView tvNickname;
    public final TextView tvTime;
    public final View llAction;
    public final View llPrice;
    public final View llDetail;
    public final View tvNoSelection;

    /**
     * Each lookup searches the whole hierarchy under root, including root itself. An id missing
     * from the layout leaves its field null, and a view of another type throws ClassCastException
     * here.
     */
    private ActivityCardDetailBinding(View root) {
        rootView = root;
        btnAction = root.findViewById(R.id.btn_action);
        gvProducts = root.findViewById(R.id.gv_products);
        sdvProductImage = root.findViewById(R.id.sdv_product_image);
        tvValidValue = root.findViewById(R.id.tv_valid_value);
        tvValidLabel = root.findViewById(R.id.tv_valid_label);
        tvPrice = root.findViewById(R.id.tv_price);
        tvStock = root.findViewById(R.id.tv_stock);
        tvOriginalPrice = root.findViewById(R.id.tv_original_price);
        sdvAvatar = root.findViewById(R.id.sdv_avatar);
        tvNickname = root.findViewById(R.id.tv_nickname);
        tvTime = root.findViewById(R.id.tv_time);
        llAction = root.findViewById(R.id.ll_action);
        llPrice = root.findViewById(R.id.ll_price);
        llDetail = root.findViewById(R.id.ll_detail);
        tvNoSelection = root.findViewById(R.id.tv_no_selection);
    }

    public static ActivityCardDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is not added anywhere, and its
        // layout_ attributes are not turned into layout params until a parent such as
        // setContentView takes it.
        return new ActivityCardDetailBinding(inflater.inflate(R.layout.activity_card_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
