package com.quanotor.author;

/**
 * Screen size in pixels and density in dpi, recorded by quanotor.DisplayMetricsActivity; 0 until then.
 */
public class ScreenInfo {
    /**
     * Zero means not yet recorded; guard divisions and ratios against it.
     */
    public static int screenHeight;
    public static int screenWidth;
    public static int screenDensity;
}
