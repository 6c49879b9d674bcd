// Stand-in for GPUImage's GPUImageVignetteFilter, computed on the CPU: fades toward the colour from
// start to end of the distance from the centre (in image coordinates from 0 to 1).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class GPUImageVignetteFilter extends GPUImageFilter {
    /**
     * The centre and colour are fixed once built here, while the library's filter also has setters
     * for them.
     */
    private final PointF center;
    private final float[] color;
    private float start;
    private float end;

    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    public void setVignetteStart(float start) {
        this.start = start;
    }

    public void setVignetteEnd(float end) {
        this.end = end;
    }

    @Override
    void apply(int[] pixels, int width, int height) {
        for (int y = 0; y < height; y++) {
            float dy = (y + 0.5f) / height - center.y;
            for (int x = 0; x < width; x++) {
                float dx = (x + 0.5f) / width - center.x;
                // smoothstep(start, end, distance)
                float t = ((float) Math.sqrt(dx * dx + dy * dy) - start) / (end - start);
                t = Math.max(0f, Math.min(1f, t));
                t = t * t * (3f - 2f * t);
                int i = y * width + x;
                int pixel = pixels[i] & 0xff000000;
                for (int c = 0; c < 3; c++) {
                    int shift = 16 - 8 * c;
                    float value = ((pixels[i] >> shift) & 0xff) / 255f;
                    pixel |= clamp(value + (color[c] - value) * t) << shift;
                }
                pixels[i] = pixel;
            }
        }
    }
}
