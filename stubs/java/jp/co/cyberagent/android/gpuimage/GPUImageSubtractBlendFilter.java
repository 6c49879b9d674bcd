// Stand-in for GPUImage's Subtract blend filter, computed on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSubtractBlendFilter extends GPUImageTwoInputFilter {

    @Override
    float blend(float base, float overlay) {
        return base - overlay;
    }
}
