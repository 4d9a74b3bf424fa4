/*
 * Tests that VoiceCacheDoryUtil's proxy returns the remote url the first time it is asked, and
 * later a "file:" url. A local server answers every path with the same bytes. The test polls
 * getProxyUrl for up to 5 s until the answer changes. It then checks that the cached file's name
 * equals FileNameDoryGenerator's name for the url and that the file holds the served bytes.
 */
package com.land.chat.dory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.sun.chat.dory.utilsdory.FileNameDoryGenerator;
import com.sun.chat.dory.utilsdory.VoiceCacheDoryUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A voice message plays from its url the first time, and from the cache file (named by FileNameDoryGenerator) after. */
@RunWith(AppRobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VoiceCacheDoryUtilTest {

    @Test
    public void voiceIsPlayedFromTheCacheOnceFetched() throws Exception {
        byte[] voice = "AAC voice message".getBytes(StandardCharsets.UTF_8);
        // Port 0 picks a free port, and the handler ignores the path.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, voice.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(voice);
            }
        });
        server.start();
        // The server is stopped in finally, so a failed assertion does not leave it running.
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/voice/msg_20240101_000000123.aac";
            VoiceCacheDoryUtil voiceCache = new VoiceCacheDoryUtil();

            // Nothing is cached yet, so the proxy hands back the remote url itself.
            assertEquals(url, voiceCache.getProxy(RuntimeEnvironment.getApplication()).getProxyUrl(url));

            String played = url;
            long deadline = System.currentTimeMillis() + 5000;
            // The loop ends when the proxy returns a different url or after 5 s. On timeout,
            // played stays the remote url and the assertions below fail.
            while (played.equals(url) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                played = voiceCache.getProxy(RuntimeEnvironment.getApplication()).getProxyUrl(url);
            }
            // Uri.getPath strips the "file:" scheme, leaving the file system path.
            File cached = new File(Uri.parse(played).getPath());
            assertEquals(new FileNameDoryGenerator().generate(url), cached.getName());
            assertTrue(played.startsWith("file:"));
            assertArrayEquals(voice, Files.readAllBytes(cached.toPath()));
        } finally {
            // A delay of 0 stops the server without waiting for open exchanges.
            server.stop(0);
        }
    }
}
