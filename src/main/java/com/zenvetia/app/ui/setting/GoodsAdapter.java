/*
 * ListView or GridView adapter over a fixed product list, drawing each row from the item_product
 * layout. getView reuses a recycled row when given one and fills the image, name and price every
 * time, so no old values carry over into a reused row. ProductAdapter extends it and relies on the
 * protected context.
 */
package com.zenvetia.app.ui.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.app.R;
import com.zenvetia.core.greendao.entity.ProductListEntity;

import java.util.List;

/** The products of a mall card: thumbnail, name and price (the fee when there is one). */
public class GoodsAdapter extends BaseAdapter {
    protected final Context context;
    private final List<ProductListEntity> products;

    public GoodsAdapter(Context context, String cardType, List<ProductListEntity> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public ProductListEntity getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than products.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        ProductListEntity product = getItem(position);
        String fee = product.getProdFee();
        ((SimpleDraweeView) view.findViewById(R.id.sdv_product)).setImageURI(product.getProdThumbImage());
        ((TextView) view.findViewById(R.id.tv_product_name)).setText(product.getProdName());
        ((TextView) view.findViewById(R.id.tv_product_price)).setText(context.getString(R.string.product_price,
                TextUtils.isEmpty(fee) ? String.valueOf(product.getProdPrice()) : fee));
        return view;
    }
}
