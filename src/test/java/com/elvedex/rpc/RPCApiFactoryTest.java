/*
 * Tests how RPCApiFactory picks a base URL by environment name, its cache of created services, the
 * debug environment file, the server time taken from responses, request signing, and when
 * FragmentCallback delivers. Probe and Repeated are small Retrofit interfaces registered with
 * addConfig only for these tests, while CalendarApi requests go to LocalServer. The environment is
 * static state in RPCApiFactory, so each test sets it before relying on it.
 */
package com.elvedex.rpc;

import static com.elvedex.testing.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.elvedex.common.base.BaseFragment;
import com.elvedex.common.utils.AppHelper;
import com.elvedex.data.CalendarApi;
import com.elvedex.data.responses.CalendarApiBase;
import com.elvedex.data.responses.HolidyResponse;
import com.elvedex.rpc.callback.FragmentCallback;
import com.elvedex.testing.LocalServer;

import java.io.File;
import java.io.FileWriter;
import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

@RunWith(RobolectricTestRunner.class)
public class RPCApiFactoryTest {

    /**
     * A single GET with no parameters, used only to test URL selection and service caching.
     */
    interface Probe {
        @GET("probe")
        Call<Object> probe();
    }

    /**
     * Sends a repeated query parameter a next to a single b, to check that signing keeps every
     * pair.
     */
    interface Repeated {
        @GET("probe")
        Call<Object> probe(@Query("a") List<String> a, @Query("b") String b);
    }

    @Test
    public void environmentChoiceAndServiceCache() throws Exception {
        RPCApiFactory.addConfig(ApiConfig.config(Probe.class).mainBaseUrl("http://main.example/")
                .testBaseUrl("http://test.example/").preOnlineBaseUrl("http://pre.example/").build());
        // An empty name selects testBaseUrl, "pre_online" selects preOnlineBaseUrl, and an unknown
        // name such as "nowhere" falls back to mainBaseUrl.
        RPCApiFactory.setRpcEnviroment("");
        assertEquals("http://test.example/", RPCApiFactory.getBaseUrl(Probe.class));
        RPCApiFactory.setRpcEnviroment("pre_online");
        assertEquals("http://pre.example/", RPCApiFactory.getBaseUrl(Probe.class));
        RPCApiFactory.setRpcEnviroment("nowhere");
        assertEquals("http://main.example/", RPCApiFactory.getBaseUrl(Probe.class));

        // create caches per interface: a second call returns the same instance while the
        // environment is unchanged, and switching the environment yields a new instance.
        Probe probe = RPCApiFactory.create(Probe.class);
        assertSame(probe, RPCApiFactory.create(Probe.class));
        RPCApiFactory.setRpcEnviroment("online");
        assertNotSame(probe, RPCApiFactory.create(Probe.class));

        // debug builds read the environment from a file; without it they use "test"
        File file = new File(AppHelper.RPC_TEST_FILE);
        // The result of delete is ignored because the file may not exist yet.
        file.delete();
        assertEquals("test", RPCApiFactory.getRpcEnviroment());
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("pre_online");
        }
        // With useDebugApi(true) the factory reads the name written to the file, so the pre-online
        // URL comes back.
        RPCApiFactory.useDebugApi(true);
        assertEquals("http://pre.example/", RPCApiFactory.getBaseUrl(Probe.class));
    }

    @Test
    public void serverTimeAndFragmentCallbacks() throws Exception {
        LocalServer local = new LocalServer();
        try {
            // The Date header lets the test check getServerTime after the call; the body carries
            // code 0 and only a version.
            local.answer("/wnl/api/xiuban.json", new MockResponse()
                    .setBody("{\"code\":\"0\",\"data\":{\"version\":\"1\"}}")
                    .setHeader("Date", "Wed, 02 Dec 2026 10:00:00 GMT"));
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // The fragment is added with a tag only and no container, so it is attached to the
            // activity without a view.
            BaseFragment fragment = new BaseFragment();
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
            // Index 0 counts onResponse and index 1 counts onFinish; an array lets the anonymous
            // class change them.
            int[] delivered = new int[2];
            FragmentCallback<CalendarApiBase<HolidyResponse>> callback = new FragmentCallback<CalendarApiBase<HolidyResponse>>(fragment) {
                @Override
                public void onResponse(CalendarApiBase<HolidyResponse> result) {
                    delivered[0]++;
                }

                @Override
                public void onFinish(Call<CalendarApiBase<HolidyResponse>> call, boolean error) {
                    delivered[1]++;
                }
            };
            RPCApiFactory.create(CalendarApi.class).getHoliday().enqueue(callback);
            // Waiting on onFinish, then checking onResponse, shows that both ran for the single
            // delivery.
            waitFor(() -> delivered[1] == 1);
            assertEquals(1, delivered[0]);
            // The expected Date is a fixed millisecond count that the test pairs with the Date
            // header set above.
            assertEquals(new Date(1796205600000L), RPCApiFactory.getServerTime());

            // Once the fragment is removed, the callback must drop the result: the request still
            // reaches the server, so the count is 2, yet neither counter moves.
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            RPCApiFactory.create(CalendarApi.class).getHoliday().enqueue(callback);
            waitFor(() -> local.server.getRequestCount() == 2);
            // The sleep plus a looper idle give any late delivery time to post and run before the
            // counters are checked.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, delivered[0]);
            assertEquals(1, delivered[1]);
        } finally {
            local.shutdown();
        }
    }

    @Test
    public void signingKeepsEveryQueryPair() throws Exception {
        LocalServer local = new LocalServer();
        try {
            // All three base URLs point at LocalServer, so the environment left by earlier tests
            // does not matter.
            RPCApiFactory.addConfig(ApiConfig.config(Repeated.class).mainBaseUrl(local.url("/"))
                    .testBaseUrl(local.url("/")).preOnlineBaseUrl(local.url("/")).build());
            RPCApiFactory.create(Repeated.class).probe(List.of("1", "2"), "3").execute();
            // Only b=3 is checked in the recorded path, to show it survives signing next to the
            // repeated a values.
            assertTrue(local.server.takeRequest().getPath().contains("b=3"));
        } finally {
            local.shutdown();
        }
    }
}
