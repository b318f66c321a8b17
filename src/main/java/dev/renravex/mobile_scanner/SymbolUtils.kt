/*
 * Turns scanner output into plain maps and integer codes. OpenCV point matrices become offset x/y
 * maps, decoded strings become barcode maps, zbar symbol types become BarcodeFormat codes, and
 * camera Image planes become JPEG bytes. The functions share no state, and only buildBarcodeList
 * calls another one, matToPointMaps.
 */
package dev.renravex.mobile_scanner

import model.BarcodeValueType
import model.BarcodeFormat

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image

import java.io.ByteArrayOutputStream

import net.sourceforge.zbar.Symbol

import org.opencv.core.Mat

/**
 * Each row is one point, with x from column 0 and y from column 1 (first channel only), plus the
 * offsets. For example, row (10, 20) with offsets 5 and 3 gives x 15.0 and y 23.0, and an empty
 * Mat gives an empty list.
 */
fun matToPointMaps(mat: Mat, offsetX: Int = 0, offsetY: Int = 0): List<Map<String, Double>> {
    val pts = mutableListOf<Map<String, Double>>()
    for (i in 0 until mat.rows()) {
        pts.add(
            mapOf(
                "x" to (mat.get(i, 0)[0] + offsetX),
                "y" to (mat.get(i, 1)[0] + offsetY)
            )
        )
    }
    return pts
}

fun imageToJpeg(image: Image): ByteArray {
    // Plane 0 followed by plane 2, packed as NV21 bytes
    val yBuffer = image.planes[0].buffer
    val uvBuffer = image.planes[2].buffer
    val ySize = yBuffer.remaining()
    val uvSize = uvBuffer.remaining()
    val nv21 = ByteArray(ySize + uvSize)
    yBuffer.get(nv21, 0, ySize)
    uvBuffer.get(nv21, ySize, uvSize)

    val yuvImage = YuvImage(
        nv21, ImageFormat.NV21,
        image.width, image.height, null
    )
    val out = ByteArrayOutputStream()
    yuvImage.compressToJpeg(
        Rect(0, 0, yuvImage.width, yuvImage.height), 50, out
    )
    return out.toByteArray()
}

/**
 * Symbol types not listed here map to UNKNOWN.
 */
fun symbolToFormat(symbol: Symbol): Int = when (symbol.type) {
    8   -> BarcodeFormat.EAN_8
    9   -> BarcodeFormat.UPC_E
    13  -> BarcodeFormat.EAN_13
    12  -> BarcodeFormat.UPC_A
    64  -> BarcodeFormat.QR_CODE
    93  -> BarcodeFormat.CODE_93
    128 -> BarcodeFormat.CODE_128
    39  -> BarcodeFormat.CODE_39
    38  -> BarcodeFormat.CODABAR
    else -> BarcodeFormat.UNKNOWN
}.intValue

// Corner points are not extracted from zbar symbols; always empty
fun symbolToPointMaps(symbol: Symbol, offsetX: Int = 0, offsetY: Int = 0): List<Map<String, Double>> = emptyList()

fun buildBarcodeList(
    pointList: List<Mat>,
    retList: List<String>,
    offsetX: Int = 0,
    offsetY: Int = 0
): List<Map<String, Any>> = retList.mapIndexed { index, rawValue ->
    val points = pointList[index]
    mapOf(
        "rawBytes"     to rawValue.toByteArray(Charsets.UTF_8),
        "rawValue"     to rawValue,
        "displayValue" to rawValue,
        "type"         to BarcodeValueType.text.rawValue,
        "format"       to BarcodeFormat.QR_CODE.intValue,
        "corners"      to matToPointMaps(points, offsetX, offsetY)
    )
}
