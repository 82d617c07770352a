/*
 * Shows the coin balance in one centred text view built in code, filled by a single request in
 * onCreate. The balance is the integer under resultMessage, formatted by coin_balance. A failed
 * request shows a toast and leaves the text blank.
 */
package com.zenvetia.app.ui.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.zenvetia.app.R;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastUtils;

import org.json.JSONObject;

import okhttp3.Call;

/** The user's coin balance. */
public class ZenvetiaCoinActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.coin_title));
        final TextView balance = new TextView(this);
        balance.setGravity(Gravity.CENTER);
        // The size is in sp, the unit TextView.setTextSize uses for a bare number.
        balance.setTextSize(24);
        setContentView(balance);
        HttpClient.newRequest().url("appServer/mall/coins").param("userId", AccountUtils.getUserId(this))
                .build().enqueue(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(ZenvetiaCoinActivity.this, getString(R.string.get_data_error));
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // optInt gives 0 when resultMessage is missing or not a number, so such an
                        // answer shows a zero balance.
                        balance.setText(getString(R.string.coin_balance, response.optInt("resultMessage")));
                    }
                });
    }
}
