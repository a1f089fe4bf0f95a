/*
 * Each LocalServer starts a MockWebServer bound to port 80, routes requests through a path-keyed
 * map that answer fills, and points the three app API interfaces at that address for every
 * environment. waitFor drives the paused main looper so LiveData posts and callbacks are delivered
 * while a test polls. Since the port is fixed, only one instance can run at a time, and shutdown
 * must be called before the next one starts.
 */
package com.elvedex.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvedex.caiyundata.CaiYunApi;
import com.elvedex.data.CalendarApi;
import com.elvedex.rpc.ApiConfig;
import com.elvedex.rpc.RPCApiFactory;
import com.elvedex.update.UpdateApi;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's servers on this machine: a MockWebServer on 127.0.0.1:80 (the signing interceptor keeps
 * only host and path) answering by path, with the app's APIs pointed at it through their own setting.
 */
public class LocalServer {
    public final MockWebServer server = new MockWebServer();
    /**
     * Keyed by the full request path; a later answer for the same path replaces the earlier one,
     * so a test can change the reply between calls.
     */
    private final Map<String, MockResponse> answers = new HashMap<>();

    public LocalServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths with no answer get a 404, which tests use as a server failure.
                MockResponse answer = answers.get(request.getPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 80);
        RPCApiFactory.addConfig(ApiConfig.config(CalendarApi.class, CaiYunApi.class, UpdateApi.class)
                .mainBaseUrl("http://127.0.0.1/").testBaseUrl("http://127.0.0.1/").preOnlineBaseUrl("http://127.0.0.1/")
                .build());
        // Whatever URL this name selects, all three configured URLs are the same local address.
        RPCApiFactory.setRpcEnviroment("online");
    }

    public LocalServer answer(String path, String json) {
        return answer(path, new MockResponse().setBody(json));
    }

    public LocalServer answer(String path, MockResponse response) {
        answers.put(path, response);
        return this;
    }

    public String url(String path) {
        return "http://127.0.0.1" + path;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /**
     * Runs the paused main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give the ten seconds; the loop stops early once the condition holds
        // and does not report a timeout, so the caller's assertion is what fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A final idle runs anything posted during the last sleep, so work queued just as the
        // condition became true is done before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
