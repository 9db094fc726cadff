/*
 * Tests the app's HttpLoader against a JDK HttpServer on a loopback port chosen for each test. The
 * handler answers /good with JSON whose msg echoes the raw query, and answers any other path with
 * text that is not JSON. get() sends a request with two params, then spins the main looper until a
 * listener callback stores its result in success or error. The tests then check which of the two
 * was set.
 */
package org.mirevo.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.daldevex.ztx.activity.MyApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mirevo.net.resp.IResponse;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpLoaderTest {

    /**
     * Its fields match the two keys the /good handler writes.
     */
    public static class Bean implements IResponse {
        String result;
        String msg;
    }

    private HttpServer server;
    private String base;
    /**
     * Written by the listener. JUnit makes a new instance for each test, so both fields start
     * null.
     */
    private IResponse success;
    private VolleyError error;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when building base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // msg carries the raw query so the test can see exactly how the params were encoded.
            String body = exchange.getRequestURI().getPath().equals("/good")
                    ? "{\"result\":\"0\",\"msg\":\"" + query + "\"}" : "not json {";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void get(String path) throws InterruptedException {
        // name has a null value. The expected query "userId=7&name=" shows it is sent as an empty
        // value after userId.
        MyApplication.getHttpLoader().get(base + path, new HttpParams().put("userId", "7").put("name", null),
                Bean.class, 0, new HttpLoader.HttpListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, IResponse response) {
                        success = response;
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError e) {
                        error = e;
                    }
                });
        // Polls up to 200 rounds of 50 ms, about 10 s. Sleeping gives the request time to finish
        // off the main thread, and idle runs any callback posted to the paused main looper. If
        // neither field is set by then, the method returns anyway and the assertions fail.
        for (int i = 0; i < 200 && success == null && error == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void parsedBeanReachesSuccess() throws Exception {
        get("good");
        assertTrue(success instanceof Bean);
        assertEquals("0", ((Bean) success).result);
        assertEquals("userId=7&name=", ((Bean) success).msg);
    }

    @Test
    public void unparseableBodyReachesError() throws Exception {
        get("bad");
        assertNotNull(error);
        assertEquals(null, success);
    }
}
