// Stand-in for GPUImage's filter group under its short name, computed on the CPU: a(filter) = addFilter.
package jp.co.cyberagent.android.gpuimage;

public class L extends GPUImageFilterGroup {

    public void a(GPUImageFilter filter) {
        addFilter(filter);
    }
}
