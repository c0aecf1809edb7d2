/*
 * Tests LicenseChecker against an HTTP server bound to the licensing URL's port on loopback. The
 * server logs each request path and always answers the body false, with the status a test sets.
 * check runs one verification type and appends each callback to results. awaitDialog pumps the
 * main looper until an alert dialog newer than a given one appears, and assertDeniedThroughDialog
 * inspects that dialog and clicks it to get the denial.
 */
package com.obmebex.lib.licensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.rmad.app.RmadContext;
import lib.rmad.io.InternalStorage;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckerTest {

    // stand-in licence server on loopback: refuses every device ("false", as DeviceClient reads it)
    private static HttpServer server;
    /**
     * Appended on the server's handler thread and read on the test thread, hence a copy-on-write
     * list.
     */
    private static final List<String> asked = new CopyOnWriteArrayList<String>();
    /**
     * Read by the handler thread, set by setUp and by the server-failure test.
     */
    private static volatile int status;

    private final List<String> results = new ArrayList<String>();
    private Activity activity;

    @BeforeClass
    public static void startServer() throws IOException {
        // Bound to the port in LICENSING_URL, so the checker's requests land here; it is created
        // once for the class and stopped in stopServer.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(LicensingConstants.LICENSING_URL).getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                asked.add(exchange.getRequestURI().getPath());
                byte[] body = "false".getBytes("UTF-8");
                // The body false goes out whatever the status, so a 500 still carries it.
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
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
        // Both are static and shared by all tests, so each test starts with no logged requests and
        // status 200.
        asked.clear();
        status = 200;
        RmadContext.setApplication(RuntimeEnvironment.getApplication());
        RmadContext.setPersistentStorage(new InternalStorage(RuntimeEnvironment.getApplication()));
        // This ANDROID_ID is what the request path and the dialog message are checked for.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-42");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void check(String type) {
        // A new checker on each call; both callbacks only append, so results keeps the order of
        // outcomes across several checks.
        new LicenseChecker(activity).check(type, new LicenseChecker.Callback() {
            @Override
            public void onGranted() {
                results.add("granted");
            }

            @Override
            public void onDenied() {
                results.add("denied");
            }
        });
    }

    // runs the main looper until the dialog or a result comes (the server answers on another thread)
    private AlertDialog awaitDialog(AlertDialog shown) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; a result arriving first ends the loop and
        // returns null, as does a timeout.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Compared by identity with the dialog passed in, so a second check is not taken as
            // finished while the first check's dialog is still the latest.
            if (ShadowAlertDialog.getLatestAlertDialog() != shown) {
                return ShadowAlertDialog.getLatestAlertDialog();
            }
            Thread.sleep(10);
        }
        return null;
    }

    private void assertDeniedThroughDialog(AlertDialog dialog) {
        // The dialog must not be cancelable and must show the device id and support address; no
        // result may exist before its positive button is clicked, and the idle after the click
        // delivers the denial.
        assertFalse(shadowOf(dialog).isCancelable());
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("device-42") && message.contains(LicensingConstants.SUPPORT_EMAIL));
        assertTrue(results.isEmpty());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[denied]", results.toString());
    }

    @Test
    public void webCheckAsksTheServerWhichRefuses() throws Exception {
        check(LicenseChecker.VERIFY_WEB);

        AlertDialog dialog = awaitDialog(null);
        assertDeniedThroughDialog(dialog);
        // One request, its path ending in the device id set in setUp.
        assertEquals("[/licensing/device/v1/device-42]", asked.toString());

        // a refusal is no verification: the next check asks again
        results.clear();
        check(LicenseChecker.VERIFY_WEB);
        assertDeniedThroughDialog(awaitDialog(dialog));
        // Two requests in all, one for each check.
        assertEquals(2, asked.size());
    }

    @Test
    public void webCheckDeniesWhenTheServerFails() throws Exception {
        status = 500;
        check(LicenseChecker.VERIFY_WEB);

        // A failing server gives null here: the denial comes without any dialog.
        assertNull(awaitDialog(null));
        assertEquals("[denied]", results.toString());
    }

    @Test
    public void localCheckWithoutLicenceFileShowsTheDeviceAndDenies() throws Exception {
        check(LicenseChecker.VERIFY_LOCAL);

        assertDeniedThroughDialog(awaitDialog(null));
        // The local check sends no request to the server.
        assertTrue(asked.isEmpty());
    }

    @Test
    public void noneGrantsAndUnknownTypeDenies() {
        // No looper idle runs before the assertion, so both outcomes must arrive during the check
        // calls, in call order.
        check(LicenseChecker.VERIFY_NONE);
        check("other");
        assertEquals("[granted, denied]", results.toString());
    }
}
