package com.solrario.sketchartphotoeditor.Ghelchoydi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import com.solrario.sketchartphotoeditor.My_Activitys.MainActivity;
import com.solrario.sketchartphotoeditor.My_Activitys.ShareActivity;
import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

import app.collage.AppStore;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The colour sketch editor (issue 9): Jhadhino's BlendFragment blends the sketch of the photo
 * (AppStore.tempBitmap) with the colour photo (AppStore.outputBitmap), from photos the test makes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorSketchTest {

    private static final int SIZE = 40;

    @Before
    public void setUp() {
        topupapps2018_AppController.setAdmobFacebook("admob11");
        topupapps2018_AppController.setAdmobAppId("");
        topupapps2018_AppController.setAdmobBanner("");
        topupapps2018_AppController.setAdmobInterstitial("");
        topupapps2018_AppController.setFacebookInterstitial("");
        // Left half flat grey, right half flat dark blue; the colour photo is a gradient
        Bitmap photo = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Bitmap colour = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                photo.setPixel(x, y, x < SIZE / 2 ? Color.rgb(128, 128, 128) : Color.rgb(20, 30, 120));
                colour.setPixel(x, y, Color.rgb(x * 6, y * 6, 200));
            }
        }
        AppStore.tempBitmap = photo;
        AppStore.outputBitmap = colour;
    }

    @Test
    public void multiplyGivesSketchTimesColourPhoto() throws Exception {
        Jhadhino activity = start();
        GPUImageView view = activity.findViewById(R.id.MainGPUImageView);
        Bitmap sketch = view.a();
        // The flat grey comes back white, the edge between the halves dark
        assertEquals(Color.WHITE, sketch.getPixel(5, 20));
        int darkest = 255;
        for (int x = 0; x < SIZE; x++) {
            darkest = Math.min(darkest, Color.red(sketch.getPixel(x, 20)));
        }
        assertTrue(darkest < 128);

        activity.findViewById(R.id.FL_Multiply).performClick();
        idle();

        Bitmap out = view.a();
        for (int x = 0; x < SIZE; x += 3) {
            for (int y = 0; y < SIZE; y += 3) {
                int s = sketch.getPixel(x, y);
                int c = AppStore.outputBitmap.getPixel(x, y);
                int expected = Color.rgb(Math.round(Color.red(s) * Color.red(c) / 255f),
                        Math.round(Color.green(s) * Color.green(c) / 255f),
                        Math.round(Color.blue(s) * Color.blue(c) / 255f));
                assertColor(expected, out.getPixel(x, y), 1);
            }
        }
    }

    @Test
    public void saveWritesJpegOpensShareAndFinishes() throws Exception {
        Jhadhino activity = start();
        activity.findViewById(R.id.FL_Multiply).performClick();
        idle();
        Bitmap blended = ((GPUImageView) activity.findViewById(R.id.MainGPUImageView)).a();

        activity.findViewById(R.id.imgButtonImage).performClick();
        finishTasks();
        Intent share = shadowOf(activity).getNextStartedActivity();

        assertTrue("the save opened nothing", share != null);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("FinalURI"));
        File gallery = new File(Environment.getExternalStorageDirectory(),
                activity.getString(R.string.app_name) + "/Gallery");
        assertEquals(gallery.getAbsolutePath(), file.getParentFile().getAbsolutePath());
        assertTrue(file.getName(), file.getName().matches("photox_\\d{7}\\.jpg"));
        byte[] jpeg = Files.readAllBytes(file.toPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(SIZE, saved.getWidth());
        assertColor(blended.getPixel(30, 30), saved.getPixel(30, 30), 12);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksNoStaysYesReturnsHome() {
        Jhadhino activity = start();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private Jhadhino start() {
        // The home screen's part: start the editor with the picked photo
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Jhadhino.start(home, Uri.parse("content://photos/1"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        Jhadhino activity = Robolectric.buildActivity(Jhadhino.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void assertColor(int expected, int actual, int tolerance) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance);
        assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance);
        assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the AsyncTasks started so far run on their background threads, then idles the rest. */
    private static void finishTasks() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 250 && pool.getCompletedTaskCount() < pool.getTaskCount(); i++) {
            Thread.sleep(20);
        }
        idle();
    }
}
