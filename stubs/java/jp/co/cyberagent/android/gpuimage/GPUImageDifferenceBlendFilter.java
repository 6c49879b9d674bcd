// Stand-in for GPUImage's Difference blend filter, computed on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDifferenceBlendFilter extends GPUImageTwoInputFilter {

    @Override
    float blend(float base, float overlay) {
        return Math.abs(base - overlay);
    }
}
