// Stand-in for GPUImage's Color Burn blend filter, computed on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBurnBlendFilter extends GPUImageTwoInputFilter {

    @Override
    float blend(float base, float overlay) {
        if (base >= 1f) {
            return 1f;
        }
        if (overlay <= 0f) {
            return 0f;
        }
        return 1f - Math.min(1f, (1f - base) / overlay);
    }
}
