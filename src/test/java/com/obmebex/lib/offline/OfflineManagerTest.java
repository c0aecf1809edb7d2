/*
 * Runs OfflineManager against a loopback file server that serves the bytes of "story-bytes" at
 * /story.zip and 404 for every other path. A listener appends error, complete and deleted events
 * to a shared list, and awaitEvent pumps the main looper until the first event appears. One test
 * downloads, checks the file is stored under the encoded name, has a second manager on the same
 * folder find it, and deletes it. The other test checks that a 404 leaves a failed info that
 * removeFailed drops.
 */
package com.obmebex.lib.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfflineManagerTest {

    /**
     * An identity containing a slash and non-ASCII characters, used unchanged as identity in every
     * call while the file name on disk comes from UrlCodec.
     */
    private static final String STORY = "story/第一集.zip";

    // a file server on loopback: /story.zip is there, nothing else
    private HttpServer server;
    private String base;
    private File dir;
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port; base is built from the port actually bound,
        // after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = "story-bytes".getBytes("UTF-8");
                boolean found = exchange.getRequestURI().getPath().equals("/story.zip");
                // For 404 a length of -1 sends headers with no body; the 200 answer carries 11
                // bytes.
                exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
                OutputStream out = exchange.getResponseBody();
                if (found) {
                    out.write(body);
                }
                out.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Only a path under the app's files directory; the manager receives it as a string.
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "offline");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private OfflineManager manager() {
        // Each call builds a new manager on the same folder, all reporting into the same events
        // list.
        OfflineManager manager = new OfflineManager(RuntimeEnvironment.getApplication(), dir.getPath());
        manager.setListener(new OfflineListener() {
            @Override
            public void onProgress(String identityUrl, long totalSize, long downloadedSize) {
            }

            @Override
            public void onError(String identityUrl, int errorCode, String errorMessage) {
                events.add("error " + identityUrl);
            }

            @Override
            public void onComplete(String identityUrl) {
                events.add("complete " + identityUrl);
            }

            @Override
            public void onDeleted(String identityUrl) {
                events.add("deleted " + identityUrl);
            }
        });
        return manager;
    }

    // runs the main looper until the download's end is reported (the transfer runs on another thread)
    private void awaitEvent() throws InterruptedException {
        // Sleeps before each idle so the transfer thread has time to post its result; at most 500
        // rounds of 10 ms.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadsUnderTheEncodedNameAndFindsItAgain() throws Exception {
        OfflineManager manager = manager();
        manager.addUrl(STORY, base + "/story.zip");
        // The download is pending right after addUrl, before the looper has been idled.
        assertEquals(1, manager.getPendingInfos().size());
        awaitEvent();

        assertEquals("[complete " + STORY + "]", events.toString());
        OfflineInfo info = manager.getInfo(STORY);
        assertEquals(OfflineInfo.STATUS_COMPLETE, info.getStatus());
        // 11 is the byte length of "story-bytes" in UTF-8.
        assertEquals(11, manager.getCompletedSize());
        File file = manager.getFile(info);
        assertEquals(new File(dir, new UrlCodec().encode(STORY)), file);
        assertEquals("story-bytes", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals(file.lastModified(), info.getLastModified()); // completed downloads sort by it
        // Once the download is complete, no download file is reported for the identity.
        assertFalse(manager.hasDownloadFileByUrl(STORY));

        // a new manager finds the offline file in the folder, by its name
        OfflineManager again = manager();
        assertEquals(OfflineInfo.STATUS_COMPLETE, again.getInfo(STORY).getStatus());
        again.deleteUrl(STORY);
        assertFalse(file.exists());
        // Index 1, because the complete event from the first manager is still at index 0.
        assertEquals("deleted " + STORY, events.get(1));
    }

    @Test
    public void failedDownloadIsReportedAndRemoved() throws Exception {
        OfflineManager manager = manager();
        manager.addUrl(STORY, base + "/missing.zip");
        awaitEvent();

        assertEquals("[error " + STORY + "]", events.toString());
        // A 404 still leaves an info, in failed status, until removeFailed drops it.
        assertEquals(OfflineInfo.STATUS_FAILED, manager.getInfo(STORY).getStatus());
        assertFalse(manager.hasDownloadFileByUrl(STORY));
        manager.removeFailed();
        assertNull(manager.getInfo(STORY));
    }
}
