package com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * An overlay that draws a bitmap.
 */
public class BitmapOverlay extends GraphicOverlay.OverlayGraphic {

    private final Bitmap bitmap;

    public BitmapOverlay(GraphicOverlay overlay, Bitmap bitmap) {
        // This graphic passes an empty string as the second base argument.
        super(overlay, "");
        this.bitmap = bitmap;
    }

    /**
     * With a null Paint the bitmap is drawn with default settings, placed by the overlay's
     * transformation matrix.
     */
    @Override
    public void draw(Canvas canvas) {
        // Draw the bitmap with the graphic's transformation matrix.
        canvas.drawBitmap(bitmap, matrix(), null);

    }
}
