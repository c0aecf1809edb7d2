/*
 * Drives the story menu from tap to open story. A zip holding one 100000-byte entry is served over
 * loopback HTTP, and the third story item is registered as a product and tapped. Frames then run
 * until no popup remains. The test checks the progress label, the unpacked file's length and the
 * story's availability, then taps the last item of the rebuilt menu and expects the story to
 * start.
 */
package com.obmebex.lib.gdx.core.ui.dialog.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lms.zhstory.GameConfig;
import com.obmebex.lms.zhstory.popup.start.board.PopupStartBoardGame;
import com.obmebex.lms.zhstory.story.Analytics;
import com.obmebex.lib.payment.core.product.PaymentProductManager;
import com.obmebex.lms.zhstory.ui.MenuHost;
import com.obmebex.lms.zhstory.ui.story.UiStoryWorld;
import com.obmebex.lms.zhstory.ui.story.item.StoryItemButton;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {

    @Test
    public void storyPackIsDownloadedWithProgressAndTheStoryOpens() throws Exception {
        // The pack is built in memory; its entry path is the one read back under Gdx.files.local
        // after unpacking, so the two strings must stay equal.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("jackbean/scene1/bg.atlas"));
        // 100000 zero bytes, the same length the unpacked file is asserted to have.
        zip.write(new byte[100000]);
        zip.close();
        final byte[] pack = bytes.toByteArray();
        // stand-in for the pack server, where its setting points
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(GameConfig.saveDirName).getPort()), 0);
        server.createContext("/zhstory/v1/package/jackbean-1.1.zip", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // A positive length sends a fixed-length body of exactly the pack's size, so the
                // client can know the total it is downloading.
                exchange.sendResponseHeaders(200, pack.length);
                exchange.getResponseBody().write(pack);
                exchange.close();
            }
        });
        server.start();

        UiStoryWorld menu = MenuHost.startMenu().getWorld2();
        PaymentProductManager.getInstance().getProductIds().add("jackbean");
        // The item's transform is synced before the tap; the same pair of calls is repeated for
        // the last item below.
        menu.storyEntities.get(2).syncTransform();
        MenuHost.tap(menu.storyEntities.get(2));
        UiDialogDownloadWorld dialog = UiDialogDownloadGame.getInstance().getWorld2();
        // At most 100 rounds of six frames plus 50 ms sleep, about 5 s of sleeping, ending early
        // once the popup list is empty; the sleep gives the server's thread time to answer.
        for (int i = 0; i < 100 && !GameLauncher.getInstance().getPopups().isEmpty(); i++) {
            MenuHost.gl.frames(6);
            Thread.sleep(50);
        }
        // Stopped with no delay before any assertion, so a failing assertion cannot leave the port
        // bound.
        server.stop(0);

        assertTrue(GameLauncher.getInstance().getPopups().isEmpty());
        // the download makes three quarters of the bar, the unpacking the rest
        assertTrue(Float.parseFloat(dialog.progressValue.getText()) >= 75);
        assertEquals(100000, Gdx.files.local("jackbean/scene1/bg.atlas").length());
        assertTrue(Analytics.isAvailable("jackbean"));

        MenuHost.gl.frames(60); // the menu, built again, takes taps again: the story opens
        // The last item is taken rather than index 2, as the downloaded story is expected at the
        // end of the rebuilt list.
        StoryItemButton story = menu.storyEntities.get(menu.storyEntities.size() - 1);
        story.syncTransform();
        MenuHost.tap(story);
        assertEquals("jackbean", Analytics.getInstance().getStoryName());
        assertEquals(PopupStartBoardGame.getInstance(), GameLauncher.getInstance().getTopGame());
    }
}
