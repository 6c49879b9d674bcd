// Stand-in for GPUImage's GPUImageToneCurveFilter, computed on the CPU: reads a Photoshop .acv curve file
// and maps each channel through its curve, then through the composite RGB curve.
package jp.co.cyberagent.android.gpuimage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    /** Lookup tables: composite RGB, red, green, blue; each starts as the identity. */
    private final int[][] curves = new int[4][256];

    public GPUImageToneCurveFilter() {
        for (int[] curve : curves) {
            for (int i = 0; i < 256; i++) {
                curve[i] = i;
            }
        }
    }

    /** .acv: big-endian shorts: version, curve count, then per curve a point count and (output, input) pairs. */
    public void setFromCurveFileInputStream(InputStream input) {
        try {
            DataInputStream in = new DataInputStream(input);
            in.readShort();
            int count = in.readShort();
            for (int c = 0; c < count; c++) {
                int points = in.readShort();
                int[] xs = new int[points];
                int[] ys = new int[points];
                for (int p = 0; p < points; p++) {
                    ys[p] = in.readShort();
                    xs[p] = in.readShort();
                }
                if (c < 4) {
                    curves[c] = spline(xs, ys);
                }
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** A natural cubic spline through the points, held flat past the first and last point. */
    private static int[] spline(int[] xs, int[] ys) {
        int n = xs.length;
        double[] y2 = new double[n];
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (double) (xs[i] - xs[i - 1]) / (xs[i + 1] - xs[i - 1]);
            double p = sig * y2[i - 1] + 2.0;
            y2[i] = (sig - 1.0) / p;
            u[i] = (double) (ys[i + 1] - ys[i]) / (xs[i + 1] - xs[i])
                    - (double) (ys[i] - ys[i - 1]) / (xs[i] - xs[i - 1]);
            u[i] = (6.0 * u[i] / (xs[i + 1] - xs[i - 1]) - sig * u[i - 1]) / p;
        }
        for (int k = n - 2; k >= 0; k--) {
            y2[k] = y2[k] * y2[k + 1] + u[k];
        }
        int[] curve = new int[256];
        int k = 0;
        for (int x = 0; x < 256; x++) {
            double y;
            if (x <= xs[0]) {
                y = ys[0];
            } else if (x >= xs[n - 1]) {
                y = ys[n - 1];
            } else {
                while (xs[k + 1] < x) {
                    k++;
                }
                double h = xs[k + 1] - xs[k];
                double a = (xs[k + 1] - x) / h;
                double b = (x - xs[k]) / h;
                y = a * ys[k] + b * ys[k + 1]
                        + ((a * a * a - a) * y2[k] + (b * b * b - b) * y2[k + 1]) * h * h / 6.0;
            }
            curve[x] = (int) Math.max(0, Math.min(255, Math.round(y)));
        }
        return curve;
    }

    @Override
    void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i] & 0xff000000;
            for (int c = 0; c < 3; c++) {
                int shift = 16 - 8 * c;
                pixel |= curves[0][curves[c + 1][(pixels[i] >> shift) & 0xff]] << shift;
            }
            pixels[i] = pixel;
        }
    }
}
