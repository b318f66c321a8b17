/*
 * Draws an arrow bitmap over one detected code region on a GraphicOverlay and tests whether a tap
 * falls inside that region. The first draw maps the result's rect into overlay coordinates with
 * translateX and translateY and caches it in mBoundingBox. hitTest reads that cached box, so draw
 * must run before any hit test. The arrow is stretched into the box when the box is narrower than
 * the bitmap, and otherwise drawn at its own size, centred in the box.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log
import com.mivaro.smartlife.sdk.qrcodecore_camerax.R
import com.mivaro.tools.step.qrcodecore.ui.cameraX.analysis.AnalysisResult
import kotlin.math.max
import kotlin.math.min

class QrScanOverlayGraphic (
    overlay: GraphicOverlay,
    private val analysisResult: AnalysisResult
) : GraphicOverlay.OverlayGraphic(overlay, analysisResult.content) {

    /**
     * Set only on the first draw and not recomputed afterwards, so later draws and hit tests reuse
     * the first mapping.
     */
    private var mBoundingBox: RectF? = null

    val result: AnalysisResult
        get() =analysisResult

    private val mRectPaint: Paint
    private val mTextPaint: Paint
    private val mArrowPaint: Paint
    /**
     * Decoded once, on the first access in draw.
     */
    val mArrowImage: Bitmap by lazy {
        BitmapFactory.decodeResource(
            appContext().resources,
            R.drawable.icon_qr_scan_arrow
        )
    }

    override fun hitTest(x: Float, y: Float): Boolean {

        Log.d(
            "jdoe",
            " x:$x ,y:$y ,draw rect: ${mBoundingBox?.left} ${mBoundingBox?.top} ${mBoundingBox?.right} ${mBoundingBox?.bottom} ,content: ${analysisResult.content}"
        )

        // The comparisons are strict, so a tap exactly on an edge counts as outside.
        return y > mBoundingBox!!.top && y < mBoundingBox!!.bottom && x > mBoundingBox!!.left && x < mBoundingBox!!.right
    }

    override fun draw(canvas: Canvas) {
        if (null == mBoundingBox) {

            mBoundingBox = RectF(analysisResult.rect)
                .apply {
                    // min and max keep left no greater than right even if the horizontal
                    // translation reverses their order.
                    val left = translateX(left)
                    val right = translateX(right) //区域
                    this.left = min(left, right)
                    this.right = max(left, right)
                    top = translateY(top)
                    bottom = translateY(bottom)
                }.let { RectF(it) }
        }
        // Example: a 40 px wide box with a 64 px wide bitmap scales the arrow into the box; a box
        // from 100 to 300 instead centres it at xLeft = 100 + 100 - 32 = 168.
        if (mBoundingBox!!.width() < mArrowImage.width) {
            canvas.drawBitmap(mArrowImage, null, mBoundingBox!!, mRectPaint)
        } else {
            //绘制箭头
            val xLeft = mBoundingBox!!.left + (mBoundingBox!!.right - mBoundingBox!!.left) / 2f -
                mArrowImage.width / 2f
            val yTop = mBoundingBox!!.top + (mBoundingBox!!.bottom - mBoundingBox!!.top) / 2f -
                mArrowImage.height / 2f
            canvas.drawBitmap(mArrowImage, xLeft, yTop, mRectPaint)
        }
    }

    companion object {
        private const val WHITE_COLOR = Color.WHITE
        private const val BLACK_COLOR = Color.BLACK
        private const val STROKE_WIDTH = 4.0f
        private const val TEXT_SIZE = 54.0f
    }

    init {
        mRectPaint = Paint()
        mRectPaint.color = WHITE_COLOR
        mRectPaint.style = Paint.Style.STROKE
        mRectPaint.strokeWidth = STROKE_WIDTH

        mTextPaint = Paint()
        mTextPaint.color = BLACK_COLOR
        mTextPaint.textSize = TEXT_SIZE

        mArrowPaint = Paint()
        mArrowPaint.color = WHITE_COLOR
        mArrowPaint.style = Paint.Style.FILL
    }
}
