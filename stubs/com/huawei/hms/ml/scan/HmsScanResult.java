// Stand-in for the Huawei Scan Kit's HmsScanResult (com.huawei.hms.ml.scan, not served by any registry).
package com.huawei.hms.ml.scan;

public class HmsScanResult {

    public static final int FOUND = 0;
    public static final int NOT_FOUND = 0x1000;
    /** A code is in the frame but too small or blurred to read: zoom in. */
    public static final int ZOOM_NEEDED = 0x1002;

    private final int state;
    private final HmsScan[] hmsScans;

    public HmsScanResult(int state, HmsScan[] hmsScans) {
        this.state = state;
        this.hmsScans = hmsScans;
    }

    public int getState() {
        return state;
    }

    public HmsScan[] getHmsScans() {
        return hmsScans;
    }
}
