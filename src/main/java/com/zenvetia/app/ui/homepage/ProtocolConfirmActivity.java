/*
 * Handles the confirmation step of signing. newIntent packs the signer's details and the chosen
 * orders into extras. onCreate turns those into a summary and a comma-separated list of serial
 * numbers, and the confirm button sends both to protocol/sign. The extras bundle is the state
 * shared between onCreate and sign, and FIELDS names which keys are forwarded. The caller receives
 * RESULT_OK only when the server answers rs 1.
 */
package com.zenvetia.app.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zenvetia.app.R;
import com.zenvetia.core.greendao.entity.ProtocolLicenseTypeEntity;
import com.zenvetia.core.greendao.entity.ProtocolOrderEntity;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.RequestBuilder;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/** Shows what will be signed; confirmed, it records the signing on the server and returns RESULT_OK. */
public class ProtocolConfirmActivity extends BaseActivity {
    /**
     * Each name must match an extra key set in newIntent, because sign forwards extras by these
     * names. certTypeValue appears in the summary but is not sent.
     */
    private static final String[] FIELDS = {"userName", "mobile", "certType", "certNo", "provinceId", "provinceName",
            "cityId", "cityName", "email", "agreementTitle"};

    public static Intent newIntent(Context context, ArrayList<ProtocolOrderEntity> orders, String userName, String phone,
                                   ProtocolLicenseTypeEntity licenseType, String certNo, int provinceId,
                                   String provinceName, int cityId, String cityName, String email,
                                   String agreementTitle) {
        // orders is stored as a Serializable ArrayList, which onCreate reads back with
        // getSerializable. provinceId and cityId are stored as ints.
        return new Intent(context, ProtocolConfirmActivity.class).putExtra("orders", orders)
                .putExtra("userName", userName).putExtra("mobile", phone)
                .putExtra("certType", licenseType.getCertType())
                .putExtra("certTypeValue", licenseType.getCertTypeValue()).putExtra("certNo", certNo)
                .putExtra("provinceId", provinceId).putExtra("provinceName", provinceName)
                .putExtra("cityId", cityId).putExtra("cityName", cityName).putExtra("email", email)
                .putExtra("agreementTitle", agreementTitle);
    }

    private Bundle extras;
    private String serialNos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before super.onCreate here, and the findViewById calls below depend
        // on the layout already being set.
        setContentView(R.layout.activity_protocol_confirm);
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        StringBuilder serials = new StringBuilder();
        StringBuilder packages = new StringBuilder();
        // Orders with serials A1 and B2 give "A1,B2", because the comma is added only once serials
        // is non-empty. Each package name gets its own line, with a trailing newline included. An
        // empty order list gives an empty serialNos.
        for (ProtocolOrderEntity order : (ArrayList<ProtocolOrderEntity>) extras.getSerializable("orders")) {
            serials.append(serials.length() > 0 ? "," : "").append(order.getSerialNo());
            packages.append(order.getPackageName()).append('\n');
        }
        serialNos = serials.toString();
        ((TextView) findViewById(R.id.confirmText)).setText(getString(R.string.protocol_confirm_summary,
                extras.getString("userName"), extras.getString("mobile"), extras.getString("certTypeValue"),
                extras.getString("certNo"), extras.getString("provinceName"), extras.getString("cityName"),
                extras.getString("email"), extras.getString("agreementTitle"), packages));
        findViewById(R.id.confirmBtn).setOnClickListener(v -> sign());
    }

    private void sign() {
        RequestBuilder request = HttpClient.newRequest().url("protocol/sign").attachContext(this)
                .param("userId", AccountUtils.getUserId(this)).param("serialNos", serialNos);
        for (String field : FIELDS) {
            // extras.get returns each value with its stored type, so provinceId and cityId arrive
            // here as Integer and the rest as String.
            request.param(field, extras.get(field));
        }
        request.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(ProtocolConfirmActivity.this, getString(R.string.protocol_sign_failed));
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // Any rs other than 1, including a missing one read as 0, keeps the screen open
                // and shows the server's message.
                if (response.optInt("rs") != 1) {
                    ToastUtils.show(ProtocolConfirmActivity.this, response.optString("resultMessage"));
                    return;
                }
                // This is the only path that returns RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
