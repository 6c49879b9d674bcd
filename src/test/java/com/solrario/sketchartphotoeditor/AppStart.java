/*
 * Robolectric smoke run that boots the app against a local config server running in a child JVM.
 * It picks a free port, starts the server and waits until it accepts connections, then sets
 * api.base.url to point at it. It then builds the launcher activity and pumps the main looper
 * until that activity starts another one. It checks that the next screen is MainActivity, builds
 * it from that intent, renders its window to a PNG, and stops the server in finally whether or not
 * a step failed.
 */
package com.solrario.sketchartphotoeditor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.solrario.sketchartphotoeditor.My_Activitys.BoblaVagarniBaydi;
import com.solrario.sketchartphotoeditor.My_Activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;

/**
 * Starts the app as its users run it, in its host (Robolectric): the config server stand-in on this
 * machine, then the launcher, whose online path is left to run to the main menu. The screen it
 * reaches is written to target/app-start.png. Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        int port;
        // Binding port 0 lets the OS pick a free port; the socket closes at once so the server can
        // bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Uses the java launcher of the running JVM to run the single source file directly,
        // passing the port and data file as arguments; inheritIO sends its output to the test's
        // console.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/ConfigServer.java", String.valueOf(port), "stubs/server/themes.json")
                .inheritIO().start();
        try {
            waitForPort(port);
            // Set before the launcher is built, so it is in place for everything the launcher
            // starts.
            System.setProperty("api.base.url", "http://localhost:" + port + "/");
            Activity splash = Robolectric.buildActivity(BoblaVagarniBaydi.class).setup().get();
            Intent next = null;
            // The host's part: run the main looper through the fetch's reply and the splash timers
            // until the splash asks for the next screen.
            for (int i = 0; i < 200 && next == null; i++) {
                // The real sleep gives threads outside the looper time to receive the server's
                // reply, and idleFor then moves the looper clock forward 100 ms. At most 200
                // rounds gives about 10 s of real waiting and 20 s of looper time.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(splash).getNextStartedActivity();
            }
            assertTrue("the splash screen opened nothing", next != null);
            assertTrue(MainActivity.class.getName().equals(next.getComponent().getClassName()));
            // Builds MainActivity from the launcher's own intent, as the system would for that
            // start.
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View screen = main.getWindow().getDecorView();
            // Sized to the decor view after setup; a width or height of zero would make
            // createBitmap throw.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            File out = new File("target/app-start.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("The app reached " + main.getClass().getSimpleName() + "; its screen is in " + out.getAbsolutePath());
        } finally {
            server.destroy();
        }
    }

    private static void waitForPort(int port) throws Exception {
        // Up to 200 attempts 100 ms apart, about 20 s, before giving up.
        for (int i = 0; i < 200; i++) {
            // A connection that succeeds, then closes at once, shows the server is listening.
            try (java.net.Socket ignored = new java.net.Socket("localhost", port)) {
                return;
            } catch (java.io.IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the config server did not start");
    }
}
