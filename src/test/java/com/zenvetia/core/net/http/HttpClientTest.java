package com.zenvetia.core.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.net.http.callback.JsonCallback;
import com.zenvetia.core.net.http.callback.ResponseListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private static void await(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aRelativeRequestWithParamsReachesTheStandInAndItsAnswerTheMainThread() throws Exception {
        BackendServer server = BackendServer.pointApp();
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_um/userManage/voiceMsgVerification.action");
        builder.addParam("mobile", "13900000009");
        builder.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                result.set(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                thread.set(Thread.currentThread());
                result.set(response.optInt("resultMessage"));
            }
        });
        await(result);
        assertEquals(server.codes.get("13900000009"), result.get());
        assertSame(Looper.getMainLooper().getThread(), thread.get());
    }

    @Test
    public void aFailedRequestReachesOnFailure() throws Exception {
        BackendServer.pointApp();
        AtomicReference<Object> result = new AtomicReference<>();
        HttpClient.newRequest().setUrl("no/such/endpoint").addIntParam("pageNo", 1).build().enqueue(new ResponseListener() {
            @Override
            public void onSuccess(JSONObject json, int requestId) {
                result.set(json);
            }

            @Override
            public void onFailure(int requestId) {
                result.set("failed");
            }
        });
        await(result);
        assertEquals("failed", result.get());
    }
}
