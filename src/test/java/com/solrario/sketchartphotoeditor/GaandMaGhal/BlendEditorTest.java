/*
 * Drives the blend editor activity under Robolectric with native graphics. setUp resets
 * BlendFragment's static fields and puts a made photo in AppStore.tempBitmap. Each test starts the
 * editor on the sketch screen, and a tap on the image button moves it to the blend screen. Pixel
 * checks compare what the GPU view shows against multiplies and alpha-weighted mixes computed here
 * from AppStore.previewBitmap and a scaled copy of the img3 drawable. They rely on the sketch
 * screen handing its bitmap to the blend screen through that shared static.
 */
package com.solrario.sketchartphotoeditor.GaandMaGhal;

import static com.solrario.sketchartphotoeditor.SharedSteps.assertBackAsksNoStaysYesReturnsHome;
import static com.solrario.sketchartphotoeditor.SharedSteps.assertColor;
import static com.solrario.sketchartphotoeditor.SharedSteps.assertSavedAsShown;
import static com.solrario.sketchartphotoeditor.SharedSteps.filtered;
import static com.solrario.sketchartphotoeditor.SharedSteps.finishTasks;
import static com.solrario.sketchartphotoeditor.SharedSteps.idle;
import static com.solrario.sketchartphotoeditor.SharedSteps.item;
import static com.solrario.sketchartphotoeditor.SharedSteps.multiply;
import static com.solrario.sketchartphotoeditor.SharedSteps.pixelOfPhoto;
import static com.solrario.sketchartphotoeditor.SharedSteps.rotate;
import static com.solrario.sketchartphotoeditor.SharedSteps.savedAndShared;
import static com.solrario.sketchartphotoeditor.SharedSteps.screenOf;
import static com.solrario.sketchartphotoeditor.SharedSteps.setAppSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.SharedSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.collage.AppStore;

