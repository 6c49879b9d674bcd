/*
 * Drives the share screen, the gallery grid and its full-image screen under Robolectric with
 * native graphics, checking which activity each tap or back press starts and with which extras.
 * Gallery tests write real JPEG files into galleryDir() with writeJpegs before they build
 * GalleryViewActivity. Share tests instead pass a FinalURI path to a file that no test here
 * creates, since only the Uri in the sent intent is compared. No activity is really launched: each
 * started intent is popped from the shadow's queue with getNextStartedActivity, so every check
 * sees only the intent from its own click.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import static com.solrario.sketchartphotoeditor.SharedSteps.galleryDir;
import static com.solrario.sketchartphotoeditor.SharedSteps.setAppSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrario.sketchartphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.collage.AppStore;

/**
 * ShareActivity, the My Creation gallery and its full view, with JPEGs the test writes
 * into <external storage>/<app_name>/Gallery/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAndGalleryTest {

    @Before
    public void setUp() {
        setAppSettings();
        // previewBitmap is static, so it gets a fresh object before every test;
        // profileImageShowsPreviewAndOpensGallery compares by identity (assertSame), so the screen
        // must show this exact bitmap.
        AppStore.previewBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void galleryShowsOneCellPerFile() throws Exception {
        // The activity is built only after the three files exist, and three files must give
        // exactly three ThemePreviewImage cells.
        writeJpegs("a.jpg", "b.jpg", "c.jpg");
        GalleryViewActivity gallery = Robolectric.buildActivity(GalleryViewActivity.class).setup().get();
        assertEquals(3, cells(gallery).size());
        assertEquals(View.GONE, gallery.findViewById(R.id.LL_NoDataFound).getVisibility());
    }

    @Test
    public void galleryShowsNoDataPanelWhenFolderIsEmptyOrMissing() {
        // Missing folder first, then an empty one.
        assertNoData();
        // mkdirs returns true only when it creates the folder, so this also proves the folder was
        // missing during the first assertNoData call.
        assertTrue(galleryDir().mkdirs());
        assertNoData();
    }

    @Test
    public void tapOnCellOpensFullViewOfThatFile() throws Exception {
        writeJpegs("a.jpg", "b.jpg");
        GalleryViewActivity gallery = Robolectric.buildActivity(GalleryViewActivity.class).setup().get();
        Set<String> opened = new HashSet<>();
        // Cell order is not assumed; the FileName extras are gathered in a set and compared to the
        // written names at the end.
        for (ImageView cell : cells(gallery)) {
            cell.performClick();
            Intent next = shadowOf(gallery).getNextStartedActivity();
            assertEquals(GalleryFullViewActivity.class.getName(), next.getComponent().getClassName());
            opened.add(next.getStringExtra("FileName"));
            // The popped intent is fed to a real full view, which shows the FileName extra
            // resolves to a loadable image (a non-null drawable).
            GalleryFullViewActivity full = Robolectric.buildActivity(GalleryFullViewActivity.class, next).setup().get();
            assertNotNull(full.galleryImage.getDrawable());
        }
        assertEquals(new HashSet<>(Arrays.asList("a.jpg", "b.jpg")), opened);
    }

    @Test
    public void doneInFullViewSharesThatFile() throws Exception {
        writeJpegs("a.jpg");
        GalleryFullViewActivity full = startFullView("a.jpg");
        full.findViewById(R.id.LL_Done).performClick();
        // Done goes through a chooser, so the SEND intent is unwrapped from it before its fields
        // are checked.
        Intent share = chooserTarget(shadowOf(full).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(new File(galleryDir(), "a.jpg")), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void touchSlidesHeaderOutAndSecondTouchBackIn() throws Exception {
        writeJpegs("a.jpg");
        GalleryFullViewActivity full = startFullView("a.jpg");
        View header = full.findViewById(R.id.header);
        // Each touch runs the looper for 1 s so the header animation ends before visibility is
        // read: the first touch gives GONE, the second VISIBLE.
        touch(full.galleryImage);
        assertEquals(View.GONE, header.getVisibility());
        touch(full.galleryImage);
        assertEquals(View.VISIBLE, header.getVisibility());
    }

    @Test
    public void eachShareButtonSendsTheFinalUriFile() throws Exception {
        // Facebook is targeted only when installed, so install a share handler for it.
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.katana.Share");
        // Registers an activity for the com.facebook.katana package in the shadow package manager;
        // the filter below makes it answer ACTION_SEND for any MIME type.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(facebook);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("*/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(facebook, filter);

        // The share screen is built only after the handler is registered; all five buttons are
        // then clicked on this one instance, each click's intent popped by assertShares.
        ShareActivity share = startShare();
        assertShares(share, R.id.imgWhatsup, "com.whatsapp", false);
        assertShares(share, R.id.imgInsta, "com.instagram.android", false);
        assertShares(share, R.id.imgSnapchat, "com.snapchat.android", false);
        assertShares(share, R.id.imgfacebook, "com.facebook.katana", false);
        // The imgMoreApp button is the only one that sends through a chooser and names no package.
        assertShares(share, R.id.imgMoreApp, null, true);
    }

    @Test
    public void facebookWithoutTheAppSendsToAnyHandler() {
        // Nothing is registered here, so the imgfacebook button must send a direct SEND with no
        // package and no chooser.
        assertShares(startShare(), R.id.imgfacebook, null, false);
    }

    @Test
    public void profileImageShowsPreviewAndOpensGallery() {
        ShareActivity share = startShare();
        ImageView profile = share.findViewById(R.id.profile_image);
        assertSame(AppStore.previewBitmap, ((BitmapDrawable) profile.getDrawable()).getBitmap());
        profile.performClick();
        assertEquals(GalleryViewActivity.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headerButtonAndBackReturnToMainActivity() {
        ShareActivity share = startShare();
        // A new activity is built for each path because the first one is already finishing and its
        // started intent has been consumed.
        share.findViewById(R.id.imgButtonImage).performClick();
        assertOpensMain(share);
        share = startShare();
        share.onBackPressed();
        assertOpensMain(share);
        GalleryViewActivity gallery = Robolectric.buildActivity(GalleryViewActivity.class).setup().get();
        gallery.findViewById(R.id.imgButtonImage).performClick();
        assertOpensMain(gallery);
        gallery = Robolectric.buildActivity(GalleryViewActivity.class).setup().get();
        gallery.onBackPressed();
        assertOpensMain(gallery);
    }

    /**
     * Draws one 8×8 red bitmap and compresses it at JPEG quality 90 into each named file,
     * overwriting any file of that name; the mkdirs result is ignored because the folder may
     * already exist.
     */
    private void writeJpegs(String... names) throws Exception {
        galleryDir().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(galleryDir(), name))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    /**
     * Builds a fresh gallery and requires both the visible no-data panel and zero cells.
     */
    private void assertNoData() {
        GalleryViewActivity gallery = Robolectric.buildActivity(GalleryViewActivity.class).setup().get();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.LL_NoDataFound).getVisibility());
        assertEquals(0, cells(gallery).size());
    }

    /** The grid cells' images, found under the recycler view. */
    private static List<ImageView> cells(Activity gallery) {
        List<ImageView> found = new ArrayList<>();
        collect(gallery.findViewById(R.id.recycler_view), found);
        return found;
    }

    /**
     * Depth-first walk: a view with the ThemePreviewImage id is added and, if it is a group, still
     * searched. The cast throws ClassCastException if a view with that id is not an ImageView.
     */
    private static void collect(View view, List<ImageView> found) {
        if (view.getId() == R.id.ThemePreviewImage) {
            found.add((ImageView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Builds the intent by hand with the FileName extra, the same extra a cell click was shown to
     * send.
     */
    private GalleryFullViewActivity startFullView(String fileName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryFullViewActivity.class);
        intent.putExtra("FileName", fileName);
        return Robolectric.buildActivity(GalleryFullViewActivity.class, intent).setup().get();
    }

    private ShareActivity startShare() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        // The extra is a plain file path; the sent stream must equal Uri.fromFile of this same
        // path.
        intent.putExtra("FinalURI", new File(galleryDir(), "final.jpg").getPath());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /** A touch down on the view, then the main looper runs the header animation to its end. */
    private static void touch(View view) {
        // Down and event time are both now; (5, 5) is the touch point and 0 the meta state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Fails unless the started intent is ACTION_CHOOSER, then returns the intent it wraps in
     * EXTRA_INTENT.
     */
    private static Intent chooserTarget(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Clicks a share button and checks the SEND intent it fires: its package and the FinalURI file. */
    private void assertShares(ShareActivity share, int buttonId, String expectedPackage, boolean viaChooser) {
        share.findViewById(buttonId).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        if (viaChooser) {
            // Unwrapping happens only for chooser buttons; chooserTarget would fail the test if
            // the button sent directly.
            sent = chooserTarget(sent);
        }
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // A null expectedPackage means the intent must name no package, so any handler may take
        // it.
        assertEquals(expectedPackage, sent.getPackage());
        assertEquals(Uri.fromFile(new File(galleryDir(), "final.jpg")), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Requires both that MainActivity was started and that the activity finishes itself.
     */
    private static void assertOpensMain(Activity activity) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
