/*
 * Drives the home activity under Robolectric: setUp sets the app controller's links, clears the
 * shared photo statics and starts the menu. Tests tap icons and then answer the photo pick each
 * tap starts for a result. answerPick returns a PNG written to the cache directory as the pick
 * result and hands back the editor intent the menu starts; AppStore is then checked for that
 * photo. Other tests walk the frame and shape grids through their AddIcon views, press back to
 * reach the rating dialog and its buttons, and check the intents the menu links fire. Dialogs and
 * started activities are read from Robolectric shadows after idling the main looper.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import static com.solrario.sketchartphotoeditor.SharedSteps.drag;
import static com.solrario.sketchartphotoeditor.SharedSteps.idle;
import static com.solrario.sketchartphotoeditor.SharedSteps.setAppSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.solrario.sketchartphotoeditor.GaandMaGhal.GandoSalo;
import com.solrario.sketchartphotoeditor.Ghelchoydi.Jhadhino;
import com.solrario.sketchartphotoeditor.My_Frag_Activity.Frag_Activity.CropResultFragmentActivity;
import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;
import com.solrario.sketchartphotoeditor.Sandas.TareeGhaarMaDohLadah;
import com.solrario.sketchartphotoeditor.Tusat.BeinChod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.collage.AppStore;
import app.collage.FilterPreviewLoader;
import app.ui.fragment.AppGridFragment;
import app.ui.fragment.FrameFragment;
import app.ui.fragment.MainMenuFragment;

/**
 * The home screen: the menu, the photo pick into each editor, the frame and shape grids,
 * back and the rating dialog, and the menu's links.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Expected targets of the menu links. setUp installs the first two in the app controller so
     * intents can be compared with them.
     */
    static final String MORE_APPS = "https://example.com/more-apps";
    static final String PRIVACY = "https://example.com/privacy";
    static final String STORE_PAGE = "market://details?id=com.solrario.sketchartphotoeditor";

    /**
     * Replaced by startMenu in the exit test, which needs a fresh menu.
     */
    MainActivity activity;

    @Before
    public void setUp() {
        setAppSettings();
        topupapps2018_AppController.setAdmobMoreApp(MORE_APPS);
        topupapps2018_AppController.setAdmobPrivacyPolicy(PRIVACY);
        // Cleared so a test can tell the pick set them. The cancelled-pick test relies on
        // tempBitmap staying null.
        AppStore.tempBitmap = null;
        AppStore.pickedPhoto = null;
        activity = startMenu();
    }

    @Test
    public void eachEffectPicksAPhotoAndOpensItsEditorWithIt() throws Exception {
        // The three arrays are read in step by index. Each icon gets its own colour, so a photo
        // left from an earlier pass cannot pass for the current one.
        int[] icons = {R.id.img_sketch, R.id.img_colorSketch, R.id.img_blend};
        Class<?>[] editors = {CropResultFragmentActivity.class, Jhadhino.class, GandoSalo.class};
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < icons.length; i++) {
            click(activity.findViewById(icons[i]));
            Uri photo = writePhoto("photo" + i, colors[i]);
            Intent editor = answerPick(photo);
            assertEquals(editors[i].getName(), editor.getComponent().getClassName());
            assertEquals(photo, editor.getData());
            // assertPhoto checks size 20 x 10 and the centre colour of the decoded photo.
            assertPhoto(AppStore.tempBitmap, colors[i]);
            // The colour sketch blends with the same photo.
            assertPhoto(AppStore.pickedPhoto, colors[i]);
        }
    }

    @Test
    public void theGridDragsToItsLastFrameWhichOpensTheFrameEditorWithThatFrame() throws Exception {
        click(activity.findViewById(R.id.img_frame));
        assertTrue(shownFragment() instanceof FrameFragment);
        ArrayList<View> cells = gridCells();
        // 40 frames in 3 columns: the first three share a row, the fourth starts the next.
        assertEquals(40, cells.size());
        // location gives window coordinates as {x, y}.
        int[] first = location(cells.get(0));
        assertEquals(first[1], location(cells.get(2))[1]);
        assertTrue(location(cells.get(1))[0] > first[0] && location(cells.get(2))[0] > location(cells.get(1))[0]);
        assertEquals(first[0], location(cells.get(3))[0]);
        assertTrue(location(cells.get(3))[1] > first[1]);


        // The last frame is past the bottom edge until a finger drags the grid up.
        View last = cells.get(39);
        // The finger moves 3000 pixels up. After that the last cell must be wholly on screen and
        // keep the first cell's size.
        assertFalse(wholeOnScreen(last));
        drag(shownFragment().getView().findViewById(R.id.AppAddRecyclerView), 0, -3000);
        assertTrue(wholeOnScreen(last));
        assertEquals(cells.get(0).getWidth(), last.getWidth());
        assertEquals(cells.get(0).getHeight(), last.getHeight());

        click(last);
        Intent editor = answerPick(writePhoto("frame", Color.YELLOW));
        assertEquals(TareeGhaarMaDohLadah.class.getName(), editor.getComponent().getClassName());
        // The frame editor's choice is read with getSelectedPosition, while the shape test reads
        // getSelection.
        assertEquals("39", new FilterPreviewLoader(activity).getSelectedPosition());
        assertPhoto(AppStore.tempBitmap, Color.YELLOW);
    }

    @Test
    public void shapeTwoOpensTheShapeEditorWithThatShape() throws Exception {
        click(activity.findViewById(R.id.img_Shape));
        assertTrue(shownFragment() instanceof AppGridFragment);
        ArrayList<View> cells = gridCells();
        // The shape grid holds 15 cells. Tapping the second stores "1".
        assertEquals(15, cells.size());

        click(cells.get(1));
        Intent editor = answerPick(writePhoto("shape", Color.CYAN));
        assertEquals(BeinChod.class.getName(), editor.getComponent().getClassName());
        assertEquals("1", new FilterPreviewLoader(activity).getSelection());
        assertPhoto(AppStore.tempBitmap, Color.CYAN);
    }

    @Test
    public void aCancelledPickStaysOnTheMenu() {
        click(activity.findViewById(R.id.img_sketch));
        // takePick checks the pick and removes it from the started list. A cancelled result with
        // no data must then start nothing and leave tempBitmap null and the menu shown.
        shadowOf(activity).receiveResult(takePick(), Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(AppStore.tempBitmap);
        assertTrue(shownFragment() instanceof MainMenuFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOnAGridReturnsToTheMenu() {
        for (int icon : new int[]{R.id.img_frame, R.id.img_Shape}) {
            click(activity.findViewById(icon));
            assertFalse(shownFragment() instanceof MainMenuFragment);
            activity.onBackPressed();
            idle();
            assertTrue(shownFragment() instanceof MainMenuFragment);
            // No dialog means back on a grid returns straight to the menu without the rating
            // dialog.
            assertNull(ShadowDialog.getLatestDialog());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void submittingFourStarsOpensTheStorePageThenBackLeaves() {
        Dialog dialog = openRatingDialog(4);
        click(dialog.findViewById(R.id.btnSubmit));
        assertFalse(dialog.isShowing());
        // Four stars must start a view of the store page, while two stars only show a toast and
        // start nothing.
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getData().toString());
        assertBackLeaves();
    }

    @Test
    public void submittingTwoStarsShowsTheToastThenBackLeaves() {
        Dialog dialog = openRatingDialog(2);
        click(dialog.findViewById(R.id.btnSubmit));
        assertFalse(dialog.isShowing());
        assertEquals("Your Rating Submitted Successfully...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertBackLeaves();
    }

    @Test
    public void notNowClosesTheDialogThenBackLeaves() {
        Dialog dialog = openRatingDialog(3);
        click(dialog.findViewById(R.id.btnLater));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertBackLeaves();
    }

    @Test
    public void exitLeavesAndBackThenLeavesTheNextMenu() {
        Dialog dialog = openRatingDialog(5);
        click(dialog.findViewById(R.id.btnExit));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // The next launch of the menu remembers that the dialog was answered.
        activity = startMenu();
        assertBackLeaves();
    }

    @Test
    public void eachMenuLinkFiresItsIntent() {
        click(activity.findViewById(R.id.tvPrivacyPolicy));
        assertView(PRIVACY, shadowOf(activity).getNextStartedActivity());
        click(activity.findViewById(R.id.img_magic));
        assertView(MORE_APPS, shadowOf(activity).getNextStartedActivity());
        click(activity.findViewById(R.id.ic_rateus));
        assertView(STORE_PAGE, shadowOf(activity).getNextStartedActivity());

        click(activity.findViewById(R.id.ic_mywork));
        assertEquals(GalleryViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the gallery also finishes the menu.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBannersFailureHidesItsContainer() {
        // The stand-in banner never fills, and BannerAdListener hears it.
        View container = ((MainMenuFragment) shownFragment()).getView().findViewById(R.id.adViewContainer);
        // GONE, not INVISIBLE, so the container takes no space.
        assertEquals(View.GONE, container.getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    MainActivity startMenu() {
        // setup runs create, start and resume. idle lets the menu fragment transaction run before
        // the check.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(shownFragment(menu) instanceof MainMenuFragment);
        return menu;
    }

    static void click(View view) {
        // performClick returns true only when a click listener ran, so a tap on a view with no
        // listener fails here.
        assertTrue(view.performClick());
        idle();
    }

    android.app.Fragment shownFragment() {
        return shownFragment(activity);
    }

    static android.app.Fragment shownFragment(Activity activity) {
        // Uses the platform android.app fragment manager, not the support one.
        return activity.getFragmentManager().findFragmentById(R.id.MainContainer);
    }

    /** The photo pick the last tap started (for a result), taken off the started list. */
    Intent takePick() {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MainActivity.PICK_IMAGE, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Clearing the started list lets answerPick see only the editor started by the answer.
        shadowOf(activity).clearNextStartedActivities();
        return pick.intent;
    }

    /** Answers the photo pick the last tap started with this photo; returns the editor it opened. */
    Intent answerPick(Uri photo) {
        // The result goes back with the pick's own intent, so the activity receives it under
        // PICK_IMAGE with the photo URI as data.
        shadowOf(activity).receiveResult(takePick(), Activity.RESULT_OK, new Intent().setData(photo));
        idle();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertNotNull(editor);
        return editor;
    }

    /** A 20 x 10 photo of one colour, written as a PNG file. */
    Uri writePhoto(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the exact colour comes back when the app decodes the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static void assertPhoto(Bitmap bitmap, int color) {
        assertNotNull(bitmap);
        assertEquals(20, bitmap.getWidth());
        assertEquals(10, bitmap.getHeight());
        assertEquals(color, bitmap.getPixel(10, 5));
    }

    /** The tappable icons of the grid shown in MainContainer, in item order. */
    ArrayList<View> gridCells() {
        ArrayList<View> cells = new ArrayList<>();
        collect(shownFragment().getView().findViewById(R.id.AppAddRecyclerView), cells);
        return cells;
    }

    static void collect(View view, ArrayList<View> cells) {
        // Depth-first in child order, so cells come out in item order. An AddIcon's own children
        // are not searched. Only views in the tree are found, so unbound RecyclerView items would
        // be missing.
        if (view.getId() == R.id.AddIcon) {
            cells.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }

    static boolean wholeOnScreen(View view) {
        Rect shown = new Rect();
        // getGlobalVisibleRect is false when nothing shows. Equal width and height mean nothing is
        // clipped: a 100-pixel cell with 30 pixels showing fails.
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    static int[] location(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return xy;
    }

    /** Back on the menu shows the rating dialog; sets its stars. */
    Dialog openRatingDialog(int stars) {
        // Back on the menu must show the rating dialog rather than finish.
        activity.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        return dialog;
    }

    void assertBackLeaves() {
        // Clearing the latest dialog first means a null afterwards proves that back showed no new
        // dialog.
        ShadowDialog.reset();
        activity.onBackPressed();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    static void assertView(String url, Intent intent) {
        // Compares the action and the data string.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
