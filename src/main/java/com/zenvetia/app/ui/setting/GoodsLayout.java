/*
 * Shows a titled card with a grid of at most six products and a "more" button that appears only
 * when the list holds more than six. Data is read once, during construction: init inflates the
 * layout, fillData builds a GoodsAdapter from the current fields, and then the click listeners are
 * bound. Taps on a grid item and on "more" both go through notifyListener. It sends them to the
 * registered GoodsClickListener, calling onCardClick for the "SHEQU_CARD" card type and
 * onProductClick for every other type.
 */
package com.zenvetia.app.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenvetia.app.R;
import com.zenvetia.core.greendao.entity.ProductListEntity;
import com.zenvetia.core.ui.customView.NonScrollableGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城的商品卡片，最多显示6个商品
 */
public class GoodsLayout extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    private RelativeLayout container;
    private TextView titleView;
    private LinearLayout moreButton;
    private NonScrollableGridView gridView;
    private GoodsAdapter adapter;
    /**
     * Starts as an empty list, so views built from XML show an empty grid with "more" hidden. The
     * five-argument constructor replaces it, and only its first six entries ever reach the
     * adapter.
     */
    private List<ProductListEntity> products = new ArrayList<>();
    private String title;
    private String cardType;
    private int sourceType;
    /**
     * Stays null until setGoodsListener is called, and notifyListener drops every click while it
     * is null.
     */
    private GoodsClickListener listener;
    private Context context;

    public GoodsLayout(Context context) {
        super(context);
        init(context);
    }

    public GoodsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //可制定CardType的商城
    public GoodsLayout(Context context, int sourceType, String cardType, String title,ArrayList<ProductListEntity> products) {
        super(context);
        // These fields are assigned before init because init calls findViews and then fillData,
        // which reads title, cardType and products at once. Nothing rebuilds the grid later, so
        // values set after init would never be shown.
        this.sourceType = sourceType;
        this.cardType = cardType;
        this.title = title;
        this.products = products;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        findViews();
        bindListeners();
    }

    private void findViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout to this LinearLayout and returns
        // this view, so the lookups below search its own children.
        View contentView = inflater.inflate(R.layout.goods_layout, this);
        container = contentView.findViewById(R.id.rl_container_product);
        titleView = contentView.findViewById(R.id.tv_product_list_title);
        moreButton = contentView.findViewById(R.id.ll_product_more);
        gridView = contentView.findViewById(R.id.product_list);

        fillData();
    }


    private void bindListeners() {
        moreButton.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
    }

    private void fillData() {
        titleView.setText(title);
        // With 8 products, the first 6 are shown and "more" is visible. With exactly 6, all of
        // them are shown and "more" is gone.
        if (products.size() >6) {
            moreButton.setVisibility(VISIBLE);
            adapter = new GoodsAdapter(context,cardType, products.subList(0,6));
        } else {
            adapter = new GoodsAdapter(context,cardType, products);
            moreButton.setVisibility(GONE);
        }

        gridView.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        // The "more" button reports prodId -1 with a null entity, which tells it apart from a real
        // product tap.
        notifyListener(-1, null);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes products directly. This holds because the adapter shows a
        // prefix of the same list, so position 0 to 5 is products 0 to 5.
        ProductListEntity entity = products.get(position);
        int prodId = entity.getProdId();
        notifyListener(prodId,entity);
    }

    public void setGoodsListener(GoodsClickListener listener) {
        this.listener = listener;
    }

    private void notifyListener(int prodId,ProductListEntity productEntity) {
        // A null cardType fails this check, so product taps from XML-built views go to
        // onProductClick.
        if ("SHEQU_CARD".equals(cardType)) {
            if (null != listener) {
                listener.onCardClick(sourceType, prodId);
            }
        }else {
            if (null != listener) {
                listener.onProductClick(sourceType, prodId, cardType,productEntity);
            }
        }
    }

    public interface GoodsClickListener {

        /**
         * 商品卡片点击事件
         *
         * @param sourceType 来源
         * @param prodId     prodId，点击查看更多时为-1
         */
        void onCardClick(int sourceType, int prodId);


        /**
         * 商品点击事件
         *
         * @param sourceType 来源
         * @param prodId     prodId，点击查看更多时为-1
         */
        void onProductClick(int sourceType, int prodId, String cardType,ProductListEntity productListEntity);
    }
}
