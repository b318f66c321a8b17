package opencv.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class OpenCvHelperTest {

    @Test
    public void loadsOpenCvOnceAndItsCallsWork() {
        assertTrue(OpenCvHelper.isLoaded());
        assertTrue(OpenCvHelper.isLoaded());
        Mat mat = new Mat(2, 3, CvType.CV_8UC1);
        mat.put(0, 0, new byte[] {1, 2, 3, 4, 5, 6});
        Core.transpose(mat, mat);
        assertEquals(3, mat.rows());
        assertEquals(4.0, mat.get(0, 1)[0], 0);
    }
}
