// Stand-in for the Huawei Scan Kit's HmsScan (com.huawei.hms.ml.scan, not served by any registry): one decoded code.
package com.huawei.hms.ml.scan;

import android.graphics.Rect;

public class HmsScan {

    /** The decoded text. */
    public final String originalValue;
    /** The zoom the code asks for to be read well; 1.0 when it was read as it is. */
    public final double zoomValue;
    /** Where the code lies in the frame, in the frame's pixels. */
    public final Rect borderRect;

    public HmsScan(String originalValue, double zoomValue, Rect borderRect) {
        this.originalValue = originalValue;
        this.zoomValue = zoomValue;
        this.borderRect = borderRect;
    }
}
