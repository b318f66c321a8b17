package opencv.loader;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OpenCvHelperTest {

    @Test
    public void loadsOpenCvOnce() {
        assertTrue(OpenCvHelper.isLoaded());
        // The second call must report loaded as well.
        assertTrue(OpenCvHelper.isLoaded());
    }
}
