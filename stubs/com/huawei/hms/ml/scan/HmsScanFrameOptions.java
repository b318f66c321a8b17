// Stand-in for the Huawei Scan Kit's HmsScanFrameOptions (com.huawei.hms.ml.scan, not served by any registry).
package com.huawei.hms.ml.scan;

public class HmsScanFrameOptions {

    private final int scanTypes;
    private final boolean multiMode;

    private HmsScanFrameOptions(Creator creator) {
        scanTypes = creator.scanTypes;
        multiMode = creator.multiMode;
    }

    /** The HmsScanBase flags of the code types to read, or-ed together. */
    public int getScanTypes() {
        return scanTypes;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public static class Creator {
        private int scanTypes = HmsScanBase.QRCODE_SCAN_TYPE | HmsScanBase.CODE128_SCAN_TYPE;
        private boolean multiMode;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            scanTypes = type;
            for (int t : moreTypes) {
                scanTypes |= t;
            }
            return this;
        }

        public Creator setMultiMode(boolean multiMode) {
            this.multiMode = multiMode;
            return this;
        }

        /** Frames here come from a live preview; photo mode changes nothing in this stand-in. */
        public Creator setPhotoMode(boolean photoMode) {
            return this;
        }

        public HmsScanFrameOptions create() {
            return new HmsScanFrameOptions(this);
        }
    }
}
