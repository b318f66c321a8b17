// Stand-in for the Huawei Scan Kit's HmsScanFrame (com.huawei.hms.ml.scan, not served by any registry): an NV21 frame or a bitmap.
package com.huawei.hms.ml.scan;

import android.graphics.Bitmap;
import android.graphics.YuvImage;

public class HmsScanFrame {

    private final YuvImage yuvImage;
    private final Bitmap bitmap;

    public HmsScanFrame(YuvImage yuvImage) {
        this.yuvImage = yuvImage;
        this.bitmap = null;
    }

    public HmsScanFrame(Bitmap bitmap) {
        this.yuvImage = null;
        this.bitmap = bitmap;
    }

    public YuvImage getYuvImage() {
        return yuvImage;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
