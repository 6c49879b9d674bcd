/*
 * Runs the launcher BoblaVagarniBaydi from creation to its next screen, fetching its config from a
 * real HTTP server process started once for the whole class. Each test writes the reply body to
 * dataFile with serve. It then starts the launcher through startAndAwaitReply, which polls in real
 * time until the reply or failure is handled. Next it moves the main looper clock with idleFor to
 * fire the launcher's 3 s delay, and checks the started intent, the shown dialog, or the values
 * read back through topupapps2018_AppController. The server and dataFile are static and shared,
 * and the tests depend on whatever body is in the file when the request arrives.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The launcher from start to its next screen, with its config served over HTTP by the config
 * server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Each field becomes a key whose value is "<field>-<suffix>", e.g. admob_banner with suffix
     * "ours" gives "admob_banner-ours", so every value shows which entry it came from.
     */
    private static final String[] FIELDS = {"app_name", "update_message", "update_package", "more_app",
            "privacy_policy", "admob_facebook", "admob_appid", "admob_banner", "admob_intrestial",
            "admob_rewarded_video", "admob_native", "facebook_banner", "facebook_intrestial",
            "facebook_rewarded_video", "facebook_Native"};

    /**
     * Shared by all tests; started in startServer and stopped in stopServer.
     */
    private static Process server;
    /**
     * Lives in a fresh temp folder; its path is passed to the server at start.
     */
    private static File dataFile;

    private BoblaVagarniBaydi splash;

    @BeforeClass
    public static void startServer() throws Exception {
        // The app reads the URL once per process (static), so set it before any app class loads
        // and serve on whatever port it ended up with.
        if (System.getProperty("api.base.url") == null) {
            // Port 0 lets the OS choose a free port; the socket is closed right away so the server
            // process can bind that port.
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("api.base.url", "http://localhost:" + socket.getLocalPort() + "/");
            }
        }
        // The port is read back from ApiConfig.BASE_URL, so a URL set before the tests run is used
        // as given.
        int port = URI.create(app.sketch.editor.ApiConfig.BASE_URL).getPort();
        dataFile = Files.createTempDirectory("splash").resolve("themes.json").toFile();
        // The data file must exist before the server starts; "{}" is only a default until a test
        // writes its own body.
        serve("{}");
        // Runs the single-file source program with the same JDK as the tests, passing port and
        // data path; inheritIO sends its output to the test log.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/ConfigServer.java", String.valueOf(port), dataFile.getPath())
                .inheritIO().start();
        // Tries to connect every 100 ms and rethrows the last failure on attempt 200, so startup
        // may take about 20 s at most.
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket("localhost", port)) {
                return;
            } catch (java.io.IOException notYet) {
                if (i == 200) throw notYet;
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.destroy();
        // waitFor blocks until the process has exited, so the port is released before the JVM
        // moves on.
        server.waitFor();
    }

    @Test
    public void status0OpensMainActivityAfterTheTimerAndStoresTheEntry() throws Exception {
        startWithConfig("0");
        // The reply has already been handled, yet nothing is started before the 3 s timer runs.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(3000);
        assertOpened(MainActivity.class);

        // The other app's entry comes first with status "1"; getting "0" and "-ours" values shows
        // the entry is chosen by package name, not by position.
        assertEquals("0", topupapps2018_AppController.getUpdateStatus());
        assertEquals("update_message-ours", topupapps2018_AppController.getUpdateMessage());
        assertEquals("update_package-ours", topupapps2018_AppController.getUpdatePackage());
        assertEquals("more_app-ours", topupapps2018_AppController.getAdmobMoreApp());
        assertEquals("privacy_policy-ours", topupapps2018_AppController.getAdmobPrivacyPolicy());
        assertEquals("admob_facebook-ours11", topupapps2018_AppController.getAdmobFacebook());
        assertEquals("admob_appid-ours", topupapps2018_AppController.getAdmobAppId());
        assertEquals("admob_banner-ours", topupapps2018_AppController.getAdmobBanner());
        assertEquals("admob_intrestial-ours", topupapps2018_AppController.getAdmobInterstitial());
        assertEquals("admob_rewarded_video-ours", topupapps2018_AppController.getAdmobRewardedVideo());
        assertEquals("admob_native-ours", topupapps2018_AppController.getAdmobNative());
        assertEquals("facebook_banner-ours", topupapps2018_AppController.getFacebookBanner());
        assertEquals("facebook_intrestial-ours", topupapps2018_AppController.getFacebookInterstitial());
        assertEquals("facebook_rewarded_video-ours", topupapps2018_AppController.getFacebookRewardedVideo());
        assertEquals("facebook_Native-ours", topupapps2018_AppController.getFacebookNative());
    }

    @Test
    public void status1ShowsTheUpdateDialogWhoseMoreAppOpensTheUpdatePackage() throws Exception {
        Dialog dialog = dialogFor("1");
        assertEquals("update_message-ours", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.btnMoreApp).performClick();
        // MoreApp in the status 1 dialog starts ACTION_VIEW on the update_package value.
        assertView("update_package-ours");
    }

    @Test
    public void status2ShowsTheOtherDialogWhoseMoreAppDoesNothing() throws Exception {
        Dialog dialog = dialogFor("2");
        assertEquals("update_message-ours", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.btnMoreApp).performClick();
        // Under status 2 the same button starts nothing and leaves the dialog open.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aBodyThatIsNotJsonOpensMainActivityAtOnce() throws Exception {
        serve("<html>Service unavailable</html>");
        // The loading dialog is dismissed on failure too, so startAndAwaitReply returns once
        // parsing has failed.
        startAndAwaitReply();
        // No time has passed on the main looper: no timer was involved
        assertOpened(MainActivity.class);
    }

    @Test
    public void aRequestWithNoReplyOpensMainActivityAtOnce() throws Exception {
        // Without its data file the server closes the connection unanswered.
        Files.delete(dataFile.toPath());
        // startAndAwaitReply still returns here because the failure path also dismisses the
        // loading dialog.
        startAndAwaitReply();
        assertOpened(MainActivity.class);
    }

    @Test
    public void offlineOpensMainActivityAfter3sWithEverySettingEmpty() {
        // Offline must be set before the activity is built, because the check happens during
        // creation.
        goOffline();
        splash = Robolectric.buildActivity(BoblaVagarniBaydi.class).setup().get();
        assertNull("no loading dialog, no fetch", splash.progressDialog);
        // setup() itself moves the clock a few ms (frames), so look a little before the 3 s
        idleFor(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 2900 + 100 = 3000 ms in all, so MainActivity opens only once the full delay has passed.
        idleFor(100);
        assertOpened(MainActivity.class);

        String[] settings = {topupapps2018_AppController.getUpdateStatus(),
                topupapps2018_AppController.getUpdatePackage(), topupapps2018_AppController.getUpdateMessage(),
                topupapps2018_AppController.getAdmobAppId(), topupapps2018_AppController.getAdmobBanner(),
                topupapps2018_AppController.getAdmobInterstitial(), topupapps2018_AppController.getAdmobRewardedVideo(),
                topupapps2018_AppController.getAdmobNative(), topupapps2018_AppController.getFacebookBanner(),
                topupapps2018_AppController.getFacebookInterstitial(), topupapps2018_AppController.getFacebookRewardedVideo(),
                topupapps2018_AppController.getFacebookNative(), topupapps2018_AppController.getAdmobMoreApp(),
                topupapps2018_AppController.getAdmobPrivacyPolicy()};
        // Each getter must return an empty string, not null.
        for (String setting : settings) {
            assertEquals("", setting);
        }
    }

    @Test
    public void updateDialogNoCancelsItAndYesClosesTheApp() throws Exception {
        Dialog dialog = dialogFor("1");
        // No only dismisses the dialog: the launcher neither finishes nor starts anything.
        dialog.findViewById(R.id.dialogButton_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Yes finishes the launcher without starting another screen.
        dialog.findViewById(R.id.dialogButtonyes).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void otherDialogYesOpensTheUrlOnlyOnlineAndNoOpensMainActivity() throws Exception {
        Dialog dialog = dialogFor("2");
        dialog.findViewById(R.id.dialogButtonyes).performClick();
        // While online, Yes in the status 2 dialog starts ACTION_VIEW on update_package.
        assertView("update_package-ours");

        goOffline();
        // The dialog stays usable after going offline; Yes now shows the toast and starts nothing.
        dialog.findViewById(R.id.dialogButtonyes).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("Please connect with internet!!!", ShadowToast.getTextOfLatestToast());

        // No in this dialog both dismisses it and moves on to MainActivity.
        dialog.findViewById(R.id.dialogButton_no).performClick();
        assertFalse(dialog.isShowing());
        assertOpened(MainActivity.class);
    }

    /** Serves a config with another app's entry first, then this app's with the given status. */
    private void startWithConfig(String status) throws Exception {
        JSONArray themes = new JSONArray()
                .put(entry("com.example.other", "1", "other"))
                .put(entry(RuntimeEnvironment.getApplication().getPackageName(), status, "ours"));
        // Entries sit under "themes" next to response_msg "success", the shape of a successful
        // reply.
        serve(new JSONObject().put("response_msg", "success").put("themes", themes).toString());
        startAndAwaitReply();
    }

    private static JSONObject entry(String appPackage, String status, String suffix) throws Exception {
        JSONObject entry = new JSONObject().put("app_package", appPackage).put("update_status", status);
        // The package and status keys are set first; the loop then fills every FIELDS key with its
        // suffixed value.
        for (String field : FIELDS) {
            entry.put(field, field + "-" + suffix);
        }
        return entry;
    }

    private Dialog dialogFor(String status) throws Exception {
        startWithConfig(status);
        // The dialog appears only when the 3 s timer fires, so the clock is moved before it is
        // looked up.
        idleFor(3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Starts the launcher and runs the main looper, without moving its clock, until the reply has
     * been handled (the handler dismisses the loading dialog on every reply and failure).
     */
    private void startAndAwaitReply() throws Exception {
        // setup() creates the activity, which sends the request and shows progressDialog when
        // online.
        splash = Robolectric.buildActivity(BoblaVagarniBaydi.class).setup().get();
        assertNotNull("online, the loading dialog is made", splash.progressDialog);
        // Polls up to 200 × 50 ms (10 s real time). idle() runs only tasks already due without
        // moving the looper clock, so the 3 s timer cannot fire while waiting.
        for (int i = 0; i < 200 && splash.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("no reply from the config server", splash.progressDialog.isShowing());
    }

    private static void serve(String body) throws Exception {
        // Overwrites the whole file, so the next request gets exactly this body.
        Files.write(dataFile.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private static void idleFor(long millis) {
        // Moves the main looper clock forward and runs every task that falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Neither mobile (0) nor Wi-Fi (1) connected: what the app checks. */
    private static void goOffline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (int type = 0; type <= 1; type++) {
            // Marks each type DISCONNECTED and not connected, the state the app reads to decide it
            // is offline.
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
    }

    private void assertOpened(Class<?> screen) {
        // Pops the intent, so a second call sees only a later start.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private void assertView(String url) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // Compares the whole data string, so the URL must match exactly.
        assertEquals(url, next.getDataString());
    }
}
