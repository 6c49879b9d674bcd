// Stand-in for GPUImage's contrast filter, computed on the CPU: 1.0 leaves the image as it is.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {
    private final float contrast;

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i] & 0xff000000;
            for (int shift = 16; shift >= 0; shift -= 8) {
                float value = ((pixels[i] >> shift) & 0xff) / 255f;
                pixel |= clamp((value - 0.5f) * contrast + 0.5f) << shift;
            }
            pixels[i] = pixel;
        }
    }
}
