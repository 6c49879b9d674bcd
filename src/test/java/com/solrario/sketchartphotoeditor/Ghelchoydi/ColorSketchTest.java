/*
 * Drives the colour sketch activity under Robolectric with native graphics. setUp puts a
 * half-grey, half-blue photo in AppStore.tempBitmap and a gradient colour photo in
 * AppStore.pickedPhoto. Each test starts the editor, reads the GPU view, taps a blend mode and
 * checks the new output. The multiply check rebuilds the expected image from the sketch read
 * before the tap and the colour photo scaled to the output size, so the editor must keep the
 * sketch at the view's size.
 */
package com.solrario.sketchartphotoeditor.Ghelchoydi;

import static com.solrario.sketchartphotoeditor.SharedSteps.assertBackAsksNoStaysYesReturnsHome;
import static com.solrario.sketchartphotoeditor.SharedSteps.assertColor;
import static com.solrario.sketchartphotoeditor.SharedSteps.assertSavedAsShown;
import static com.solrario.sketchartphotoeditor.SharedSteps.filtered;
import static com.solrario.sketchartphotoeditor.SharedSteps.finishTasks;
import static com.solrario.sketchartphotoeditor.SharedSteps.idle;
import static com.solrario.sketchartphotoeditor.SharedSteps.multiply;
import static com.solrario.sketchartphotoeditor.SharedSteps.pixelOfPhoto;
import static com.solrario.sketchartphotoeditor.SharedSteps.rotate;
import static com.solrario.sketchartphotoeditor.SharedSteps.savedAndShared;
import static com.solrario.sketchartphotoeditor.SharedSteps.screenOf;
import static com.solrario.sketchartphotoeditor.SharedSteps.setAppSettings;
import static com.solrario.sketchartphotoeditor.SharedSteps.startEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.solrario.sketchartphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.collage.AppStore;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The colour sketch editor: Jhadhino's BlendFragment blends the sketch of the photo
 * (AppStore.tempBitmap) with the colour photo (AppStore.pickedPhoto), from photos the test makes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorSketchTest {

    /**
     * Side of both made photos in pixels. The sketch probes go through pixelOfPhoto in these
     * coordinates.
     */
    private static final int SIZE = 40;

    @Before
    public void setUp() {
        setAppSettings();
        // Left half flat grey, right half flat dark blue; the colour photo is a gradient
        Bitmap photo = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Bitmap colour = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                photo.setPixel(x, y, x < SIZE / 2 ? Color.rgb(128, 128, 128) : Color.rgb(20, 30, 120));
                // Red grows by 6 per column and green by 6 per row, so at SIZE 40 they top out at
                // 39 * 6 = 234 and stay inside 0 to 255. Blue stays at 200.
                colour.setPixel(x, y, Color.rgb(x * 6, y * 6, 200));
            }
        }
        AppStore.tempBitmap = photo;
        // Both statics must be set before the editor starts, since it blends one with the other.
        AppStore.pickedPhoto = colour;
    }

    @Test
    public void multiplyGivesSketchTimesColourPhoto() throws Exception {
        Jhadhino activity = start();
        GPUImageView view = activity.findViewById(R.id.MainGPUImageView);
        Bitmap sketch = filtered(view);
        // The flat grey comes back white, the edge between the halves dark
        assertEquals(Color.WHITE, pixelOfPhoto(sketch, SIZE, 5, 20));
        // The darkest red along row 20 is taken over every column instead of probing one x,
        // because the dark line need not sit in a single column. It must come out below 128.
        int darkest = 255;
        for (int x = 0; x < SIZE; x++) {
            darkest = Math.min(darkest, Color.red(pixelOfPhoto(sketch, SIZE, x, 20)));
        }
        assertTrue(darkest < 128);

        activity.findViewById(R.id.FL_Multiply).performClick();
        idle();

        // The sketch was kept at the view's size, and the colour photo is scaled to it
        Bitmap out = filtered(view);
        // The expected image scales the colour photo with filtering to the output size. Any other
        // scaling in the editor would break the tolerance of 1 below.
        Bitmap colour = Bitmap.createScaledBitmap(AppStore.pickedPhoto, out.getWidth(), out.getHeight(), true);
        for (int x = 0; x < out.getWidth(); x += 13) {
            for (int y = 0; y < out.getHeight(); y += 13) {
                int expected = multiply(sketch.getPixel(x, y), colour.getPixel(x, y));
                assertColor(expected, out.getPixel(x, y), 1);
            }
        }
    }

    @Test
    public void linearDodgeBlendsAsLighten() {
        Jhadhino activity = start();
        GPUImageView view = activity.findViewById(R.id.MainGPUImageView);
        Bitmap sketch = filtered(view);
        activity.findViewById(R.id.FL_Linear_Dodge).performClick();
        idle();
        Bitmap linearDodge = filtered(view);
        // Linear dodge must change the image, and Lighten must then give a bitmap equal to it by
        // sameAs, so the two buttons are expected to blend alike.
        assertFalse(linearDodge.sameAs(sketch));
        activity.findViewById(R.id.FL_Lighten).performClick();
        idle();
        assertTrue(filtered(view).sameAs(linearDodge));
    }

    @Test
    public void aRotatedScreenHasOneEditorThatStillBlends() {
        Jhadhino activity = rotate(start());
        // After recreation exactly one fragment is attached to the platform fragment manager, so
        // rotation must not stack a second editor.
        assertEquals(1, activity.getFragmentManager().getFragments().size());
        GPUImageView view = activity.findViewById(R.id.MainGPUImageView);
        Bitmap sketch = filtered(view);
        activity.findViewById(R.id.FL_Multiply).performClick();
        idle();
        // After rotation the test checks only that multiply changes the image, not its exact
        // pixels.
        assertFalse(filtered(view).sameAs(sketch));
    }

    @Test
    public void saveWritesJpegOpensShareAndFinishes() throws Exception {
        Jhadhino activity = start();
        activity.findViewById(R.id.FL_Multiply).performClick();
        idle();
        // The screen is captured before the save tap, because the save finishes the activity.
        Bitmap screen = screenOf(activity.findViewById(R.id.MainGPUImageView));

        activity.findViewById(R.id.imgButtonImage).performClick();
        finishTasks();
        assertSavedAsShown(screen, savedAndShared(activity));
    }

    @Test
    public void backAsksNoStaysYesReturnsHome() {
        assertBackAsksNoStaysYesReturnsHome(start());
    }

    private static Jhadhino start() {
        // Starts the editor through its own start method, as the menu does.
        return startEditor(Jhadhino.class, Jhadhino::start, Uri.parse("content://photos/1"));
    }
}
