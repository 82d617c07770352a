/*
 * Runs CardDetailActivity against BackendServer for signed-in users. await polls a condition while
 * idling the main looper so results delivered there are processed, signIn stores a user through
 * AccountUtils.handleUserResponse, and open builds the activity from
 * CardDetailActivity.createIntent. The tests cover an exchange with enough coins, from
 * confirmation through using it, cancelling use and the remaining balance, an exchange refused for
 * lack of coins, and a product the server does not know.
 */
package com.zenvetia.app.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetia.app.R;
import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.utils.AccountUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CardDetailActivityTest {
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 seconds; each round idles the main looper so
        // callbacks posted there run before the condition is checked again.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails with an assertion error if the condition never became true, rather than going on
        // silently.
        assertTrue(done.getAsBoolean());
    }

    static void signIn(String userId) throws Exception {
        BackendServer.pointApp();
        // A minimal user with userID and nickName "N" plus the ID, stored after the backend has
        // been pointed at.
        AccountUtils.handleUserResponse(RuntimeEnvironment.getApplication(),
                new JSONObject().put("userID", userId).put("nickName", "N" + userId), "user");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static CardDetailActivity open(int pageType, int prodId) {
        // The third createIntent argument is always 1 here; the tests vary only page type and
        // product ID.
        return Robolectric.buildActivity(CardDetailActivity.class, CardDetailActivity.createIntent(
                RuntimeEnvironment.getApplication(), pageType, 1, prodId)).setup().get();
    }

    private static void confirm() {
        // Presses the positive button of the newest AlertDialog, so a dialog must already be
        // showing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void exchangeCostsCoinsThenTheItemIsUsedAndUseIsCancelled() throws Exception {
        signIn("1001");
        CardDetailActivity activity = open(1, 1);
        // The button reads 兑换 only once product data has loaded; then the price is 80 and the
        // original price " 100 " with spaces.
        await(() -> text(activity, R.id.btn_action).equals("兑换"));
        assertEquals("80", text(activity, R.id.tv_price));
        assertEquals(" 100 ", text(activity, R.id.tv_original_price));
        activity.findViewById(R.id.btn_action).performClick();
        confirm();
        await(() -> ShadowToast.getLatestToast() != null);
        // The success toast has a custom view, so its title is read from tv_toast_title instead of
        // the toast text.
        assertEquals("兑换成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_title)).getText());
        // The second confirm dismisses the dialog that follows the success toast; after it the
        // button turns to 取消使用.
        confirm();
        await(() -> text(activity, R.id.btn_action).equals("取消使用"));
        activity.findViewById(R.id.btn_action).performClick();
        await(() -> text(activity, R.id.btn_action).equals("使用"));
        assertEquals("取消使用成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_title)).getText());

        ViewGroup coins = Robolectric.buildActivity(ZenvetiaCoinActivity.class).setup().get().findViewById(android.R.id.content);
        // 420 is what remains if the user had 500 coins and the 80-coin price was taken once.
        await(() -> ((TextView) coins.getChildAt(0)).getText().toString().equals("金币余额：420"));
    }

    @Test
    public void anExchangeWithoutEnoughCoinsIsRefusedWithItsMessage() throws Exception {
        signIn("1002");
        CardDetailActivity activity = open(1, 1);
        await(() -> text(activity, R.id.btn_action).equals("兑换"));
        activity.findViewById(R.id.btn_action).performClick();
        confirm();
        // User 1002 cannot pay; the refusal comes as a plain text toast quoting the 80-coin price.
        await(() -> "金币不足，兑换需要 80 金币".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUnknownProductShowsTheNotFoundToast() throws Exception {
        signIn("1001");
        // Page type 3 with product 99 finds nothing; this toast is a bare TextView, and the
        // no-selection text and toolbar right icon end up visible.
        CardDetailActivity activity = open(3, 99);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未找到该商品", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_selection).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_toolbar_right).getVisibility());
    }
}
