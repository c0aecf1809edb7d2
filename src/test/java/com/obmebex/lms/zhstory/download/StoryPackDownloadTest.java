/*
 * Checks the story-pack path end to end against a local HTTP server. A test registers zip bytes
 * under a URL path, and ProductDownloadManager fetches the pack. ZipDownloader then unpacks it,
 * and each step reports one outcome into the Events queue. Each step's event is awaited before the
 * next step is called. The server and its pack map are static and shared by every test in the
 * class.
 */
package com.obmebex.lms.zhstory.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.download.DownloadListener;
import com.obmebex.gdx.download.UnzipListener;
import com.obmebex.lib.gdx.core.download.ProductDownloadManager;
import com.obmebex.lib.gdx.core.download.ZipDownloader;
import com.obmebex.host.BlankApplication;
import com.obmebex.lms.zhstory.GameConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryPackDownloadTest {

    /** Outcomes of the download and unzip jobs, in order. */
    static class Events extends LinkedBlockingQueue<String> implements DownloadListener, UnzipListener {
        public void onComplete(String srcPath) { add("complete"); }
        public void onProgress(String srcPath, long total, long progress) { }
        public void onProgress(String srcPath, int progress) { }
        public void onFailed(String srcPath, Throwable t) { add("failed"); }
        public void onCancelled(String srcPath) { add("cancelled"); }

        String next() throws InterruptedException {
            // Waits at most ten seconds. On timeout it returns null, which then fails the caller's
            // assertEquals instead of hanging.
            return poll(10, TimeUnit.SECONDS);
        }
    }

    // stand-in for the game's pack server, where its setting points: serves the packs a test puts in, 404 for the rest
    private static HttpServer server;
    /**
     * Concurrent because the handler reads it on the server's threads while tests write it.
     * Entries are never removed, so a registered pack stays served for later tests.
     */
    private static final Map<String, byte[]> packs = new ConcurrentHashMap<String, byte[]>();

    private final ProductConfig config = ProductConfig.getInstance();
    private final Events events = new Events();

    @BeforeClass
    public static void startServer() throws IOException {
        // Listens on loopback at the port parsed from GameConfig.saveDirName as a URI. A backlog
        // of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(GameConfig.saveDirName).getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Only the path is looked up, so a query string does not change which pack is
                // served.
                byte[] body = packs.get(exchange.getRequestURI().getPath());
                // For a 404, a length of -1 sends no body. For a 200, the fixed length is the
                // pack's size.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        Robolectric.buildActivity(BlankApplication.class).setup();
    }

    @Test
    public void packIsDownloadedAndUnpackedWhereTheAssetsLoadFrom() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("threepig/scene1/bg.atlas"));
        zip.write("art".getBytes("UTF-8"));
        zip.close();
        packs.put("/zhstory/v1/package/threepig-1.zip", bytes.toByteArray());

        new ProductDownloadManager(config).download("threepig", events);
        assertEquals("complete", events.next());
        new ZipDownloader(config).downloadProduct("threepig", events);
        assertEquals("complete", events.next());

        // The zip entry's name becomes the local file path unchanged, threepig/scene1/bg.atlas
        // here.
        assertEquals("art", Gdx.files.local("threepig/scene1/bg.atlas").readString("UTF-8"));
    }

    @Test
    public void missingOrBrokenPackEndsInFailure() throws Exception {
        ProductDownloadManager downloader = new ProductDownloadManager(config);
        downloader.download("jackbean", events);
        // No pack is registered for jackbean, so the server answers 404.
        assertEquals("failed", events.next());
        assertFalse(Gdx.files.local("jackbean-1.1.zip").exists());

        packs.put("/zhstory/v1/package/magicdrawboard-1.zip", "not a zip".getBytes("UTF-8"));
        downloader.download("magicdrawboard", events);
        // The download only fetches bytes, so a body that is not a zip still completes; the
        // failure surfaces at the unzip.
        assertEquals("complete", events.next());
        new ZipDownloader(config).downloadProduct("magicdrawboard", events);
        assertEquals("failed", events.next());
    }
}
