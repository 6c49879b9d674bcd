// Stand-in for GPUImage's GPUImageFilter, computed on the CPU: the base of every filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {

    /** Changes the ARGB pixels of a width x height image (row by row) in place; this one leaves them. */
    void apply(int[] pixels, int width, int height) {
    }

    static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value * 255f)));
    }
}
