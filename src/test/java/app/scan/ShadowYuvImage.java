package app.scan;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/** Robolectric lacks YuvImage's native JPEG encoder: this one turns the NV21 data to pixels and encodes those. */
@Implements(YuvImage.class)
public class ShadowYuvImage {

    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] data = real.getYuvData();
        int width = real.getWidth();
        int stride = real.getStrides()[0];
        // In NV21 the interleaved chroma starts right after the height rows of luma, each row
        // stride bytes long.
        int chroma = stride * real.getHeight();
        int[] pixels = new int[rect.width() * rect.height()];
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                int luma = (data[y * stride + x] & 0xff) - 16;
                // One chroma pair covers a 2x2 block: row y/2, and column x rounded down to even.
                int uv = chroma + (y / 2) * width + (x & ~1);
                // NV21 stores V before U in each pair.
                int v = (data[uv] & 0xff) - 128;
                int u = (data[uv + 1] & 0xff) - 128;
                // BT.601 limited-range conversion in fixed point (coefficients times 256, plus 128
                // to round). For example, luma 235 with neutral chroma gives (298 * 219 + 128) >>
                // 8 = 255.
                int r = clamp((298 * luma + 409 * v + 128) >> 8);
                int g = clamp((298 * luma - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((298 * luma + 516 * u + 128) >> 8);
                pixels[(y - rect.top) * rect.width() + x - rect.left] = 0xff000000 | r << 16 | g << 8 | b;
            }
        }
        // The quality argument goes straight to the platform JPEG encoder.
        return Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
