/*
 * Every request goes through request(), which adds the signed-in user's id, and every answer goes
 * through Answer. Each method overrides Answer's onSuccess to parse resultMessage into what the
 * activity expects. The two product lists share loadProducts and differ only in endpoint.
 */
package com.zenvetia.app.ui.setting;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetia.app.R;
import com.zenvetia.core.greendao.entity.ProductListEntity;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.RequestBuilder;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import okhttp3.Call;

/**
 * The points mall's requests for CardDetailActivity. An answer with rs 1 reaches the activity's callback for the state
 * the item is in afterwards; any other answer shows its resultMessage.
 */
public class CardPresenter {
    private final CardDetailActivity activity;

    public CardPresenter(CardDetailActivity activity) {
        this.activity = activity;
    }

    public void getProductList(int categoryId) {
        loadProducts("appServer/mall/productList", categoryId);
    }

    public void getMyProductList(int categoryId) {
        loadProducts("appServer/mall/myProductList", categoryId);
    }

    private void loadProducts(String url, int categoryId) {
        request(url).param("categoryId", categoryId).build().enqueue(new Answer() {
            @Override
            void onSuccess(Object result) {
                // resultMessage is turned back into JSON text and read as a list of products; the
                // TypeToken keeps the element type that a plain List class would lose.
                activity.onProductsLoaded(new Gson().<List<ProductListEntity>>fromJson(result.toString(),
                        new TypeToken<List<ProductListEntity>>() {}.getType()));
            }
        });
    }

    public void exchangeProduct(int prodId, final String prodName, int price, int count) {
        request("appServer/mall/exchange").param("prodId", prodId).param("price", price).param("count", count)
                .build().enqueue(new Answer() {
                    @Override
                    void onSuccess(Object result) throws JSONException {
                        // The activity learns of the exchange first, then gets the id of the item
                        // the exchange created. A missing myItemId throws at this point and ends
                        // in the error toast.
                        activity.onExchangeSuccess();
                        activity.onUseSuccess(((JSONObject) result).getInt("myItemId"), prodName);
                    }
                });
    }

    public void useProduct(int myItemId) {
        request("appServer/mall/use").param("myItemId", myItemId).build().enqueue(new Answer() {
            @Override
            void onSuccess(Object result) {
                activity.onUseProductSuccess();
            }
        });
    }

    public void cancelUse(int myItemId) {
        request("appServer/mall/cancelUse").param("myItemId", myItemId).build().enqueue(new Answer() {
            @Override
            void onSuccess(Object result) {
                activity.onCancelUseSuccess();
            }
        });
    }

    private RequestBuilder request(String url) {
        // Shared start of every request here, so each one carries the current user's id.
        return HttpClient.newRequest().url(url).param("userId", AccountUtils.getUserId(activity));
    }

    /**
     * Inner, not static, so its callbacks can reach the activity field.
     */
    private abstract class Answer extends JsonCallback {
        abstract void onSuccess(Object result) throws JSONException;

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.show(activity, activity.getString(R.string.get_data_error));
        }

        @Override
        public void onResponse(JSONObject response, int id) {
            try {
                if (response.optInt("rs") == 1) {
                    // get, unlike opt, throws when resultMessage is absent, and that throw lands
                    // in the catch below.
                    onSuccess(response.get("resultMessage"));
                } else {
                    ToastUtils.show(activity, response.optString("resultMessage"));
                }
            } catch (JSONException e) {
                // A malformed answer is handled like a network failure, with the generic
                // load-error toast.
                onError(null, e, id);
            }
        }
    }
}
