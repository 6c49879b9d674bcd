// Stand-in for GPUImage's two-input (blend) filter, computed on the CPU: setBitmap sets the second image.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public abstract class GPUImageTwoInputFilter extends GPUImageFilter {
    private Bitmap second;

    public void setBitmap(Bitmap bitmap) {
        second = bitmap;
    }

    /**
     * Blends each pixel with the second image scaled to this size; the second image's alpha weights
     * the blend, and the first image keeps its alpha.
     */
    @Override
    void apply(int[] pixels, int width, int height) {
        if (second == null) {
            return;
        }
        // The GPU reads a bitmap's stored colours as premultiplied; getPixels hands them back as
        // stored when the bitmap is not premultiplied (an opaque one drawn with alpha)
        boolean stored = !second.isPremultiplied();
        int[] overlay = new int[width * height];
        Bitmap.createScaledBitmap(second, width, height, true)
                .getPixels(overlay, 0, width, 0, 0, width, height);
        float[] base = new float[3];
        float[] over = new float[3];
        float[] out = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            float alpha = (overlay[i] >>> 24) / 255f;
            if (alpha == 0f) {
                continue;
            }
            for (int c = 0; c < 3; c++) {
                int shift = 16 - 8 * c;
                base[c] = ((pixels[i] >> shift) & 0xff) / 255f;
                over[c] = ((overlay[i] >> shift) & 0xff) / 255f;
                if (stored) {
                    over[c] = Math.min(1f, over[c] / alpha);
                }
            }
            blend(base, over, out);
            int pixel = pixels[i] & 0xff000000;
            for (int c = 0; c < 3; c++) {
                float value = Math.max(0f, Math.min(1f, out[c]));
                pixel |= clamp(base[c] + (value - base[c]) * alpha) << (16 - 8 * c);
            }
            pixels[i] = pixel;
        }
    }

    /** Blends base with overlay (r, g, b from 0 to 1) into out; by default channel by channel. */
    void blend(float[] base, float[] overlay, float[] out) {
        for (int c = 0; c < 3; c++) {
            out[c] = blend(base[c], overlay[c]);
        }
    }

    float blend(float base, float overlay) {
        return base;
    }
}