/**
 * The blend editor: GandoSalo's sketch screen (ImageEditFragment) and its blend screen
 * (BlendFragment with the texture strip), from a photo the test makes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlendEditorTest {

    /**
     * Side of the square photo in pixels. Probes such as x 5, 35 and SIZE / 2 are photo
     * coordinates, which pixelOfPhoto maps onto the larger shown bitmap.
     */
    private static final int SIZE = 40;
    // The texture strip's third item is img3
    private static final int TEXTURE = 2;

    @Before
    public void setUp() {
        setAppSettings();
        // BlendFragment keeps its blend name and source bitmap in static fields, which outlive a
        // single test, so they are reset here to stop one test's choice from reaching the next.
        BlendFragment.blendName = "ColorBlend";
        BlendFragment.sourceBitmap = null;
        // Left half flat grey, right half flat dark blue: the sketch is white but for the edge
        Bitmap photo = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        // Grey fills every pixel first, then columns 20 to 39 are overwritten with blue, so the
        // edge lies between x 19 and x 20.
        photo.eraseColor(Color.rgb(128, 128, 128));
        for (int x = SIZE / 2; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                photo.setPixel(x, y, Color.rgb(20, 30, 120));
            }
        }
        // The photo reaches the editor through this shared static, as the menu's pick leaves it.
        AppStore.tempBitmap = photo;
    }

    @Test
    public void editScreenShowsSketchSetsOpacityAndPassesItToBlend() {
        GandoSalo activity = startEditor();
        ImageView main = activity.findViewById(R.id.MainImageView);
        assertEquals(View.VISIBLE, main.getVisibility());
        // The cast holds only while the view's drawable is a BitmapDrawable.
        Bitmap sketch = ((BitmapDrawable) main.getDrawable()).getBitmap();
        // The sketch is what the GPU view showed, at the view's size
        assertEquals(activity.findViewById(R.id.MainGPUImageView).getWidth(), sketch.getWidth());
        // Flat grey comes back white, the edge between the halves as a dark line
        assertEquals(Color.WHITE, pixelOfPhoto(sketch, SIZE, 5, 20));
        assertEquals(Color.WHITE, pixelOfPhoto(sketch, SIZE, 35, 20));
        // x = SIZE / 2 = 20 is the first blue column, where the edge line falls. A red value under
        // 100 means dark there, since white has red 255.
        assertTrue(Color.red(pixelOfPhoto(sketch, SIZE, SIZE / 2, 20)) < 100);

        // The second opacity button must give an image alpha of 128, about half of 255.
        activity.findViewById(R.id.imgOpacity2).performClick();
        assertEquals(128, main.getImageAlpha());

        // The same image button that later saves moves here from the sketch screen to the blend
        // screen. idle lets the fragment transaction run before the lookup.
        activity.findViewById(R.id.imgButtonImage).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof BlendFragment);
        // sameAs proves the blend screen first shows the sketch unchanged, with no texture applied
        // yet.
        assertTrue(shown(activity).sameAs(sketch));
    }

    @Test
    public void textureThenMultiplyGivesMultiplyBlendOfTheTwo() {
        GandoSalo activity = openBlend();
        tapTextureThenMultiply(activity);

        Bitmap texture = texture(activity);
        Bitmap sketch = AppStore.previewBitmap;
        Bitmap out = shown(activity);
        // Every 13th pixel in each direction is sampled, which covers both halves and the edge.
        // Each sample must equal the per-channel multiply within 1 to allow for rounding.
        for (int x = 0; x < out.getWidth(); x += 13) {
            for (int y = 0; y < out.getHeight(); y += 13) {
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
        // setProgress alone does not call onStopTrackingTouch, so the test calls the listener
        // itself. finishTasks then runs the resulting rework before the view is read.
        seekBar.setProgress(128);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        finishTasks();

        Bitmap texture = texture(activity);
        Bitmap out = shown(activity);
        for (int x = 0; x < out.getWidth(); x += 13) {
            // Only row 10 is sampled, across the full width.
            int s = AppStore.previewBitmap.getPixel(x, 10);
            int m = multiply(s, texture.getPixel(x, 10));
            // Half the texture's alpha: halfway between the sketch and the full multiply
            int half = Color.rgb(mix(Color.red(s), Color.red(m)), mix(Color.green(s), Color.green(m)),
                    mix(Color.blue(s), Color.blue(m)));
            // The tolerance is 2 here because both the blend and mix round.
            assertColor(half, out.getPixel(x, 10), 2);
        }
    }

    @Test
    public void saveWritesJpegOpensShareAndFinishes() throws Exception {
        GandoSalo activity = openBlend();
        tapTextureThenMultiply(activity);
        Bitmap screen = screenOf(activity.findViewById(R.id.MainGPUImageView));

        activity.findViewById(R.id.imgButtonImage).performClick();
        finishTasks();
        assertSavedAsShown(screen, savedAndShared(activity));
    }

    @Test
    public void theBlendScreenStaysAfterRotation() {
        GandoSalo activity = rotate(openBlend());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof BlendFragment);
    }

    @Test
    public void backOnSketchScreenAsksNoStaysYesReturnsHome() {
        assertBackAsksNoStaysYesReturnsHome(startEditor());
    }

    @Test
    public void backOnBlendScreenAsksNoStaysYesReturnsHome() {
        assertBackAsksNoStaysYesReturnsHome(openBlend());
    }

    private static GandoSalo startEditor() {
        // Starts the editor through its own start method with a content URI. The pixels come from
        // AppStore.tempBitmap, set in setUp.
        return SharedSteps.startEditor(GandoSalo.class, GandoSalo::start, Uri.parse("content://photos/1"));
    }

    private GandoSalo openBlend() {
        GandoSalo activity = startEditor();
        // On the sketch screen the image button opens the blend screen.
        activity.findViewById(R.id.imgButtonImage).performClick();
        idle();
        return activity;
    }

    private void tapTextureThenMultiply(GandoSalo activity) {
        // Picks the texture at strip position TEXTURE through its AddIcon child, then picks
        // multiply. idle flushes the main looper so the view holds the blended result before it is
        // read.
        item(activity.findViewById(R.id.recyclerView), TEXTURE).findViewById(R.id.AddIcon).performClick();
        activity.findViewById(R.id.FL_Multiply).performClick();
        idle();
    }

    /** The texture as the blend scales it: to the sketch, which has the size of the screen's view. */
    private static Bitmap texture(GandoSalo activity) {
        // Decoded afresh and scaled with filtering to previewBitmap's size so that pixel (x, y)
        // lines up with the output.
        Bitmap texture = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img3);
        return Bitmap.createScaledBitmap(texture, AppStore.previewBitmap.getWidth(),
                AppStore.previewBitmap.getHeight(), true);
    }

    private static Bitmap shown(GandoSalo activity) {
        // Reads back what the GPU view renders, through SharedSteps.filtered.
        return filtered(activity.findViewById(R.id.MainGPUImageView));
    }

    private static int mix(int from, int to) {
        // Moves 128/255 of the way from from to to, the weight that progress 128 gives on a 0 to
        // 255 alpha scale. The integer product comes before the float division. Example: from 255
        // to 0 gives round(255 - 32640 / 255f) = round(127.0) = 127.
        return Math.round(from + (to - from) * 128 / 255f);
    }
}
