// Stand-in for GPUImage's Color Dodge blend filter, computed on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorDodgeBlendFilter extends GPUImageTwoInputFilter {

    @Override
    float blend(float base, float overlay) {
        if (base <= 0f) {
            return 0f;
        }
        if (overlay >= 1f) {
            return 1f;
        }
        return Math.min(1f, base / (1f - overlay));
    }
}
