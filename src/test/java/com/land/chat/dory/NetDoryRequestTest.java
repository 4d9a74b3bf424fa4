/*
 * Tests that requests sent through OkHttpUtils reach a local JDK HttpServer with the expected
 * headers and that their answers come back through NetDoryCallBack or the gift download callback.
 * Before each test the server binds a free port and records every request's headers by its URI. It
 * answers ".mp4" paths with the GIFT bytes and every other path with a JSON body whose code is
 * 3001 and msg is "try later", using status 503 under "/down" and 200 otherwise. Each test sends
 * one request and polls with waitUntil, which keeps running Robolectric's main looper until the
 * callback's effect shows.
 */
package com.land.chat.dory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.utilsdory.FileDownLoadDoryUtils;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** App requests go out on the app's OkHttp client (InterceptorDory's headers) and answer through the app's callbacks. */
@RunWith(AppRobolectricTestRunner.class)
public class NetDoryRequestTest {
    /**
     * Served as the body of every ".mp4" request, and compared byte for byte with the downloaded
     * file.
     */
    private static final byte[] GIFT = "VAP gift animation".getBytes(StandardCharsets.UTF_8);

    /**
     * Keyed by the URI with its query, so a key looks like "/journey/dory/report/trade?tradeId=7".
     * The map is concurrent because the server's thread writes it while the test thread reads it.
     */
    private final Map<String, Headers> seen = new ConcurrentHashMap<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default, so
        // tests never clash on a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.put(exchange.getRequestURI().toString(), exchange.getRequestHeaders());
            String path = exchange.getRequestURI().getPath();
            // "/down" has no ".mp4" suffix, so it still gets the JSON body, but with status 503
            // from the next line.
            byte[] body = path.endsWith(".mp4") ? GIFT : "{\"code\":3001,\"msg\":\"try later\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            // The body length is sent as a fixed content length, and the body is written right
            // after.
            exchange.sendResponseHeaders(path.startsWith("/down") ? 503 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Built from the port actually bound, since it is only known after create.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // The token is static, so clearing it keeps "token-7" from leaking into later tests.
        ConstantDory.LOGIN_TOKEN_DORY = "";
    }

    @Test
    public void refusedRequestShowsTheServerMessage() {
        // Set before the request goes out, so the X-Access-Token check at the end can expect this
        // exact value.
        ConstantDory.LOGIN_TOKEN_DORY = "token-7"; // as after login
        // Anonymous classes can only capture effectively final locals, so the callback records its
        // result in a one-element array.
        boolean[] succeeded = new boolean[1];
        OkHttpUtils.get().url(base + "/journey/dory/report/trade").addParams("tradeId", "7").build().execute(new NetDoryCallBack() {
            @Override
            public void onSuccessDory(String response, int id) {
                succeeded[0] = true;
            }

            @Override
            public void onFailureDory(Call call, Exception e, int id) {
            }
        });
        // The answer arrives asynchronously, so the test waits for a toast before asserting.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        // The HTTP status was 200, yet the body's code 3001 makes the msg field appear as a toast,
        // and onSuccessDory is never reached.
        assertEquals("try later", ShadowToast.getTextOfLatestToast());
        assertFalse(succeeded[0]);
        Headers headers = seen.get("/journey/dory/report/trade?tradeId=7");
        assertEquals(ConstantDory.PLATFORM_DORY, headers.getFirst("X-Platform"));
        assertEquals(ConstantDory.LANG, headers.getFirst("X-Lang"));
        assertEquals("token-7", headers.getFirst("X-Access-Token"));
        // The device id is only checked for presence, since its value comes from the environment.
        assertNotNull(headers.getFirst("X-DeviceId"));
    }

    @Test
    public void serverErrorEndsInOnFailureDory() {
        Exception[] failure = new Exception[1];
        // This path gets status 503 with the JSON body.
        OkHttpUtils.get().url(base + "/down").build().execute(new NetDoryCallBack() {
            @Override
            public void onSuccessDory(String response, int id) {
            }

            @Override
            public void onFailureDory(Call call, Exception e, int id) {
                failure[0] = e;
            }
        });
        waitUntil(() -> failure[0] != null);

        // The message doubles as the assertion text, so a failure prints what onFailureDory
        // actually received.
        assertTrue(failure[0].getMessage(), failure[0].getMessage().contains("503"));
    }

    @Test
    public void giftAnimationIsDownloadedAndReported() throws Exception {
        // getFilePathDory later gives the path where this instance saved the file.
        FileDownLoadDoryUtils download = new FileDownLoadDoryUtils(RuntimeEnvironment.getApplication(), "vapGiftDory", "rose.mp4");
        Object[] reported = new Object[3];
        // The test expects the callback to report position 1 and flag 1, even though 9 is passed
        // here, while giftId "12" passes through unchanged.
        download.downGiftFileDory(base + "/gift/rose.mp4", "12", 9, (position, giftId, flag) -> {
            reported[0] = position;
            reported[1] = giftId;
            reported[2] = flag;
        });
        // The flag is assigned last in the callback, so once it is non-null all three slots are
        // filled.
        waitUntil(() -> reported[2] != null);

        // Autoboxed Integers and the String are compared with equals, element by element.
        assertArrayEquals(new Object[]{1, "12", 1}, reported);
        assertArrayEquals(GIFT, Files.readAllBytes(new File(download.getFilePathDory()).toPath()));
        // The download request carries the same platform header as the API calls.
        assertEquals(ConstantDory.PLATFORM_DORY, seen.get("/gift/rose.mp4").getFirst("X-Platform"));
    }

    /**
     * Polls for at most 5 s and runs the main looper's queued tasks on each pass. The 10 ms sleep
     * gives network threads time to progress. It fails with "timed out" if the condition never
     * holds, and turns an interrupt into an AssertionError.
     */
    private static void waitUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Runs whatever is queued on the paused main looper, which is where callbacks posted
            // to the main thread run under Robolectric.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
