package app.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;

import dev.renravex.mobile_scanner.TestFrames;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import opencv.loader.OpenCvHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = app.scan.ShadowYuvImage.class)
public class WeChatBarcodeAnalyzerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final List<List<? extends Map<String, ?>>> frames = new ArrayList<>();
    private byte[] jpeg;
    private int width, height;
    private final List<List<? extends Map<String, ?>>> scans = new ArrayList<>();
    private WeChatBarcodeAnalyzer analyzer;

    @Before
    public void setUp() {
        // Fails here, with a clear message, if OpenCV's native library is not loaded, rather than
        // somewhere inside the analyzer.
        assertTrue(OpenCvHelper.isLoaded());
        // The callback collects each frame's codes and keeps the last frame's JPEG and its size.
        analyzer = new WeChatBarcodeAnalyzer((barcodes, image, w, h) -> {
            frames.add(barcodes);
            jpeg = image;
            width = w;
            height = h;
            return Unit.INSTANCE;
        }, false, ApplicationProvider.getApplicationContext());
    }

    /**
     * Each file is scanned by path and then by Uri, so every call adds two entries to scans, path
     * first.
     */
    private void scan(File file) {
        analyzer.scanFile(file.getPath(), list -> { scans.add(list); return Unit.INSTANCE; });
        analyzer.scanUri(Uri.fromFile(file), list -> { scans.add(list); return Unit.INSTANCE; });
    }

    @Test
    public void imageFileAndUriGiveTheQrCodeWithItsCorners() throws Exception {
        // Version 1 at 6 px a module with a 4-module quiet zone: the symbol spans 87..213.
        scan(TestFrames.png(TestFrames.code(BarcodeFormat.QR_CODE, "device:42", 300, 300, 50, 50, 200, 200), tmp.getRoot()));
        assertEquals(2, scans.size());
        for (List<? extends Map<String, ?>> list : scans) {
            assertEquals(1, list.size());
            Map<String, ?> code = list.get(0);
            assertEquals("device:42", code.get("rawValue"));
            assertEquals(256, code.get("format"));
            assertEquals(7, code.get("type"));
            List<?> corners = (List<?>) code.get("corners");
            double[][] expected = {{87, 87}, {213, 87}, {213, 213}, {87, 213}};
            for (int i = 0; i < 4; i++) {
                Map<?, ?> point = (Map<?, ?>) corners.get(i);
                // Corners run clockwise from the top left, each within 3 px.
                assertEquals(expected[i][0], (Double) point.get("x"), 3);
                assertEquals(expected[i][1], (Double) point.get("y"), 3);
            }
        }
    }

    @Test
    public void imageWithoutCodeGivesEmptyListAndUnreadableImageGivesNull() throws Exception {
        // A zero-size code area leaves a picture with no code in it, which must give an empty list
        // rather than null.
        scan(TestFrames.png(TestFrames.code(BarcodeFormat.QR_CODE, "x", 200, 200, 0, 0, 0, 0), tmp.getRoot()));
        File broken = tmp.newFile("broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[] {1, 2, 3});
        }
        // Three bytes that decode as no image at all must give null, so an unreadable image stays
        // distinct from one without codes.
        scan(broken);
        assertEquals(0, scans.get(0).size());
        assertEquals(0, scans.get(1).size());
        // Entries 2 and 3 are the path and Uri results for the broken file.
        assertNull(scans.get(2));
        assertNull(scans.get(3));
    }

    @Test
    public void cameraFrameGivesTheCodesAndTheUprightJpeg() throws Exception {
        Bitmap picture = TestFrames.code(BarcodeFormat.QR_CODE, "frame:7", 320, 240, 60, 20, 200, 200);
        // The frame is rotated 90 degrees, so the reported size and the JPEG come back upright as
        // 240x320.
        TestFrames.Frame frame = TestFrames.frame(picture, 90);
        analyzer.analyze(frame);
        // The frame must be closed after analysis, whether codes were found or not, or CameraX
        // delivers no further frames.
        assertTrue(frame.closed);
        assertEquals(1, frames.size());
        assertEquals("frame:7", frames.get(0).get(0).get("rawValue"));
        assertEquals(240, width);
        assertEquals(320, height);
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(240, image.getWidth());
        assertEquals(320, image.getHeight());

        TestFrames.Frame empty = TestFrames.frame(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888), 0);
        analyzer.analyze(empty);
        assertTrue(empty.closed);
        // A frame without codes does not invoke the callback at all.
        assertEquals(1, frames.size());
    }
}
