/*
 * Robolectric helpers that the editor tests share. startEditor fires the given start method from a
 * throwaway activity and sets the editor up from the intent that activity recorded. It keeps that
 * controller in the static editor field, which rotate requires. idle drains the main looper and
 * finishTasks drains the AsyncTasks; after that, savedAndShared checks the share intent and the
 * JPEG, and screenOf with assertSavedAsShown compares the file with what the view draws. The rest
 * send touches, find list items and compare colours within a tolerance.
 */
package com.solrario.sketchartphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solrario.sketchartphotoeditor.My_Activitys.MainActivity;
import com.solrario.sketchartphotoeditor.My_Activitys.ShareActivity;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

/** Steps and checks that several screens' tests share. */
public final class SharedSteps {
    /** The editor startEditor opened last. */
    private static ActivityController<? extends Activity> editor;

    /** The settings the splash would store: AdMob ("11" appended to the config's network), no ad ids. */
    public static void setAppSettings() {
        topupapps2018_AppController.setAdmobFacebook("admob11");
        topupapps2018_AppController.setAdmobAppId("");
        topupapps2018_AppController.setAdmobBanner("");
        topupapps2018_AppController.setAdmobInterstitial("");
        topupapps2018_AppController.setFacebookInterstitial("");
    }

    /**
     * As the screen before it does: the editor's start method called from an activity with the
     * photo, then the editor started with the intent it built.
     */
    public static <A extends Activity> A startEditor(Class<A> editor, BiConsumer<Context, Uri> start, Uri photo) {
        // Robolectric records the intents an activity starts instead of launching them, so a bare
        // set-up Activity is enough to capture the one the start method builds.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(from, photo);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<A> controller = Robolectric.buildActivity(editor, intent).setup();
        SharedSteps.editor = controller;
        // Runs what setup posted to the main looper, such as the ad stubs' failure callbacks,
        // before the test looks at the editor.
        idle();
        return controller.get();
    }

