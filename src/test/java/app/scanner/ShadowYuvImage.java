package app.scanner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Robolectric has no native JPEG encoder for YuvImage: NV21 is turned into colours and compressed as a Bitmap. */
@Implements(YuvImage.class)
public class ShadowYuvImage {
    @RealObject private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] d = real.getYuvData();
        int w = real.getWidth(), size = w * real.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                int uv = size + (y / 2) * w + (x & ~1);
                float l = d[y * w + x] & 0xFF, v = (d[uv] & 0xFF) - 128, u = (d[uv + 1] & 0xFF) - 128;
                bitmap.setPixel(x - rect.left, y - rect.top, Color.rgb(clamp(l + 1.402f * v),
                        clamp(l - 0.344f * u - 0.714f * v), clamp(l + 1.772f * u)));
            }
        }
        return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(float c) {
        return Math.max(0, Math.min(255, Math.round(c)));
    }
}
