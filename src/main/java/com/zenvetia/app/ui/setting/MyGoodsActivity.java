/*
 * Fetches the user's goods once in onCreate and shows them in a three-column grid built in code.
 * The answer's resultMessage array is read as products, handed to GoodsAdapter and kept for the
 * click listener. A tap opens CardDetailActivity with page 2 and the tapped product's id. A failed
 * request only shows a toast, and the grid stays empty.
 */
package com.zenvetia.app.ui.setting;

import android.os.Bundle;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.app.R;
import com.zenvetia.core.greendao.entity.ProductListEntity;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastUtils;

import org.json.JSONObject;

import java.util.List;

import okhttp3.Call;

/** The goods the user owns, of every category; a tap opens the item on the my-goods page of CardDetailActivity. */
public class MyGoodsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.my_goods_title));
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        setContentView(grid);
        HttpClient.newRequest().url("appServer/mall/myProductList").param("userId", AccountUtils.getUserId(this))
                .param("categoryId", -1).build().enqueue(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(MyGoodsActivity.this, getString(R.string.get_data_error));
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // The array goes back to text so Gson can read it as a typed list through
                        // the TypeToken.
                        final List<ProductListEntity> goods = new Gson().fromJson(
                                String.valueOf(response.optJSONArray("resultMessage")),
                                new TypeToken<List<ProductListEntity>>() {}.getType());
                        grid.setAdapter(new GoodsAdapter(MyGoodsActivity.this, null, goods));
                        // The listener indexes the same list the adapter shows, so a position is
                        // the product drawn there. Page type 2 is the my-goods page on which
                        // ProductAdapter marks items in use.
                        grid.setOnItemClickListener((parent, view, position, rowId) -> startActivity(CardDetailActivity
                                .createIntent(MyGoodsActivity.this, 2, -1, goods.get(position).getProdId())));
                    }
                });
    }
}
