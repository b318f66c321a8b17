package dev.renravex.mobile_scanner.analyzer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZbarScanningAnalyzerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final List<Object[]> frames = new ArrayList<>();
    private final List<List<? extends Map<String, ?>>> scans = new ArrayList<>();
    /**
     * The callback runs only for frames with a code, so frames.size() counts hits, not analyzed
     * frames.
     */
    private final ZbarScanningAnalyzer analyzer = new ZbarScanningAnalyzer((barcodes, image, w, h) -> {
        frames.add(new Object[] {barcodes, image, w, h});
        return Unit.INSTANCE;
    }, ApplicationProvider.getApplicationContext());

    private static Bitmap code128(String text) throws Exception {
        return TestFrames.code(BarcodeFormat.CODE_128, text, 320, 240, 20, 80, 280, 80);
    }

    /**
     * Each file is scanned by path and then by URI, so scans gains two entries per file in that
     * order.
     */
    private void scan(File file) {
        analyzer.scanFile(file.getPath(), list -> { scans.add(list); return Unit.INSTANCE; });
        analyzer.scanUri(Uri.fromFile(file), list -> { scans.add(list); return Unit.INSTANCE; });
    }

    @Test
    public void imageFileAndUriGiveTheCode128() throws Exception {
        scan(TestFrames.png(code128("SN-2024-0042"), tmp.getRoot()));
        assertEquals(2, scans.size());
        for (List<? extends Map<String, ?>> list : scans) {
            assertEquals(1, list.size());
            Map<String, ?> code = list.get(0);
            assertEquals("SN-2024-0042", code.get("rawValue"));
            assertArrayEquals("SN-2024-0042".getBytes(), (byte[]) code.get("rawBytes"));
            assertEquals(1, code.get("format"));
            assertEquals(7, code.get("type"));
        }
    }

    @Test
    public void imageWithoutCode128GivesEmptyListAndUnreadableImageGivesNull() throws Exception {
        // A readable code that is not Code 128 gives an empty list, while an unreadable file gives
        // null.
        scan(TestFrames.png(TestFrames.code(BarcodeFormat.CODE_39, "SN42", 320, 240, 20, 80, 280, 80), tmp.getRoot()));
        File broken = tmp.newFile("broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[] {1, 2, 3});
        }
        scan(broken);
        // Entries 0 and 1 come from the Code 39 file, and entries 2 and 3 from the broken file.
        assertEquals(0, scans.get(0).size());
        assertEquals(0, scans.get(1).size());
        assertNull(scans.get(2));
        assertNull(scans.get(3));
    }

    @Test
    public void cameraFrameFromAnUprightPhoneGivesTheCodeWithoutImageBytesAndEachFrameIsClosed() throws Exception {
        // the sensor lies turned by 90 degrees: the upright code's bars run along the frame's rows
        Matrix toSensor = new Matrix();
        toSensor.postRotate(-90);
        // Rotating by -90 turns the 320 x 240 picture into a 240 x 320 frame, and rotation 90
        // tells the analyzer to turn it back.
        TestFrames.Frame frame = TestFrames.frame(Bitmap.createBitmap(code128("LOT-77"), 0, 0, 320, 240, toSensor, false), 90);
        // The blank frame yields no callback but must still be closed.
        TestFrames.Frame empty = TestFrames.frame(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888), 0);
        analyzer.analyze(frame);
        analyzer.analyze(empty);
        assertTrue(frame.closed && empty.closed);
        assertEquals(1, frames.size());
        Object[] hit = frames.get(0);
        assertEquals("LOT-77", ((List<Map<String, ?>>) hit[0]).get(0).get("rawValue"));
        assertNull(hit[1]);
        // The size reported is the frame's own 240 x 320, not the upright 320 x 240.
        assertEquals(240, hit[2]);
        assertEquals(320, hit[3]);
    }
}