    /**
     * Runs the tasks posted to the main looper so far; the steps below call it after acting, so
     * that posted work has happened before the next check.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A rotation of the editor startEditor opened last: made anew from its saved state. Returns the new one. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A rotate(A activity) {
        // Fails for any other activity, such as one from an earlier startEditor or one from before
        // an earlier rotate.
        assertSame(activity, editor.get());
        // recreate saves instance state, destroys this instance and builds a new one from that
        // state; callers must switch to the returned activity.
        editor.recreate();
        idle();
        return (A) editor.get();
    }

    /**
     * Lets the AsyncTasks started so far run on their background threads, one after another as
     * execute() queues them, then idles the main looper for their results.
     */
    public static void finishTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in the order queued, so this runnable opens the
        // latch only after every task queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue("the tasks did not finish", done.await(10, TimeUnit.SECONDS));
        // onPostExecute is posted to the main looper, so the results arrive only with this idle.
        idle();
    }

    /** Where the editors save: <external storage>/<app_name>/Gallery. */
    public static File galleryDir() {
        return new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name) + "/Gallery");
    }

    /**
     * After a save: the editor finished and opened ShareActivity with a photox_NNNNNNN.jpg in the
     * gallery that is a JPEG. Returns the saved image.
     */
    public static Bitmap savedAndShared(Activity editor) throws IOException {
        // getNextStartedActivity takes the intent off Robolectric's queue, so a second call
        // returns the following intent or null.
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertNotNull("the save opened nothing", share);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The FinalURI extra is read as a plain file path, and its folder must be the gallery
        // itself, not a subfolder of it.
        File file = new File(share.getStringExtra("FinalURI"));
        assertEquals(galleryDir().getAbsolutePath(), file.getParentFile().getAbsolutePath());
        // Exactly seven digits: photox_1234567.jpg passes, while photox_123456.jpg and
        // photox_1234567.png fail.
        assertTrue(file.getName(), file.getName().matches("photox_\\d{7}\\.jpg"));
        byte[] jpeg = Files.readAllBytes(file.toPath());
        // The decoder names the format by the file's own header.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding fills options.outMimeType from the file's header, so a PNG saved under a .jpg
        // name still fails the next check.
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertTrue(editor.isFinishing());
        return saved;
    }

    /** The item at position in a RecyclerView or HListView: a child of the row inside its scrolling frames. */
    public static View item(View list, int position) {
        // Descends through first children while they are FrameLayouts (the RecyclerView stub and
        // its scroller, or HListView itself) and stops at the LinearLayout holding the items.
        // Under a GridLayoutManager that LinearLayout holds rows, so position counts rows. A list
        // with no adapter has no child, and the last line then throws NullPointerException.
        View row = list;
        while (row instanceof FrameLayout) {
            row = ((ViewGroup) row).getChildAt(0);
        }
        return ((ViewGroup) row).getChildAt(position);
    }

    /** A finger's drag on a view, from its centre by (dx, dy) in small moves, then lifted. */
    public static void drag(View view, float dx, float dy) {
        // Starts at the view's centre in its own coordinates. With dx = 100 the 20 moves step 5,
        // 10, ... 100 pixels, 10 ms apart, and the lift comes at 210 ms at the full offset.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * i, MotionEvent.ACTION_MOVE,
                    x + dx * i / 20, y + dy * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 210, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    /** The filtered image that a GPUImageView scales into its area, at the size of its input. */
    public static Bitmap filtered(GPUImageView view) {
        // Works only where the view's first child is an ImageView holding a BitmapDrawable;
        // otherwise a cast throws ClassCastException.
        return ((BitmapDrawable) ((ImageView) view.getChildAt(0)).getDrawable()).getBitmap();
    }

    /** Pixel (x, y) of a square photo size pixels wide, in an image that shows it scaled to its own width. */
    public static int pixelOfPhoto(Bitmap shown, int size, int x, int y) {
        // Uses integer division. A 1080-wide image of a 4-pixel photo gives scale 270, so pixel
        // (1, 2) is read at (405, 675), the middle of its block. An image narrower than size gives
        // scale 0, and every call then reads (0, 0).
        int scale = shown.getWidth() / size;
        return shown.getPixel(x * scale + scale / 2, y * scale + scale / 2);
    }

    /** The view as the screen shows it, drawn over black as a JPEG keeps it. */
    public static Bitmap screenOf(View view) {
        // The view must be laid out first: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A save wrote what the screen showed: the same size, and the same colours on a grid of points
     * (within what JPEG changes).
     */
    public static void assertSavedAsShown(Bitmap screen, Bitmap saved) {
        assertEquals(screen.getWidth(), saved.getWidth());
        assertEquals(screen.getHeight(), saved.getHeight());
        // Samples 8 by 8 points at the odd sixteenths, the centres of eight equal bands away from
        // the edges; a width of 800 gives x = 50, 150, ... 750. Each channel may differ by up to
        // 16.
        for (int i = 1; i < 16; i += 2) {
            for (int j = 1; j < 16; j += 2) {
                int x = screen.getWidth() * i / 16;
                int y = screen.getHeight() * j / 16;
                assertColor(screen.getPixel(x, y), saved.getPixel(x, y), 16);
            }
        }
    }

    /** Back asks "Are you sure?": No closes the dialog and stays, Yes finishes and opens MainActivity. */
    public static void assertBackAsksNoStaysYesReturnsHome(Activity editor) {
        editor.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());

        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    /** The multiply blend of two colours, channel by channel. */
    public static int multiply(int a, int b) {
        // Divides in floats before rounding, so 200 and 100 give 78 (from 78.43). Alpha is not
        // blended, and Color.rgb makes the result opaque.
        return Color.rgb(Math.round(Color.red(a) * Color.red(b) / 255f),
                Math.round(Color.green(a) * Color.green(b) / 255f),
                Math.round(Color.blue(a) * Color.blue(b) / 255f));
    }

    /** Each of red, green and blue within tolerance. */
    public static void assertColor(int expected, int actual, int tolerance) {
        // Alpha is printed in the message but never compared, so 80ff0000 matches ffff0000.
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance);
        assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance);
        assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance);
    }
}
