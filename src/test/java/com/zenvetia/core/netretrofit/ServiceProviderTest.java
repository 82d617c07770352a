/*
 * Points every Retrofit provider at the local test backend and checks each one's base URL starts
 * with that host, then calls a small avatar service through the app-server provider to see a found
 * user's PNG and a 404 for an unknown one.
 */
package com.zenvetia.core.netretrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.netretrofit.server.AppServerRetrofit;
import com.zenvetia.core.netretrofit.server.CommunityRetrofit;
import com.zenvetia.core.netretrofit.server.CourseEnvRetrofit;
import com.zenvetia.core.netretrofit.server.DebugServerRetrofit;
import com.zenvetia.core.netretrofit.server.ExamServerRetrofit;
import com.zenvetia.core.netretrofit.server.LearnerCenterRetrofit;
import com.zenvetia.core.netretrofit.server.ZenvetiaApiRetrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

@RunWith(RobolectricTestRunner.class)
public class ServiceProviderTest {
    /**
     * Declared only for this test, mapping to GET user/avatar with the id sent as the userId query
     * parameter.
     */
    interface AvatarService {
        @GET("user/avatar")
        Call<ResponseBody> avatar(@Query("userId") String userId);
    }

    @Test
    public void aProviderServiceCallsTheStandInThroughItsBaseUrl() throws Exception {
        String host = BackendServer.start();
        BackendServer.pointApp();
        for (ServiceProvider provider : new ServiceProvider[]{AppServerRetrofit.INSTANCE, CommunityRetrofit.INSTANCE,
                CourseEnvRetrofit.INSTANCE, DebugServerRetrofit.INSTANCE, ExamServerRetrofit.INSTANCE,
                LearnerCenterRetrofit.INSTANCE, ZenvetiaApiRetrofit.INSTANCE}) {
            // The trailing slash matters: Retrofit needs a base URL ending in one, and it also
            // rules out a longer host that merely begins the same.
            assertTrue(provider.getRetrofit().baseUrl().toString().startsWith(host + "/"));
        }
        AvatarService service = AppServerRetrofit.INSTANCE.createService(AvatarService.class);
        assertEquals("image/png", service.avatar("1001").execute().body().contentType().toString());
        // Retrofit returns a non-2xx answer as a normal response, so the 404 code is read rather
        // than caught.
        assertEquals(404, service.avatar("no-such-user").execute().code());
    }
}
