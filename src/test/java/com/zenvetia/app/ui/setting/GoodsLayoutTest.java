/*
 * Builds GoodsLayout from Gson-parsed product lists and records each listener callback as a string
 * in clicks, so one assertion checks the order and arguments of every click. It shows how many
 * products the grid takes, when the more link is visible, and which callback a click reaches for
 * card type SHEQU_CARD versus GOODS.
 */
package com.zenvetia.app.ui.setting;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.app.R;
import com.zenvetia.core.greendao.entity.ProductListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsLayoutTest {
    private final List<String> clicks = new ArrayList<>();

    private GoodsLayout layout(String cardType, int count) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= count; i++) {
            // Each product gets prodId i, name "P" plus i and an empty thumbnail; Gson accepts the
            // unquoted keys and single quotes.
            json.append("{prodId:").append(i).append(",prodName:'P").append(i).append("',prodThumbImage:''},");
        }
        ArrayList<ProductListEntity> products = new Gson().fromJson(json + "]",
                new TypeToken<ArrayList<ProductListEntity>>() {}.getType());
        // 5 is the source type that every recorded callback reports back.
        GoodsLayout layout = new GoodsLayout(RuntimeEnvironment.getApplication(), 5, cardType, "Mall", products);
        layout.setGoodsListener(new GoodsLayout.GoodsClickListener() {
            @Override
            public void onCardClick(int sourceType, int prodId) {
                clicks.add("card " + sourceType + " " + prodId);
            }

            @Override
            public void onProductClick(int sourceType, int prodId, String type, ProductListEntity entity) {
                // A null entity is written as "-", which the more-link click on a GOODS layout
                // produces.
                clicks.add("product " + sourceType + " " + prodId + " " + type + " " + (entity == null ? "-" : entity.getProdName()));
            }
        });
        return layout;
    }

    @Test
    public void upToSixProductsShowAndClicksReachTheListenerByCardType() {
        GoodsLayout many = layout("SHEQU_CARD", 8);
        GridView grid = many.findViewById(R.id.product_list);
        // Eight products go in but the grid adapter holds six, and the more link is visible.
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, many.findViewById(R.id.ll_product_more).getVisibility());
        many.findViewById(R.id.ll_product_more).performClick();
        // Position 2 is P3; on a SHEQU_CARD layout it reaches onCardClick with prodId 3.
        grid.performItemClick(null, 2, 2);

        GoodsLayout few = layout("GOODS", 3);
        assertEquals(View.GONE, few.findViewById(R.id.ll_product_more).getVisibility());
        ((GridView) few.findViewById(R.id.product_list)).performItemClick(null, 1, 1);
        few.findViewById(R.id.ll_product_more).performClick();
        // The SHEQU_CARD more link gives card 5 -1 and its item click card 5 3; on GOODS the item
        // at position 1 gives product P2, and the more link, though GONE, still fires with -1 and
        // no entity.
        assertEquals("[card 5 -1, card 5 3, product 5 2 GOODS P2, product 5 -1 GOODS -]", clicks.toString());

        GoodsLayout inflated = new GoodsLayout(RuntimeEnvironment.getApplication(), null);
        // The two-argument constructor used for inflation starts with an empty grid adapter.
        assertEquals(0, ((GridView) inflated.findViewById(R.id.product_list)).getAdapter().getCount());
    }
}
