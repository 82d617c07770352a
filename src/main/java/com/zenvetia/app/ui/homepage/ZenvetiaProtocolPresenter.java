/*
 * Drives the loading of the signing screen. requestData starts two independent request chains, and
 * within each chain the second request is sent only after the first answer has reached the
 * activity. load is the shared step: it sends userId, routes any rs other than 1 to the activity's
 * message, and hands a good answer to an Answer callback. JSON errors raised inside a callback are
 * reported as a load failure.
 */
package com.zenvetia.app.ui.homepage;

import com.zenvetia.app.R;
import com.zenvetia.core.greendao.entity.ProtocolLicenseTypeEntity;
import com.zenvetia.core.greendao.entity.ProtocolOrderEntity;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * Loads the signing screen's data: orders then agreement titles, and licence types then the profile, so that each
 * pair reaches the screen in the order it needs.
 */
public class ZenvetiaProtocolPresenter {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Lets a callback throw JSONException so that load can catch it in one place.
     */
    private interface Answer {
        void on(JSONObject response) throws JSONException;
    }

    private final ZenvetiaProtocolActivity activity;
    private String userId;

    public ZenvetiaProtocolPresenter(ZenvetiaProtocolActivity activity) {
        this.activity = activity;
    }

    /**
     * Must run before requestData, which reads userId.
     */
    public void initData() {
        userId = AccountUtils.getUserId(activity);
    }

    public void requestData() {
        load("protocol/orders", response -> {
            JSONObject result = response.getJSONObject("resultMessage");
            ArrayList<ProtocolOrderEntity> orders = list(result.getString("orders"), ProtocolOrderEntity[].class);
            ArrayList<ProtocolOrderEntity> renewals = list(result.getString("renewalOrders"), ProtocolOrderEntity[].class);
            activity.setOrders(orders, renewals);
            // The agreements request is skipped once the activity is finishing.
            if (!activity.isFinishing()) {
                load("protocol/agreements", titles -> activity.setAgreements(
                        titles.getJSONObject("resultMessage").getJSONArray("renewal"),
                        titles.getJSONObject("resultMessage").getJSONArray("initial")));
            }
        });
        // This chain runs alongside the orders chain, so its answers may arrive before or after
        // those.
        load("protocol/licenseTypes", response -> {
            activity.setLicenseTypes(list(response.getString("resultMessage"), ProtocolLicenseTypeEntity[].class));
            load("protocol/profile", profile -> activity.fillFromProfile(profile.getJSONObject("resultMessage")));
        });
    }

    public boolean isValidEmail(String email) {
        return EMAIL.matcher(email).matches();
    }

    private static <T> ArrayList<T> list(String json, Class<T[]> type) {
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList that callers
        // can grow.
        return new ArrayList<>(Arrays.asList(JsonUtil.fromJson(json, type)));
    }

    private void load(String url, Answer answer) {
        HttpClient.newRequest().url(url).param("userId", userId).attachContext(activity).build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.showMessageAsync(activity.getString(R.string.protocol_load_failed));
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        try {
                            // A missing rs reads as 0 and counts as a refusal.
                            if (response.optInt("rs") != 1) {
                                activity.showMessageAsync(response.optString("resultMessage"));
                                return;
                            }
                            answer.on(response);
                        } catch (JSONException e) {
                            // Passing a null Call reuses onError's load-failed message for a
                            // malformed answer.
                            onError(null, e, id);
                        }
                    }
                });
    }
}
