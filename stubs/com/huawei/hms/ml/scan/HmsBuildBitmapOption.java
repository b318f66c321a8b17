// Stand-in for the Huawei Scan Kit's HmsBuildBitmapOption (com.huawei.hms.ml.scan, not served by any registry).
package com.huawei.hms.ml.scan;

import android.graphics.Color;

public class HmsBuildBitmapOption {

    private final int color;
    private final int backgroundColor;
    /** The quiet zone in modules; -1 leaves the encoder's own. */
    private final int margin;

    private HmsBuildBitmapOption(Creator creator) {
        color = creator.color;
        backgroundColor = creator.backgroundColor;
        margin = creator.margin;
    }

    public int getColor() {
        return color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getMargin() {
        return margin;
    }

    public static class Creator {
        private int color = Color.BLACK;
        private int backgroundColor = Color.WHITE;
        private int margin = -1;

        public Creator setBitmapColor(int color) {
            this.color = color;
            return this;
        }

        public Creator setBitmapBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Creator setBitmapMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(this);
        }
    }
}
