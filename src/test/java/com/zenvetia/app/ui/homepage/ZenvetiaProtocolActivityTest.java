/*
 * Fills the agreement-signing form of ZenvetiaProtocolActivity through its text fields and picker
 * dialogs. It then checks either the refusal toast for a bad field or, for a good form, the
 * confirmation screen and the signing that BackendServer records for user 1001. Setup waits until
 * the phone number has loaded and the agreement row is shown, then ticks the agreement box, so
 * every test starts from a loaded form. The confirmation activity is built from the intent the
 * form started, and its result is handed back to the form by hand.
 */
package com.zenvetia.app.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetia.app.R;
import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.RegionData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ZenvetiaProtocolActivityTest {
    private BackendServer server;
    private ZenvetiaProtocolActivity activity;

    /**
     * Tries up to 500 times, sleeping 10 ms and draining the main looper on each try. It returns
     * silently on timeout, leaving the next assertion to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Opens the picker behind a layout row and clicks the item at index in the dialog's list. It
     * passes index as both position and id, and a null view. It relies on the latest dialog being
     * the one just opened.
     */
    private void pick(int layout, int index) {
        activity.findViewById(layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(android.R.id.list);
        list.performItemClick(null, index, index);
    }

    private void type(int edit, String text) {
        ((EditText) activity.findViewById(edit)).setText(text);
    }

    private String submit() {
        activity.findViewById(R.id.submitBtn).performClick();
        // The latest toast is the refusal message when validation fails, which the refusal test
        // compares with each field's expected string.
        return ShadowToast.getTextOfLatestToast();
    }

    @Before
    public void openWithRenewalsFirst() throws Exception {
        server = BackendServer.pointApp();
        AccountUtils.setUserId(RuntimeEnvironment.getApplication(), "1001");
        activity = Robolectric.buildActivity(ZenvetiaProtocolActivity.class).setup().get();
        TextView phone = activity.findViewById(R.id.phoneNVText);
        // Both the loaded phone number and the visible agreement row must be present before the
        // form is filled.
        await(() -> phone.length() > 0 && activity.findViewById(R.id.agreementLayout).isShown());
        assertEquals("13800000001", phone.getText().toString());
        ((android.widget.CheckBox) activity.findViewById(R.id.agreeCheckbox)).setChecked(true);
    }

    @Test
    public void aFormFilledThroughThePickersIsConfirmedAndTheSigningRecorded() throws Exception {
        type(R.id.userNameEdit, "张三");
        pick(R.id.licenseTypeLayout, 1);
        // Before picking, the test checks that row 10 of RegionData.provinces has 330000 in column
        // 1, so a reordered region table fails here rather than at the city assertions.
        int zhejiang = 10;
        assertEquals(330000, RegionData.provinces[zhejiang][1]);
        pick(R.id.provinceLayout, zhejiang);
        pick(R.id.cityLayout, 1);
        pick(R.id.agreementLayout, 0);
        submit();

        // A valid submit only starts the confirmation screen; the signing is stored after
        // confirmBtn is clicked there.
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        Activity confirmActivity = Robolectric.buildActivity(ProtocolConfirmActivity.class, confirm).setup().get();
        assertTrue(((TextView) confirmActivity.findViewById(R.id.confirmText)).getText().toString().contains("宁波市"));
        confirmActivity.findViewById(R.id.confirmBtn).performClick();
        await(confirmActivity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirmActivity).getResultCode());
        // The stored signing traces the picks: license type item 1 gives certType IDCARD, and city
        // item 1 under province 330000 gives cityId 330200.
        JSONObject signing = server.users.get("1001").getJSONArray("signings").getJSONObject(0);
        assertEquals("20230001", signing.getString("serialNos"));
        assertEquals("IDCARD", signing.getString("certType"));
        assertEquals("330200", signing.getString("cityId"));
        assertEquals("续报课程服务协议", signing.getString("agreementTitle"));

        // Handing RESULT_OK back to the form must switch it to the list, which shows as the list
        // title.
        shadowOf(activity).receiveResult(confirm, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.protocol_list_title),
                ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
    }

    @Test
    public void mistakenFieldsAreRefusedWithTheirMessages() {
        // Each bad field is tested in turn and corrected before the next one, because a single
        // submit shows only one refusal.
        type(R.id.userNameEdit, "Ann Lee");
        assertEquals(activity.getString(R.string.please_input_name_correct), submit());
        type(R.id.userNameEdit, "张三");
        pick(R.id.licenseTypeLayout, 1);
        // This ID has 17 digits and is refused; the corrected one below has 18.
        type(R.id.certNoEdit, "11010119900101123");
        assertEquals(activity.getString(R.string.please_input_cert_id_idcard_correct), submit());
        type(R.id.certNoEdit, "110101199001011234");
        type(R.id.emailEdit, "ann@");
        assertEquals(activity.getString(R.string.please_input_email_correct), submit());
    }
}
