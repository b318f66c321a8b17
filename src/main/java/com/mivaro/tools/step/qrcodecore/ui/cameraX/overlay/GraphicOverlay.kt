package com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.mivaro.smartlife.sdk.qrcodecore_camerax.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import util.ToastUtils

/**
 * A view which renders a series of custom graphics to be overlaid on top of an associated preview
 * (i.e., the camera preview). The creator can add graphics objects, update the objects, and remove
 * them, triggering the appropriate drawing and invalidation within the view.
 *
 *
 * Supports scaling and mirroring of the graphics relative the camera's preview properties.
 * Also supports a flash light switch callback.
 *
 *
 * Preview size updates are passed to this view via [setImageSize], which in turn
 * uses them to map the coordinates of the [OverlayGraphic] instances.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val lock = Any()
    private val graphics = mutableListOf<OverlayGraphic>()
    private val layerGraphics = mutableListOf<OverlayGraphic>()
    private var scale = 1f
    var imageWidth = 0
        private set
    var imageHeight = 0
        private set
    private var offsetY = 0f
    private var offsetX = 0f
    private var mirrored = false
    private val transformMatrix = Matrix()

    var touchX = 0f
    var touchY = 0f
    private var flashOn = false
    private var scanning= false
    private var refreshDelay = 0

    var overlayClickCallback: OverlayCallback? = null

    private var marginHorizontal = 0
    private var rectTopOffset = 0
    private var rectBottomOffset = 0
    private var rectWidth = 0
    private var borderSize = 0
    private var animTime = 0
    private var baseAnimTime = 0
    private var maskColor = 0
    private var borderColor = 0
    private var viewWidth = 0
    private var viewHeight = 0
    private val cornerRadius: Int
    private var customScanLineDrawable: Drawable? = null
    private val mScanLineBitmap by lazy { BitmapFactory.decodeResource(context.resources, R.drawable.scan_icon_scanline) }
    private lateinit var mFlashLightBitmap: Bitmap
    private var matrixDirty = true
    private var scanLineStep = 0
    private var frameArea:RectF? = null
    private var scanLineArea:RectF? = null
    private var flashLightArea:RectF? = null
    private val mPaint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }


    init {
        marginHorizontal = ToastUtils.dp2px(context, 30f)
        rectTopOffset = ToastUtils.dp2px(context, 120f)
        rectBottomOffset = ToastUtils.dp2px(context, 200f)
        borderSize = ToastUtils.dp2px(context, 1f)
        animTime = 2000
        maskColor = Color.parseColor("#99000000")
        borderColor = Color.parseColor("#D8D8D8")
        cornerRadius = ToastUtils.dp2px(context, 20f)
        readAttributes(context, attrs)
        baseAnimTime = animTime

        scanLineStep = ToastUtils.dp2px(context, 2f)

        // Any layout change can alter the view size, so the image-to-view matrix is recomputed on
        // the next draw.
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> matrixDirty = true }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GraphicOverlay)
        rectWidth = typedArray.getDimensionPixelSize(R.styleable.GraphicOverlay_qrcv_rectWidth, rectWidth)
        marginHorizontal = typedArray.getDimensionPixelSize(R.styleable.GraphicOverlay_qrcv_marginHorizontal, marginHorizontal)
        rectTopOffset = typedArray.getDimensionPixelSize(R.styleable.GraphicOverlay_qrcv_rectTopOffset, rectTopOffset)
        rectBottomOffset = typedArray.getDimensionPixelSize(R.styleable.GraphicOverlay_qrcv_rectBottomOffset, rectBottomOffset)
        borderSize = typedArray.getDimensionPixelSize(R.styleable.GraphicOverlay_qrcv_borderSize, borderSize)
        borderColor = typedArray.getColor(R.styleable.GraphicOverlay_qrcv_borderColor, borderColor)
        maskColor = typedArray.getColor(R.styleable.GraphicOverlay_qrcv_marskColor, maskColor)
        animTime = typedArray.getInteger(R.styleable.GraphicOverlay_qrcv_animTime, animTime)
        customScanLineDrawable = typedArray.getDrawable(R.styleable.GraphicOverlay_qrcv_customScanLineDrawable)
        typedArray.recycle()

        // A software layer gives the view its own bitmap, so the SRC_IN clear in drawMask removes
        // mask pixels there and lets the preview underneath show through.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Removes all graphics from the overlay.
     */
    fun clearGraphics() {
        synchronized(lock) { graphics.clear() }
        synchronized(lock) { layerGraphics.clear() }
        postInvalidate()
    }

    /**
     * Adds a graphic to the overlay.
     */
    fun addGraphic(graphic: OverlayGraphic) {
        // Does not redraw; the caller must invalidate after adding.
        synchronized(lock) { graphics.add(graphic) }
    }

    /**
     * Adds a graphic to the overlay.
     */
    fun addLayerGraphic(graphic: OverlayGraphic) {
        synchronized(lock) { layerGraphics.add(graphic) }
    }


    /**
     * Removes a graphic from the overlay.
     */
    fun removeGraphic(graphic: OverlayGraphic) {
        synchronized(lock) { graphics.remove(graphic) }
        synchronized(lock) { layerGraphics.remove(graphic) }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLayerGraphics(canvas)
        drawMask(canvas)
        drawScanLine(canvas)
        drawFlashLight(canvas)
        // Called after drawScanLine, so the position drawn now is the one computed on the previous
        // frame, and the next redraw is scheduled from here.
        updateScanLine()
        drawGraphics(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int,oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = width
        viewHeight = height
        rectWidth = viewWidth - marginHorizontal * 2
        // When the view is too short for a square frame plus both offsets, the frame shrinks to
        // the space left and animTime grows by the same ratio. Example: rectWidth 1000 and delta
        // 800 turn an animTime of 2000 into 2500. A view no taller than rectTopOffset +
        // rectBottomOffset keeps the full frame.
        animTime = baseAnimTime
        if (viewHeight < rectWidth + rectTopOffset + rectBottomOffset && viewHeight > rectTopOffset + rectBottomOffset) {
            val delta = viewHeight - rectTopOffset - rectBottomOffset
            animTime = animTime * rectWidth / delta
            rectWidth = delta
        }

        frameArea = frameRect(true)
        scanLineArea = scanLineRect(true)
        flashLightArea = flashLightRect(true)
    }

    fun setTopOffset(offset: Int) {
        rectTopOffset = offset
        // Rebuilds the frame, scan-line and flash areas from the new top offset.
        this.onSizeChanged(viewWidth, height, 0, 0)
        postInvalidate()
    }

    fun handleTouch(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchX = x
                touchY = y
            }
            MotionEvent.ACTION_UP -> {
                // Only a release within 20 px of the press on both axes counts as a tap; anything
                // longer is treated as a drag and ignored.
                if (abs(x - touchX) >= 20 || abs(y - touchY) >= 20) {
                    return false
                }
                // 点击的图形区域
                synchronized(lock) { graphics.toList() }.forEach {
                    if (it.hitTest(x, y)) {
                        touchX = 0F
                        touchY = 0F
                        overlayClickCallback?.onResultClick(it.contentText())
                        return true
                    }
                }
                // flashLightArea is set in onSizeChanged, so touches must not be handled before
                // the first layout.
                flashLightArea!!.let {
                    if (x in it.left..it.right && y in it.top..it.bottom) {
                        Log.d("GraphicOverlay", "ACTION_UP ------ 1 ------  ${abs(x - touchX)} ${abs(y - touchY)}")
                        val flashOn = !this.flashOn
                        setFlashLight(flashOn)
                        overlayClickCallback?.onFlashLightClick(flashOn)
                        return true
                    }
                }
            }
        }
        return false
    }

    fun setScanning(scanning: Boolean) {
        scanLineRect()
        this.scanning = scanning
        postInvalidate()

    }

    private fun setFlashLight(on: Boolean) {
        flashOn = on
        mFlashLightBitmap =if (on) {
            BitmapFactory.decodeResource(context.resources, R.drawable.qr_ic_flight_on)
        } else {
            BitmapFactory.decodeResource(context.resources, R.drawable.qr_ic_flight_off)
        }
        invalidate()
    }

    /**
     * Sets the camera attributes for size and facing direction, which informs how to transform image coordinates later.
     */
    fun setImageSize(width: Int, height: Int, mirrored: Boolean) {
        synchronized(lock) {
            imageWidth = width
            imageHeight = height
            this.mirrored = mirrored
            matrixDirty = true
        }
        postInvalidate()
    }

    /**
     * Recomputes scale, offsets and the transformation matrix from the image size to the view size.
     */
    private fun updateMatrix() {
        // Center-crop fit: the image is scaled to cover the view and the overflow is split evenly
        // on both sides. Example: a 1080x1920 view (0.5625) and a 480x640 image (0.75) give scale
        // = 1920 / 640 = 3 and offsetX = (1920 * 0.75 - 1080) / 2 = 180.
        if (matrixDirty && imageWidth > 0 && imageHeight > 0) {
            val viewAspectRatio = width.toFloat() / height
            val imageAspectRatio = imageWidth.toFloat() / imageHeight
            offsetX = 0f
            offsetY = 0f
            if (viewAspectRatio > imageAspectRatio) {
                scale = width.toFloat() / imageWidth
                offsetY = (width / imageAspectRatio - height) / 2
            } else {
                scale = height.toFloat() / imageHeight
                offsetX = (height * imageAspectRatio - width) / 2
            }
            transformMatrix.reset()
            transformMatrix.setScale(scale, scale)
            transformMatrix.postTranslate(-offsetX, -offsetY)
            if (mirrored) {
                // Mirroring flips about the view's vertical center line after scaling and
                // offsetting, matching what translateX does.
                transformMatrix.postScale(-1f, 1f, width / 2f, height / 2f)
            }
            matrixDirty = false
        }
    }

    /**
     * Draws the overlay with its associated graphic objects.
     */
    private fun drawGraphics(canvas: Canvas) {
        if (graphics.isNotEmpty()) {
            synchronized(lock) {
                updateMatrix()
                graphics.forEach { it.draw(canvas) }
            }
        }
    }

    private fun drawLayerGraphics(canvas: Canvas) {
        if (layerGraphics.isNotEmpty()) {
            synchronized(lock) {
                updateMatrix()
                layerGraphics.forEach { it.draw(canvas) }
            }
            // Opened after the layer graphics are drawn, so the mask and its cut-out act on this
            // layer while the layer graphics stay visible through the frame window.
            canvas.saveLayer(0F, 0F, width.toFloat(), height.toFloat(), null)

        }
    }
    private fun drawMask(canvas: Canvas) {
        val frameRect = frameRect()
        mPaint.style = Paint.Style.FILL
        mPaint.color = maskColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), mPaint)

        mPaint.color = Color.TRANSPARENT
        // With SRC_IN and a transparent source, the result keeps no alpha, so this clears the mask
        // inside the rounded frame and leaves a see-through window.
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawRoundRect(
            frameRect.left, frameRect.top,
            frameRect.right, frameRect.bottom,
            cornerRadius.toFloat(), cornerRadius.toFloat(), mPaint
        )
        mPaint.xfermode = null

        drawBorder(canvas)
    }

    private fun frameRect(force: Boolean = false): RectF {
        if (frameArea == null || force) {
            val rect = RectF()
            val centerX = viewWidth / 2f
            val frameLeft = centerX - rectWidth / 2f
            rect.left = frameLeft
            rect.top = rectTopOffset.toFloat()
            rect.right = frameLeft + rectWidth
            // The frame is a square with side rectWidth, centered horizontally and starting
            // rectTopOffset from the top.
            rect.bottom = (rectTopOffset + rectWidth).toFloat()
            frameArea = rect
        }
        return frameArea!!
    }
    private fun scanLineRect(force: Boolean = false): RectF {
        if (scanLineArea == null || force) {
            val frame = frameRect()
            val rect = RectF()
            rect.left = frame.left
            rect.top = frame.top
            rect.right = frame.right
            rect.bottom = rect.top + mScanLineBitmap.height
            scanLineArea = rect
        }
        return scanLineArea!!
    }
    private fun flashLightRect(force: Boolean = false): RectF {
        if (flashLightArea == null || force) {
            val frame = frameRect()
            val rect = RectF()
            // Sets mFlashLightBitmap, which is lateinit; drawFlashLight depends on this having run
            // first.
            mFlashLightBitmap = BitmapFactory.decodeResource(context.resources, if (flashOn) R.drawable.qr_ic_flight_on else R.drawable.qr_ic_flight_off)
            rect.left = frame.left + (frame.width() - mFlashLightBitmap.width) / 2f
            rect.right = rect.left + mFlashLightBitmap.width
            rect.bottom = frame.bottom - ToastUtils.dp2px(context, 30f)
            // The height is taken from the bitmap width, so the icon area is a square of that
            // width, centered horizontally and ending 30 dp above the frame bottom.
            rect.top = rect.bottom - mFlashLightBitmap.width
            flashLightArea = rect
            // Milliseconds per scan-line step, so that one sweep of the frame takes about
            // animTime. Example: animTime 2000, a 6 px step and a 900 px frame give 13 ms.
            refreshDelay = (animTime * 1f * scanLineStep / frame.height()).toInt()
        }
        return flashLightArea!!
    }

    private fun updateScanLine() {
        if (scanning) {
            val frame = frameRect()
            if (scanLineArea == null) {
                scanLineRect()
            } else {
                val rect = scanLineRect()
                rect.top += scanLineStep
                rect.bottom = rect.top + mScanLineBitmap.height
                // When the line reaches the frame bottom it wraps back to the frame top, giving a
                // looping sweep.
                if (rect.bottom >= frame.bottom) {
                    rect.top = frame.top
                    rect.bottom = rect.top + mScanLineBitmap.height
                }
            }
            // Only the frame region is redrawn, and only while scanning, so the animation stops as
            // soon as scanning is false.
            postInvalidateDelayed(refreshDelay.toLong(), frame.left.toInt(), frame.top.toInt(), frame.right.toInt(), frame.bottom.toInt())
        }
    }

    private fun drawScanLine(canvas: Canvas) {
        if (scanning) {
            val rect = scanLineRect()
            canvas.drawBitmap(mScanLineBitmap, null, rect, mPaint)
        }
    }

    private fun drawFlashLight(canvas: Canvas) {
        val rect = flashLightRect()
        canvas.drawBitmap(mFlashLightBitmap, null, rect, mPaint)
    }

    private fun drawBorder(canvas: Canvas) {
        val frameRect = frameRect()
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = borderSize.toFloat()
        mPaint.color = borderColor
        canvas.drawRoundRect(
            frameRect.left, frameRect.top,
            frameRect.right, frameRect.bottom,
            cornerRadius.toFloat(), cornerRadius.toFloat(), mPaint
        )
    }

    /**
     * Maps the scan frame from the view coordinate system back to the image coordinate system.
     */
    fun translateRect(imageWidth: Int, imageHeight: Int, rotation:Int): RectF {
        var width = imageWidth
        var height = imageHeight
        // A quarter turn (90 or 270) swaps width and height before the frame is mapped.
        if (rotation == 90 || rotation == 270) {
            width = imageHeight
            height = imageWidth
        }
        val scaleWidth: Float
        val scaleHeight: Float
        // 反向计算缩放比 传递过来 图片的宽高  view实际的宽高 求出比例
        val previewAspectRatio = width.toFloat() / height
        val viewAspectRatio =  this.width.toFloat() / this.height
        var viewW = 0f
        var viewH = 0f
        if (viewAspectRatio > previewAspectRatio) {
            scaleWidth = this.width.toFloat() / width
            scaleHeight = scaleWidth
            viewH = (this.width / previewAspectRatio - this.height) / 2
        } else {
            scaleHeight = this.height.toFloat() / height
            scaleWidth = scaleHeight
            viewW = (this.height * previewAspectRatio - this.width) / 2
        }
        val frame = frameRect()
        val rectTranslate = RectF()

        // 还有一些偏移量
        val offset = 30

        // Left and top move out by offset image pixels, while the width and height grow by the
        // same amount, so right and bottom keep their mapped positions. The bottom uses the frame
        // width because the frame is square.
        rectTranslate.left = ((frame.left + viewW) * 1.0f / scaleHeight) - offset
        rectTranslate.top = ((frame.top + viewH) * 1.0f / scaleWidth) - offset
        rectTranslate.right = rectTranslate.left + (frame.width() * 1.0f / scaleWidth) + offset
        rectTranslate.bottom = rectTranslate.top + (frame.width() * 1.0f / scaleHeight) + offset
        return rectTranslate
    }
    abstract class OverlayGraphic(private val overlay: GraphicOverlay, private val content: String) {
        /**
         * Draw the graphic on the supplied canvas. Drawing should use the following methods to
         * convert to view coordinates for the graphics that are drawn:
         *
         *  1. [OverlayGraphic.scaleValue] Adjusts a horizontal value of the supplied value from the preview scale to the view scale.
         *  2. [OverlayGraphic.translateX] or [OverlayGraphic.translateY] Adjusts an x or y value from the preview scale to the view scale.
         *
         * Note that not all of these methods may be necessary for a particular implementation.
         * For instance, if the graphic is a simple shape such as a circle, then only
         * [OverlayGraphic.scaleValue] is needed.
         *
         * @param canvas drawing canvas
         */
        abstract fun draw(canvas: Canvas)

        fun contentText() = content
        fun matrix() = overlay.transformMatrix
        fun isMirrored() = overlay.mirrored
        fun appContext(): Context = overlay.context.applicationContext

        protected fun drawText(canvas: Canvas, text: String?, x: Float, y: Float, paint: Paint?) {
            canvas.drawText(text!!, x, y, paint!!)
        }

        protected fun drawRect(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, paint: Paint?) {
            canvas.drawRect(left, top, right, bottom, paint!!)
        }

        fun invalidate() = overlay.postInvalidate()

        /**
         * Returns whether the given point hits this graphic.
         */
        open fun hitTest(x: Float, y: Float): Boolean {
            return false
        }

        /**
         * Adjusts a horizontal value of the supplied value from the preview scale to the view scale.
         */
        fun translateX(x: Float): Float {
            // For a mirrored preview the mapped x is reflected across the view width.
            return if (overlay.mirrored) {
                overlay.width - (scaleValue(x) - overlay.offsetX)
            } else {
                scaleValue(x) - overlay.offsetX
            }
        }

        /**
         * Adjusts a vertical value of the supplied value from the preview scale to the view scale.
         */
        fun translateY(y: Float): Float {
            return scaleValue(y) - overlay.offsetY
        }

        /**
         * Returns a scale-adjusted value.
         */
        fun scaleValue(value: Float): Float {
            return value * overlay.scale
        }

        /**
         * Colors the paint by the scaled distance: red tones below zero, blue tones otherwise.
         */
        fun applyDistanceColor(
            paint: Paint,
            canvas: Canvas,
            helperEnabled: Boolean,
            colorByRange: Boolean,
            realDistance: Float,
            rangeMin: Float,
            rangeMax: Float
        ) {
            if (!helperEnabled) {
                return
            }

            var leftDiff: Float
            var rightDiff: Float

            if (colorByRange) {
                // Clamping to ±0.001 keeps both divisors nonzero and on the correct side of zero
                // even for an empty range.
                leftDiff = min(-0.001f, scaleValue(rangeMin))
                rightDiff = max(0.001f, scaleValue(rangeMax))
            } else {
                leftDiff = -1 * canvas.width.toFloat()
                rightDiff = 1 * canvas.width.toFloat()
            }

            if (scaleValue(realDistance) < 0) {
                // Color strength grows with the distance as a share of the range. Example: a
                // scaled distance of -50 against leftDiff -100 gives 255 - 127 = 128, so the paint
                // becomes (255, 128, 128), a lighter red; at or past the range limit it becomes
                // pure red or pure blue.
                val locationToShow = 255 - RangeUtils.clamp(((scaleValue(realDistance) / leftDiff) * 255).toInt(), 0, 255)
                paint.setARGB(255, 255, locationToShow, locationToShow)
            } else {
                val locationToShow = 255 - RangeUtils.clamp(((scaleValue(realDistance) / rightDiff) * 255).toInt(), 0, 255)
                paint.setARGB(255, locationToShow, locationToShow, 255)
            }
        }
    }
}
