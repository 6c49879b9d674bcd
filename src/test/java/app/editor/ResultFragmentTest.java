/*
 * Robolectric tests, with native graphics, that open the editor on a generated two-colour photo
 * and check what it draws and how its controls behave. open writes the photo to a temporary PNG,
 * puts it in AppStore and starts the activity. The tests then click views and tap list items,
 * idling the main looper after each action so panel animations finish. ResultFragment's and the
 * activity's statics are reset before each test because they outlive a single test's activity, and
 * pixel checks compare against expected colours within small tolerances.
 */
package app.editor;

import static com.solrario.sketchartphotoeditor.SharedSteps.assertColor;
import static com.solrario.sketchartphotoeditor.SharedSteps.assertSavedAsShown;
import static com.solrario.sketchartphotoeditor.SharedSteps.filtered;
import static com.solrario.sketchartphotoeditor.SharedSteps.galleryDir;
import static com.solrario.sketchartphotoeditor.SharedSteps.item;
import static com.solrario.sketchartphotoeditor.SharedSteps.savedAndShared;
import static com.solrario.sketchartphotoeditor.SharedSteps.screenOf;
import static com.solrario.sketchartphotoeditor.SharedSteps.setAppSettings;
import static com.solrario.sketchartphotoeditor.SharedSteps.startEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.solrario.sketchartphotoeditor.My_Activitys.MainActivity;
import com.solrario.sketchartphotoeditor.My_Frag_Activity.Frag_Activity.CropResultFragmentActivity;
import com.solrario.sketchartphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.collage.AppStore;

