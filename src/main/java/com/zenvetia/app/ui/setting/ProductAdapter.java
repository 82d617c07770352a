/*
 * Extends GoodsAdapter's row with a selection mark and, on page 2, an in-use label in place of the
 * price. Both settings start at 0 and only affect rows drawn later, so the caller must refresh the
 * list after changing them.
 */
package com.zenvetia.app.ui.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetia.app.R;
import com.zenvetia.core.greendao.entity.ProductListEntity;

import java.util.List;

/** CardDetailActivity's product list: the selected product is marked; on my goods (page 2) so is the one in use. */
public class ProductAdapter extends GoodsAdapter {
    private int selectedProdId;
    private int pageType;

    public ProductAdapter(Context context, List<ProductListEntity> products) {
        super(context, null, products);
    }

    public void setSelectedProdId(int selectedProdId) {
        this.selectedProdId = selectedProdId;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ProductListEntity product = getItem(position);
        // Set in both cases because rows are recycled; otherwise a reused row would keep another
        // product's mark.
        view.setBackgroundResource(product.getProdId() == selectedProdId ? R.color.mall_selected : R.color.colorWhite);
        if (pageType == 2) {
            ((TextView) view.findViewById(R.id.tv_product_price))
                    .setText(product.getIsUse() == 1 ? context.getString(R.string.in_use) : "");
        }
        return view;
    }
}
