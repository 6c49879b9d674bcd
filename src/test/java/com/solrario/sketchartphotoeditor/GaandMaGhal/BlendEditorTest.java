package com.solrario.sketchartphotoeditor.GaandMaGhal;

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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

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
 * The blend editor (issue 9): GandoSalo's sketch screen (ImageEditFragment) and its blend screen
 * (BlendFragment with the texture strip), from a photo the test makes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlendEditorTest {

    private static final int SIZE = 40;
    // The texture strip's third item is img3
    private static final int TEXTURE = 2;

    @Before
    public void setUp() {
        topupapps2018_AppController.setAdmobFacebook("admob11");
        topupapps2018_AppController.setAdmobAppId("");
        topupapps2018_AppController.setAdmobBanner("");
        topupapps2018_AppController.setAdmobInterstitial("");
        topupapps2018_AppController.setFacebookInterstitial("");
        BlendFragment.blendName = "ColorBlend";
        BlendFragment.sourceBitmap = null;
        // Left half flat grey, right half flat dark blue: the sketch is white but for the edge
        Bitmap photo = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(128, 128, 128));
        for (int x = SIZE / 2; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                photo.setPixel(x, y, Color.rgb(20, 30, 120));
            }
        }
        AppStore.tempBitmap = photo;
    }

    @Test
    public void editScreenShowsSketchSetsOpacityAndPassesItToBlend() {
        GandoSalo activity = startEditor();
        ImageView main = activity.findViewById(R.id.MainImageView);
        assertEquals(View.VISIBLE, main.getVisibility());
        Bitmap sketch = ((BitmapDrawable) main.getDrawable()).getBitmap();
        assertEquals(SIZE, sketch.getWidth());
        // Flat grey comes back white, the edge between the halves as a dark line
        assertEquals(Color.WHITE, sketch.getPixel(5, 20));
        assertEquals(Color.WHITE, sketch.getPixel(35, 20));
        assertTrue(Color.red(sketch.getPixel(SIZE / 2, 20)) < 100);

        activity.findViewById(R.id.imgOpacity2).performClick();
        assertEquals(128, main.getImageAlpha());

        activity.findViewById(R.id.imgButtonImage).performClick();
        idle();
        assertTrue(activity.k().a(R.id.MainContainer) instanceof BlendFragment);
        assertTrue(shown(activity).sameAs(sketch));
    }

    @Test
    public void textureThenMultiplyGivesMultiplyBlendOfTheTwo() {
        GandoSalo activity = openBlend();
        tapTextureThenMultiply(activity);

        Bitmap texture = texture(activity);
        Bitmap sketch = AppStore.previewBitmap;
        Bitmap out = shown(activity);
        for (int x = 0; x < SIZE; x += 3) {
            for (int y = 0; y < SIZE; y += 3) {
                int s = sketch.getPixel(x, y);
                int t = texture.getPixel(x, y);
                assertColor(multiply(s, t), out.getPixel(x, y), 1);
            }
        }
        // Where the sketch is white, multiply gives the texture itself
        assertColor(texture.getPixel(5, 5), out.getPixel(5, 5), 1);
    }

    @Test
    public void seekBarAlphaWeightsTheBlend() throws Exception {
        GandoSalo activity = openBlend();
        tapTextureThenMultiply(activity);

        SeekBar seekBar = activity.findViewById(R.id.seekbar);
        seekBar.setProgress(128);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        finishTasks();

        Bitmap texture = texture(activity);
        Bitmap out = shown(activity);
        for (int x = 0; x < SIZE; x += 3) {
            int s = AppStore.previewBitmap.getPixel(x, 10);
            int m = multiply(s, texture.getPixel(x, 10));
            // Half the texture's alpha: halfway between the sketch and the full multiply
            int half = Color.rgb(mix(Color.red(s), Color.red(m)), mix(Color.green(s), Color.green(m)),
                    mix(Color.blue(s), Color.blue(m)));
            assertColor(half, out.getPixel(x, 10), 2);
        }
    }

    @Test
    public void saveWritesJpegOpensShareAndFinishes() throws Exception {
        GandoSalo activity = openBlend();
        tapTextureThenMultiply(activity);
        Bitmap blended = shown(activity);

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
        BitmapFactory.Options options = new BitmapFactory.Options();
        byte[] jpeg = Files.readAllBytes(file.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(SIZE, saved.getWidth());
        assertColor(blended.getPixel(5, 5), saved.getPixel(5, 5), 12);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnSketchScreenAsksNoStaysYesReturnsHome() {
        assertBackDialog(startEditor());
    }

    @Test
    public void backOnBlendScreenAsksNoStaysYesReturnsHome() {
        assertBackDialog(openBlend());
    }

    private void assertBackDialog(GandoSalo activity) {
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

    private GandoSalo startEditor() {
        // The home screen's part: start the editor with the picked photo
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GandoSalo.start(home, Uri.parse("content://photos/1"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        GandoSalo activity = Robolectric.buildActivity(GandoSalo.class, intent).setup().get();
        idle();
        return activity;
    }

    private GandoSalo openBlend() {
        GandoSalo activity = startEditor();
        activity.findViewById(R.id.imgButtonImage).performClick();
        idle();
        return activity;
    }

    private void tapTextureThenMultiply(GandoSalo activity) {
        RecyclerView strip = activity.findViewById(R.id.recyclerView);
        strip.getChildAt(TEXTURE).findViewById(R.id.AddIcon).performClick();
        activity.findViewById(R.id.FL_Multiply).performClick();
        idle();
    }

    private static Bitmap texture(GandoSalo activity) {
        Bitmap texture = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img3);
        return Bitmap.createScaledBitmap(texture, SIZE, SIZE, true);
    }

    private static Bitmap shown(GandoSalo activity) {
        try {
            return ((GPUImageView) activity.findViewById(R.id.MainGPUImageView)).a();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static int multiply(int a, int b) {
        return Color.rgb(Math.round(Color.red(a) * Color.red(b) / 255f),
                Math.round(Color.green(a) * Color.green(b) / 255f),
                Math.round(Color.blue(a) * Color.blue(b) / 255f));
    }

    private static int mix(int from, int to) {
        return Math.round(from + (to - from) * 128 / 255f);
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
