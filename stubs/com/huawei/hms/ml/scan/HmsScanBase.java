// Stand-in for the Huawei Scan Kit's code-type flags (com.huawei.hms.ml.scan, not served by any registry).
package com.huawei.hms.ml.scan;

public class HmsScanBase {

    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int CODE128_SCAN_TYPE = 1 << 1;
}
