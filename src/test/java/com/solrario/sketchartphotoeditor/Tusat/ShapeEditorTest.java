package com.solrario.sketchartphotoeditor.Tusat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrario.sketchartphotoeditor.My_Activitys.ShareActivity;
import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileInputStream;

import app.collage.AppStore;
import app.collage.FilterPreviewLoader;

/**
 * The shape editor (issue 10): BeinChod with ShapeFragment, then PhotoFilterFragment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeEditorTest {
    private BeinChod activity;

    @Before
    public void setUp() {
        topupapps2018_AppController.setAdmobFacebook("admob11");
        topupapps2018_AppController.setAdmobAppId("");
        topupapps2018_AppController.setAdmobBanner("");
        topupapps2018_AppController.setAdmobInterstitial("");
        topupapps2018_AppController.setFacebookInterstitial("");
        // AsyncTasks run their background part at once; their results still wait for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void pickedShapeMasksTheSketch() {
        open("2");
        assertShowsShape(2);
        // The sketch of a flat red area is white.
        Bitmap shown = ((BitmapDrawable) image(R.id.imgCroppdImage).getDrawable()).getBitmap();
        assertSame(AppStore.maskBitmap, shown);
        assertEquals(Color.WHITE, shown.getPixel(40, 100));
    }

    @Test
    public void tapOnAnotherShapeInTheStripSwitchesTheMask() {
        open("2");
        ViewGroup strip = activity.findViewById(R.id.AppAddRecyclerView);
        strip.getChildAt(5).findViewById(R.id.AddIcon).performClick();
        idle();
        assertShowsShape(5);
        assertEquals("5", new FilterPreviewLoader(activity).getSelection());
    }

    @Test
    public void nextOpensTheFilterScreenWithTheMaskedSnapshot() {
        open("2");
        next();
        assertTrue(activity.k().a(R.id.MainContainer) instanceof PhotoFilterFragment);
        Bitmap snapshot = AppStore.previewBitmap;
        assertEquals(320, snapshot.getWidth());
        assertEquals(320, snapshot.getHeight());
        Bitmap mask = render(activity.getDrawable(R.drawable.shape3), 320, 320);
        assertEquals(0, Color.alpha(mask.getPixel(0, 0)));
        // Outside the mask the snapshot is transparent.
        assertEquals(0, Color.alpha(snapshot.getPixel(0, 0)));
        assertEquals(Color.alpha(mask.getPixel(160, 160)), Color.alpha(snapshot.getPixel(160, 160)));
        // The filter screen starts on the first curve, which leaves the snapshot as it is.
        assertTrue(shownFiltered().sameAs(snapshot));
    }

    @Test
    public void tapOnACurveChangesTheImageOnlyOnce() {
        open("2");
        next();
        Bitmap before = shownFiltered();
        tapCurve(2);
        Bitmap after = shownFiltered();
        assertFalse(after.sameAs(before));
        tapCurve(2);
        assertSame(after, shownFiltered());
    }

    @Test
    public void resetRestoresTheFirstCurve() {
        open("2");
        next();
        tapCurve(2);
        activity.findViewById(R.id.imgReset).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The first curve leaves the reset image (the photo) as it is.
        assertTrue(shownFiltered().sameAs(AppStore.tempBitmap));
    }

    @Test
    public void nextSavesTheJpegFinishesAndOpensShare() throws Exception {
        open("2");
        next();
        activity.findViewById(R.id.imgButtonImage).performClick();
        idle();
        File gallery = new File(Environment.getExternalStorageDirectory(), "Sketch Photo Editor/Gallery");
        File[] saved = gallery.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("photox_\\d{7}\\.jpg"));
        // A JPEG starts with the SOI marker FF D8.
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            assertEquals(2, in.read(head));
        }
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        assertTrue(activity.isFinishing());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved[0].getPath(), share.getStringExtra("FinalURI"));
    }

    @Test
    public void backOnEitherScreenAsksAreYouSure() {
        open("2");
        activity.onBackPressed();
        assertEquals("Are you sure?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        next();
        activity.onBackPressed();
        assertEquals("Are you sure?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    // As the picker does: the photo into AppStore, the shape into the stored selection, then the
    // editor started with the intent its launch method builds.
    private void open(String shape) {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int y = 60; y < 140; y++) {
            for (int x = 100; x < 180; x++) {
                photo.setPixel(x, y, Color.rgb(40, 160, 220));
            }
        }
        AppStore.tempBitmap = photo;
        AppStore.outputBitmap = photo;
        new FilterPreviewLoader(app).saveSelection(shape);
        // The picker is an activity.
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        BeinChod.launch(picker, Uri.fromFile(new File(app.getCacheDir(), "photo.png")));
        Intent intent = shadowOf(picker).getNextStartedActivity();
        activity = Robolectric.buildActivity(BeinChod.class, intent).setup().get();
        idle();
    }

    private void next() {
        activity.findViewById(R.id.imgButtonImage).performClick();
        idle();
    }

    private void tapCurve(int position) {
        ((ViewGroup) activity.findViewById(R.id.curve_List)).getChildAt(position).performClick();
        idle();
    }

    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    // Shape n cuts the sketch by shape(n+1).
    private void assertShowsShape(int index) {
        int number = index + 1;
        View masked = activity.findViewById(R.id.imgMaskableFrameLayout);
        Bitmap drawn = render(masked);
        Bitmap mask = render(activity.getDrawable(activity.getResources().getIdentifier("shape" + number, "drawable",
                activity.getPackageName())), drawn.getWidth(), drawn.getHeight());
        for (int y = 0; y < drawn.getHeight(); y += 16) {
            for (int x = 0; x < drawn.getWidth(); x += 16) {
                assertTrue(Math.abs(Color.alpha(mask.getPixel(x, y)) - Color.alpha(drawn.getPixel(x, y))) <= 2);
            }
        }
    }

    private ImageView image(int id) {
        return activity.findViewById(id);
    }

    private Bitmap shownFiltered() {
        ViewGroup gpu = activity.findViewById(R.id.MainGPUImageView);
        return ((BitmapDrawable) ((ImageView) gpu.getChildAt(0)).getDrawable()).getBitmap();
    }

    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Bitmap render(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
