/*
 * Abstract base for the frame and shape editor tests: a subclass says how its editor starts, which
 * item is preselected and which drawable masks each item. open() plays the picker's part by
 * filling AppStore with a made photo and storing the selection, then starts the editor. next()
 * taps the image button, which leads from the masked sketch to the filter screen and, on that
 * screen, saves. The checks compare drawn alpha with the mask drawable, read AppStore.maskBitmap
 * and previewBitmap, and drive the strip, curve list, reset dialog, rotation and back. Every
 * helper reads the activity field, so open() must run first.
 */
package com.solrario.sketchartphotoeditor;

import static com.solrario.sketchartphotoeditor.SharedSteps.assertSavedAsShown;
import static com.solrario.sketchartphotoeditor.SharedSteps.filtered;
import static com.solrario.sketchartphotoeditor.SharedSteps.galleryDir;
import static com.solrario.sketchartphotoeditor.SharedSteps.idle;
import static com.solrario.sketchartphotoeditor.SharedSteps.item;
import static com.solrario.sketchartphotoeditor.SharedSteps.rotate;
import static com.solrario.sketchartphotoeditor.SharedSteps.savedAndShared;
import static com.solrario.sketchartphotoeditor.SharedSteps.screenOf;
import static com.solrario.sketchartphotoeditor.SharedSteps.setAppSettings;
import static com.solrario.sketchartphotoeditor.SharedSteps.startEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import app.collage.AppStore;
import app.collage.FilterPreviewLoader;

