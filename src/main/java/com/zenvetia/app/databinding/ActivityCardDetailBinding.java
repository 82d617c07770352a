package com.zenvetia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.app.R;

/** The views of activity_card_detail, under the names CardDetailActivity uses. */
public final class ActivityCardDetailBinding implements ViewBinding {
    private final View a;
    public final TextView b;
    public final GridView c;
    public final SimpleDraweeView d;
    public final TextView e;
    public final TextView f;
    public final TextView g;
    public final TextView h;
    public final TextView i;
    public final SimpleDraweeView k;
    public final TextView l;
    public final TextView m;
    public final View n;
    public final View o;
    public final View p;
    public final View q;

    private ActivityCardDetailBinding(View root) {
        a = root;
        b = root.findViewById(R.id.btn_action);
        c = root.findViewById(R.id.gv_products);
        d = root.findViewById(R.id.sdv_product_image);
        e = root.findViewById(R.id.tv_valid_value);
        f = root.findViewById(R.id.tv_valid_label);
        g = root.findViewById(R.id.tv_price);
        h = root.findViewById(R.id.tv_stock);
        i = root.findViewById(R.id.tv_original_price);
        k = root.findViewById(R.id.sdv_avatar);
        l = root.findViewById(R.id.tv_nickname);
        m = root.findViewById(R.id.tv_time);
        n = root.findViewById(R.id.ll_action);
        o = root.findViewById(R.id.ll_price);
        p = root.findViewById(R.id.ll_detail);
        q = root.findViewById(R.id.tv_no_selection);
    }

    public static ActivityCardDetailBinding c(LayoutInflater inflater) {
        return new ActivityCardDetailBinding(inflater.inflate(R.layout.activity_card_detail, null, false));
    }

    @Override
    public View getRoot() {
        return a;
    }
}
