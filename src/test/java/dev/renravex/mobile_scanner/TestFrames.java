package dev.renravex.mobile_scanner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Codes drawn with ZXing's writer, saved as PNG files, or handed over as camera frames. */
public final class TestFrames {

    /** A white bitmap of w x h with the code drawn at (x, y) in a size x codeHeight box. */
    public static Bitmap code(BarcodeFormat format, String text, int w, int h, int x, int y, int size, int codeHeight)
            throws Exception {
        // Every set module is drawn at (x + i, y + j), so the box must fit inside w x h or
        // setPixel throws.
        BitMatrix m = new MultiFormatWriter().encode(text, format, size, codeHeight);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        for (int i = 0; i < m.getWidth(); i++)
            for (int j = 0; j < m.getHeight(); j++)
                if (m.get(i, j)) b.setPixel(x + i, y + j, Color.BLACK);
        return b;
    }

    public static File png(Bitmap bitmap, File dir) throws IOException {
        File f = File.createTempFile("code", ".png", dir);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** A camera frame in NV21 layout (grey: V and U at 128) of the bitmap, as CameraX hands it over. */
    public static Frame frame(Bitmap bitmap, int rotation) {
        // For a 320 x 240 bitmap, size is 76800 and the NV21 buffer holds 115200 bytes.
        int w = bitmap.getWidth(), h = bitmap.getHeight(), size = w * h;
        byte[] nv21 = new byte[size * 3 / 2];
        for (int i = 0; i < size; i++)
            nv21[i] = (byte) Color.red(bitmap.getPixel(i % w, i / w));
        // A chroma value of 128 is neutral, so the frame carries no colour.
        for (int i = size; i < nv21.length; i++) nv21[i] = (byte) 128;
        return new Frame(nv21, w, h, rotation);
    }

    public static final class Frame implements ImageProxy {
        private final ImageProxy.PlaneProxy[] planes;
        private final int width, height, rotation;
        public boolean closed;

        Frame(byte[] nv21, int width, int height, int rotation) {
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            int size = width * height;
            // NV21 interleaves V then U after the luma. V starts at size and U at size + 1, both
            // with pixel stride 2. Each holds size / 2 - 1 bytes, so U ends exactly at the
            // buffer's end: for 320 x 240, U runs from 76801 to 115199.
            planes = new ImageProxy.PlaneProxy[] {
                    plane(nv21, 0, size, 1), plane(nv21, size + 1, size / 2 - 1, 2), plane(nv21, size, size / 2 - 1, 2)};
        }

        private ImageProxy.PlaneProxy plane(byte[] data, int offset, int length, int pixelStride) {
            // Slice makes position 0 of the buffer the plane's first byte instead of the array's.
            ByteBuffer buffer = ByteBuffer.wrap(data, offset, length).slice();
            return new ImageProxy.PlaneProxy() {
                // Chroma rows hold width / 2 samples at stride 2, so every plane has a row stride
                // of width.
                @Override public int getRowStride() { return width; }
                @Override public int getPixelStride() { return pixelStride; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            };
        }

        /**
         * Close only records the call, so tests can check that the analyzer closed every frame.
         */
        @Override public void close() { closed = true; }
        @Override public Rect getCropRect() { return new Rect(0, 0, width, height); }
        @Override public void setCropRect(Rect rect) { }
        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public ImageProxy.PlaneProxy[] getPlanes() { return planes; }
        @Override public Image getImage() { return null; }

        @Override public ImageInfo getImageInfo() {
            return new ImageInfo() {
                @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
                @Override public long getTimestamp() { return 0; }
                @Override public int getRotationDegrees() { return rotation; }
                @Override public Matrix getSensorToBufferTransformMatrix() { return new Matrix(); }
                @Override public void populateExifData(ExifData.Builder builder) { }
            };
        }
    }
}