/**
 * The frame and shape editors work alike: the sketch of the photo cut by the picked
 * item's mask, a strip to pick another, then the package's PhotoFilterFragment with its curves.
 * A subclass says how its editor is opened and which drawables its items use.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class MaskedEditorTestBase {
    /**
     * Set by open() and replaced after rotation; every helper reads it.
     */
    protected AppCompatActivity activity;

    /** The item the picker leaves selected when the editor opens. */
    protected abstract int picked();

    /** Stores the selection as the picker does. */
    protected abstract void select(Context context, String selection);

    /** Calls the editor's own start method. */
    protected abstract void startFrom(Context picker, Uri photo);

    /**
     * The activity class the editor's start intent is expected to open.
     */
    protected abstract Class<? extends AppCompatActivity> editor();

    /** The filter screen's class (each package has its own PhotoFilterFragment). */
    protected abstract Class<?> filterScreen();

    /** The name of the drawable that cuts the sketch for item index. */
    protected abstract String mask(int index);

    /** Checks what the editor draws over the masked sketch for item index, if anything. */
    protected void assertOverlay(int index) {
    }

    @Before
    public void setUp() {
        setAppSettings();
        // AsyncTasks run their background part at once; their results still wait for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void pickedItemMasksTheSketch() {
        open();
        assertShows(picked());
        // The sketch of a flat red area is white.
        Bitmap shown = ((BitmapDrawable) image(R.id.imgCroppdImage).getDrawable()).getBitmap();
        // assertSame demands the very bitmap object kept in AppStore.maskBitmap, not an equal
        // copy.
        assertSame(AppStore.maskBitmap, shown);
        assertEquals(Color.WHITE, shown.getPixel(40, 100));
    }

    @Test
    public void tapOnAnotherItemInTheStripSwitchesTheMask() {
        open();
        // Item 5's AddIcon is tapped. The mask must change and the stored selection must read "5",
        // the string form open() also uses.
        item(activity.findViewById(R.id.AppAddRecyclerView), 5).findViewById(R.id.AddIcon).performClick();
        idle();
        assertShows(5);
        assertEquals("5", new FilterPreviewLoader(activity).getSelection());
    }

    @Test
    public void nextOpensTheFilterScreenWithTheMaskedSnapshot() {
        open();
        next();
        assertTrue(filterScreen().isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer)));
        Bitmap snapshot = AppStore.previewBitmap;
        // The snapshot is 320 x 320. The mask is rendered at that size so alpha can be compared at
        // the corner, which the mask leaves transparent, and at the centre (160, 160).
        assertEquals(320, snapshot.getWidth());
        assertEquals(320, snapshot.getHeight());
        Bitmap mask = render(drawable(mask(picked())), 320, 320);
        assertEquals(0, Color.alpha(mask.getPixel(0, 0)));
        // Outside the mask the snapshot is transparent.
        assertEquals(0, Color.alpha(snapshot.getPixel(0, 0)));
        assertEquals(Color.alpha(mask.getPixel(160, 160)), Color.alpha(snapshot.getPixel(160, 160)));
        // The filter screen starts on the first curve, which leaves the snapshot as it is.
        assertTrue(shownFiltered().sameAs(snapshot));
    }

    @Test
    public void theFilterScreenStaysAfterRotation() {
        open();
        next();
        activity = rotate(activity);
        assertTrue(filterScreen().isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer)));
    }

    @Test
    public void tapOnACurveChangesTheImageOnlyOnce() {
        open();
        next();
        Bitmap before = shownFiltered();
        // The second tap on the curve already chosen must not produce a new bitmap. assertSame
        // compares identity, so even an equal re-render fails.
        tapCurve(2);
        Bitmap after = shownFiltered();
        assertFalse(after.sameAs(before));
        tapCurve(2);
        assertSame(after, shownFiltered());
    }

    @Test
    public void resetRestoresTheFirstCurveAndASaveWritesWhatTheScreenShows() throws Exception {
        open();
        next();
        tapCurve(2);
        activity.findViewById(R.id.imgReset).performClick();
        // Confirms the reset dialog with its positive button.
        answer(DialogInterface.BUTTON_POSITIVE);
        // The first curve leaves the reset image (the photo) as it is.
        assertTrue(shownFiltered().sameAs(AppStore.tempBitmap));

        // Captured before the tap, which saves and finishes. idle then delivers the save task's
        // result, which waits on the main looper.
        Bitmap screen = screenOf(activity.findViewById(R.id.drawing_view_container));
        activity.findViewById(R.id.imgButtonImage).performClick();
        idle();
        assertSavedAsShown(screen, savedAndShared(activity));
    }

    @Test
    public void nextSavesTheJpegFinishesAndOpensShare() throws Exception {
        open();
        next();
        activity.findViewById(R.id.imgButtonImage).performClick();
        idle();
        savedAndShared(activity);
        // One save must leave exactly one file in the gallery directory.
        assertEquals(1, galleryDir().listFiles().length);
    }

    @Test
    public void backOnEitherScreenAsksAreYouSure() {
        open();
        activity.onBackPressed();
        assertEquals("Are you sure?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // On the masked screen "No" keeps the activity. After next(), "Yes" on the filter screen
        // finishes it.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        next();
        activity.onBackPressed();
        assertEquals("Are you sure?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    // As the picker does: the photo into AppStore, the picked item into the stored selection, then
    // the editor started with the intent its start method builds.
    protected void open() {
        Application app = RuntimeEnvironment.getApplication();
        // A 200 x 200 red photo with a blue square at x 100 to 179 and y 60 to 139. The same
        // object goes into both statics.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int y = 60; y < 140; y++) {
            for (int x = 100; x < 180; x++) {
                photo.setPixel(x, y, Color.rgb(40, 160, 220));
            }
        }
        AppStore.tempBitmap = photo;
        AppStore.pickedPhoto = photo;
        // The selection is stored before the start, as the picker does it.
        select(app, String.valueOf(picked()));
        // The file URI names photo.png in the cache directory. Nothing writes that file here; the
        // pixels come from AppStore.
        activity = startEditor(editor(), this::startFrom, Uri.fromFile(new File(app.getCacheDir(), "photo.png")));
    }

    protected void next() {
        // The same button is next on the masked screen and save on the filter screen.
        activity.findViewById(R.id.imgButtonImage).performClick();
        idle();
    }

    private void tapCurve(int position) {
        item(activity.findViewById(R.id.curve_List), position).performClick();
        idle();
    }

    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private void assertShows(int index) {
        // Renders the maskable layout, then the mask drawable at the same size, and compares only
        // alpha every 16 pixels within 2. The cut shape is checked, not the colours.
        assertOverlay(index);
        View masked = activity.findViewById(R.id.imgMaskableFrameLayout);
        Bitmap drawn = render(masked);
        Bitmap mask = render(drawable(mask(index)), drawn.getWidth(), drawn.getHeight());
        for (int y = 0; y < drawn.getHeight(); y += 16) {
            for (int x = 0; x < drawn.getWidth(); x += 16) {
                assertTrue(Math.abs(Color.alpha(mask.getPixel(x, y)) - Color.alpha(drawn.getPixel(x, y))) <= 2);
            }
        }
    }

    protected ImageView image(int id) {
        return activity.findViewById(id);
    }

    protected int drawableId(String name) {
        // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
        // Resources.NotFoundException.
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    private Drawable drawable(String name) {
        return activity.getDrawable(drawableId(name));
    }

    private Bitmap shownFiltered() {
        return filtered(activity.findViewById(R.id.MainGPUImageView));
    }

    private static Bitmap render(View view) {
        // The view must already be laid out, since a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Bitmap render(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // setBounds stretches the drawable over the whole bitmap, so its alpha lines up pixel for
        // pixel with a view rendered at the same size.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
