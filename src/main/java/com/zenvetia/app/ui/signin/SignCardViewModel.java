/*
 * Backs the sign card screen with observable strings and starts its requests as soon as it is
 * constructed. The card answer fills the date and sentence, and only then are the continuous days
 * requested. The banners are requested at the same time, independently. Every request goes through
 * request(), which adds the user's id and passes on only rs 1 answers. The re-sign text comes
 * later, and only when getReSignInInfo is called.
 */
package com.zenvetia.app.ui.signin;

import androidx.databinding.ObservableField;

import com.zenvetia.app.R;
import com.zenvetia.app.databinding.ActivitySignCardBinding;
import com.zenvetia.core.greendao.entity.OptEntity;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.JsonUtil;
import com.zenvetia.core.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import okhttp3.Call;

/** Today's sign card: signs the user in for today, then shows the card, the continuous days and the banners. */
public class SignCardViewModel {
    /**
     * Shows "0" until the days answer arrives, or for good if the card request fails.
     */
    public final ObservableField<String> continueSignDay = new ObservableField<>("0");
    public final ObservableField<String> signDate = new ObservableField<>();
    public final ObservableField<String> sentence = new ObservableField<>();
    public final ObservableField<String> reSignInfo = new ObservableField<>();
    private final SignCardActivity activity;
    /**
     * Starts false, so the first switchStyle applies the dark style.
     */
    private boolean darkStyle;

    /**
     * Lets a handler read the answer with throwing JSON getters; request turns any throw into the
     * error toast.
     */
    private interface Result {
        void on(JSONObject response) throws JSONException;
    }

    public SignCardViewModel(SignCardActivity activity, ActivitySignCardBinding binding) {
        this.activity = activity;
        request("mobile_um/sign/getTodaySignCard.action", card -> {
            signDate.set(card.getJSONObject("resultMessage").getString("date"));
            sentence.set(card.getJSONObject("resultMessage").getString("sentence"));
            request("mobile_um/sign/getSeriesSignDays.action",
                    days -> continueSignDay.set(String.valueOf(days.getInt("resultMessage"))));
        });
        // binding is used only here and is not kept.
        request("mobile_um/sign/getSignBanners.action", banners -> binding.bannerView.setAdapter(new SignBannerAdapter(activity,
                Arrays.asList(JsonUtil.fromJson(banners.getJSONArray("resultMessage").toString(), OptEntity[].class)))));
    }

    public void getReSignInInfo() {
        request("mobile_um/sign/getReSignInfo.action", info -> {
            JSONObject result = info.getJSONObject("resultMessage");
            String missedDay = result.getString("missedDay");
            // Example: missedDay "" with reSignTimes 2 gives the none text with 2. A non-empty
            // missedDay puts the times and that day into the info text.
            reSignInfo.set(missedDay.isEmpty()
                    ? activity.getString(R.string.sign_card_re_sign_none, result.getInt("reSignTimes"))
                    : activity.getString(R.string.sign_card_re_sign_info, result.getInt("reSignTimes"), missedDay));
        });
    }

    public void switchStyle() {
        darkStyle = !darkStyle;
        if (darkStyle) {
            activity.applyDarkStyle();
        } else {
            activity.applyLightStyle();
        }
    }

    private void request(String url, Result result) {
        HttpClient.newRequest().url(url).putParam("userId", AccountUtils.getUserId(activity)).attachContext(activity)
                .build().execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showTypedToast(activity, R.drawable.ic_zenvetia_error, activity.getString(R.string.sign_card_load_failed));
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        try {
                            // getInt throws when rs is missing, which also ends in the error
                            // toast.
                            if (response.getInt("rs") == 1) {
                                result.on(response);
                            } else {
                                ToastUtils.showTypedToast(activity, R.drawable.ic_zenvetia_error, response.optString("resultMessage"));
                            }
                        } catch (JSONException e) {
                            onError(null, e, id);
                        }
                    }
                });
    }
}