/**
 * The sketch editor: CropResultFragmentActivity with ResultFragment, from a photo the
 * test makes, with the GPUImage stand-in's filters as the screen uses them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultFragmentTest {
    static final int SIZE = 100;

    CropResultFragmentActivity activity;
    ResultFragment fragment;

    @Before
    public void setUp() {
        setAppSettings();
        // Statics of the screen, as a fresh start of the app has them.
        ResultFragment.menuState = 0;
        CropResultFragmentActivity.textureBitmap = null;
    }

    @Test
    public void opensWithTheMaskOfThePhoto() throws Exception {
        open(photo(Color.RED, Color.WHITE));
        // Columns 45 and 55 sit five pixels either side of the seam at 50, one in each half.
        Bitmap shown = filtered(fragment.gpuImageView);
        assertEquals(SIZE, shown.getWidth());
        // Red falls under the mask's cut and turns black, white stays white: no colour is left.
        assertColor(Color.BLACK, shown.getPixel(45, 50), 2);
        assertColor(Color.WHITE, shown.getPixel(55, 50), 4);
        assertEquals(View.VISIBLE, view(R.id.LL_MainMenu).getVisibility());
    }

    @Test
    public void eachToolOpensItsPanelAndTheActionButtonClosesIt() throws Exception {
        open(photo(Color.RED, Color.WHITE));
        // Each row holds the tool button, the panel it opens and the menuState it sets.
        int[][] tools = {
                {R.id.LL_Vignette, R.id.LL_Seekbar, 1},
                {R.id.LL_Blend, R.id.toolbar_area, 2},
                {R.id.LL_Natural, R.id.natural_area, 3},
                {R.id.LL_Texture, R.id.texture_area, 4}};
        for (int[] tool : tools) {
            click(tool[0]);
            assertEquals(tool[2], ResultFragment.menuState);
            assertEquals(View.VISIBLE, view(tool[1]).getVisibility());
            assertEquals(View.GONE, view(R.id.LL_MainMenu).getVisibility());
            // Only the blend tool shows the margin seek bar.
            assertEquals(tool[0] == R.id.LL_Blend, view(R.id.fragment_padding).getVisibility() == View.VISIBLE);
            // The same action button closes any open tool and returns to state 0.
            click(R.id.imgButtonImage);
            assertEquals(0, ResultFragment.menuState);
            assertEquals(View.GONE, view(tool[1]).getVisibility());
            assertEquals(View.VISIBLE, view(R.id.LL_MainMenu).getVisibility());
        }
    }

    @Test
    public void aTapInEachStripChangesTheBlendedTexture() throws Exception {
        // A red photo gives a black mask, and a screen blend over black shows the texture itself.
        open(photo(Color.RED, Color.RED));
        // The three strips share one selected position, so each tap takes another position.
        int[][] strips = {
                {R.id.LL_Blend, R.id.blend_List, 1, R.drawable.img1},
                {R.id.LL_Natural, R.id.natural_list, 2, R.drawable.n2},
                {R.id.LL_Texture, R.id.texture_list, 3, R.drawable.sm3}};
        // Each strip is opened from the main menu, and the closing click at the end of the round
        // returns there.
        for (int[] strip : strips) {
            click(strip[0]);
            // Whether filterGroup is the same object shows whether the tap rebuilt the filter
            // chain.
            Object before = fragment.filterGroup;
            tap(strip[1], strip[2]);
            assertNotSame(before, fragment.filterGroup);
            // colourOf samples the drawable's centre pixel, which is compared with the displayed
            // centre.
            assertColor(colourOf(strip[3]), centre(fragment.gpuImageView.capture()), 3);
            // The same tap again builds nothing new.
            before = fragment.filterGroup;
            tap(strip[1], strip[2]);
            assertSame(before, fragment.filterGroup);
            click(R.id.imgButtonImage);
        }
    }

    @Test
    public void marginSeekBarFadesTheBlendStripTexture() throws Exception {
        // Runs AsyncTask work inline on the calling thread, so the work that onStopTrackingTouch
        // starts has finished before idle returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        open(photo(Color.RED, Color.RED));
        click(R.id.LL_Blend);
        tap(R.id.blend_List, 1);
        SeekBar margin = (SeekBar) view(R.id.seekBarMargin);
        margin.setProgress(0);
        // setProgress does not call onStopTrackingTouch, so the test calls it directly to start
        // the recompute.
        fragment.onStopTrackingTouch(margin);
        idle();
        // A fully transparent texture leaves the black mask.
        assertColor(Color.BLACK, centre(fragment.gpuImageView.capture()), 2);
        // The progress dialog shown during the work must be dismissed once the work ends.
        assertFalse(fragment.progressDialog.isShowing());
    }

    @Test
    public void vignetteSeekBarChangesTheCornersNotTheCentre() throws Exception {
        open(photo(Color.WHITE, Color.WHITE));
        // Progress 75 and progress 0 are compared on a white photo, where only the vignette can
        // change a pixel.
        Bitmap light = withVignette(75);
        Bitmap dark = withVignette(0);
        assertTrue(Color.red(light.getPixel(0, 0)) > 200);
        assertTrue(Color.red(dark.getPixel(0, 0)) < 80);
        assertTrue(Color.red(dark.getPixel(SIZE - 1, SIZE - 1)) < 80);
        assertColor(Color.WHITE, centre(light), 4);
        assertColor(Color.WHITE, centre(dark), 4);

        // The blend tool's margin bar leaves the vignette as it is.
        click(R.id.LL_Blend);
        ((SeekBar) view(R.id.seekBarMargin)).setProgress(75);
        click(R.id.imgButtonImage);
        // The corner is still below 80, so the vignette kept its progress-0 darkness after the
        // margin bar moved.
        assertTrue(Color.red(filtered(fragment.gpuImageView).getPixel(0, 0)) < 80);
    }

    @Test
    public void resetRestoresTheFirstTexture() throws Exception {
        open(photo(Color.RED, Color.RED));
        click(R.id.LL_Texture);
        tap(R.id.texture_list, 3);
        click(R.id.imgButtonImage);
        // Read before the reset so that the "no" answer can be checked against the texture still
        // shown.
        int texture = colourOf(R.drawable.sm3);

        answer(R.id.imgReset, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Are you sure?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertColor(texture, centre(fragment.gpuImageView.capture()), 3);

        answer(R.id.imgReset, DialogInterface.BUTTON_POSITIVE);
        // After "yes", selectedTexture is textureImages[0] again and the centre is black, as it
        // was at opening.
        assertEquals(fragment.textureImages[0], fragment.selectedTexture);
        assertColor(Color.BLACK, centre(fragment.gpuImageView.capture()), 2);
    }

    @Test
    public void backLeavesAToolThenAsksAndYesReturnsToMainActivity() throws Exception {
        open(photo(Color.RED, Color.WHITE));
        click(R.id.LL_Natural);
        // The first back only closes the open tool, and no dialog appears.
        activity.onBackPressed();
        idle();
        assertEquals(0, ResultFragment.menuState);
        assertEquals(View.VISIBLE, view(R.id.LL_MainMenu).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The second back, at the main menu, asks for confirmation, and "no" keeps the activity
        // running.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // "Yes" both finishes the editor and starts MainActivity.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingAToolThenSavingWritesTheScreenWithItsStartingVignette() throws Exception {
        open(photo(Color.RED, Color.WHITE));
        // Captured before the vignette tool runs. The save must still match it, so reapplying the
        // starting value must not change the picture.
        Bitmap screen = screenOf(fragment.gpuImageView);
        // The vignette tool applies the starting value 5 and redraws.
        click(R.id.LL_Vignette);
        click(R.id.imgButtonImage);
        assertSavedAsShown(screen, save());
    }

    @Test
    public void aSaveThatCannotMakeItsFileClosesTheDialogAndStays() throws Exception {
        open(photo(Color.RED, Color.WHITE));
        // A file where the gallery folder goes
        galleryDir().getParentFile().mkdirs();
        assertTrue(galleryDir().createNewFile());
        click(R.id.imgButtonImage);
        assertFalse(fragment.progressDialog.isShowing());
        // No share screen was started and the editor is not closing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** Opens the editor on the photo, as MainActivity does after a pick. */
    private void open(Bitmap photo) throws Exception {
        // A real file supplies the Uri that start receives, as a gallery pick would.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before start, in the same order onActivityResult uses: fill AppStore, then open the
        // editor.
        AppStore.tempBitmap = photo;
        activity = startEditor(CropResultFragmentActivity.class, CropResultFragmentActivity::start, Uri.fromFile(file));
        idle();
        // The fragment is in MainContainer only after the looper has run the start.
        fragment = (ResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    /** A photo with a left and a right half. */
    private static Bitmap photo(int left, int right) {
        // eraseColor fills the whole bitmap with the right colour, then the loop overwrites
        // columns 0 to SIZE/2 - 1, which is 0 to 49 for 100.
        Bitmap photo = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        photo.eraseColor(right);
        for (int x = 0; x < SIZE / 2; x++) {
            for (int y = 0; y < SIZE; y++) {
                photo.setPixel(x, y, left);
            }
        }
        return photo;
    }

    /** Opens the vignette tool, moves its seek bar and goes back to the main menu: the image shown. */
    private Bitmap withVignette(int progress) {
        click(R.id.LL_Vignette);
        ((SeekBar) view(R.id.seekbar)).setProgress(progress);
        click(R.id.imgButtonImage);
        return filtered(fragment.gpuImageView);
    }

    /** The action button at the main menu: the image saved into the file ShareActivity is opened with. */
    private Bitmap save() throws Exception {
        click(R.id.imgButtonImage);
        return savedAndShared(activity);
    }

    private void answer(int button, int which) {
        click(button);
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    private void tap(int list, int position) {
        item(view(list), position).performClick();
        idle();
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** Runs the main looper past the panels' animations (200 ms each, one after the other). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private int colourOf(int drawable) {
        // Decodes the whole resource and samples one point, its centre, as the screen checks do.
        return centre(BitmapFactory.decodeResource(activity.getResources(), drawable));
    }

    private static int centre(Bitmap bitmap) {
        // Uses integer halves: for a 100x100 bitmap this is pixel (50, 50).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
