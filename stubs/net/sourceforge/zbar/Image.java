// Stand-in for zbar's Java binding (net.sourceforge.zbar): an image of grey bytes (Y800) to scan.
package net.sourceforge.zbar;

/**
 * This stub ignores format and always reads data as Y800, unlike zbar, which keeps the format.
 */
public class Image {
    final int width;
    final int height;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
