// Stand-in for GPUImage's Color blend filter, computed on the CPU: hue and saturation of the second image,
// luminosity of the first.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBlendFilter extends GPUImageTwoInputFilter {

    @Override
    void blend(float[] base, float[] overlay, float[] out) {
        // SetLum(overlay, Lum(base)), then clip into range keeping the luminosity
        float d = lum(base) - lum(overlay);
        for (int c = 0; c < 3; c++) {
            out[c] = overlay[c] + d;
        }
        float l = lum(out);
        float min = Math.min(out[0], Math.min(out[1], out[2]));
        float max = Math.max(out[0], Math.max(out[1], out[2]));
        for (int c = 0; c < 3; c++) {
            if (min < 0f) {
                out[c] = l + (out[c] - l) * l / (l - min);
            }
            if (max > 1f) {
                out[c] = l + (out[c] - l) * (1f - l) / (max - l);
            }
        }
    }

    private static float lum(float[] rgb) {
        return 0.3f * rgb[0] + 0.59f * rgb[1] + 0.11f * rgb[2];
    }
}
