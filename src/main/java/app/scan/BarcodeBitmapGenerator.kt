package app.scan

import android.graphics.Bitmap
import android.graphics.Color
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScanBase

/**
 * 条形码图片生成器（HMS 版）
 *
 * 借助 HMS Core Scan Kit 自带的 API 直接生成条形码
 *
 * 使用示例:
 *   val bitmap = BarcodeBitmapGenerator.generateQrBitmap(
 *       content = "https://www.example.com",
 *       size = 512
 *   )
 *
 */
object BarcodeBitmapGenerator {

    /**
     * 编码（内容编码）为二维码或者条形码Bitmap
     *
     * @param content         要编码的内容
     * @param width           期望生成的图片宽度Bitmap
     * @param height          期望生成的图片高度Bitmap
     * @param format          要生成的条形码类型，
     *                         例如 [HmsScanBase.QRCODE_SCAN_TYPE],
     *                         [HmsScanBase.AZTEC_SCAN_TYPE],
     *                         [HmsScanBase.PDF417_SCAN_TYPE] 或
     *                         [HmsScanBase.DATAMATRIX_SCAN_TYPE]
     * @param margin          边距（仅当大于 0 时设置）
     * @param color           条形码主色调
     * @param backgroundColor 条形码背景色
     * @return 指定的编码类型的Bitmap
     * @throws Exception 出现WriterException异常时抛出Exception(e)，例如内容编码失败
     */
    @Throws(Exception::class)
    fun generateBitmap(
        content: String,
        width: Int,
        height: Int,
        format: Int = HmsScanBase.QRCODE_SCAN_TYPE,
        margin: Int = 0,
        color: Int = Color.BLACK,
        backgroundColor: Int = Color.WHITE
    ): Bitmap {
        // 1. 构建条形码生成选项
        val optionsCreator = HmsBuildBitmapOption.Creator().apply {
            // Both colors are always set; defaults give black on white.
            setBitmapBackgroundColor(backgroundColor)
            setBitmapColor(color)
        }

        // 2. 设置边距（仅当 margin > 0 时生效）
        if (margin > 0) {
            // With margin 0 or less no margin is set, so the Scan Kit default applies.
            optionsCreator.setBitmapMargin(margin)
        }
        val buildOptions = optionsCreator.create()

        // 3. 调用 HMS ScanUtil 生成条形码
        try {
            return ScanUtil.buildBitmap(
                content,    // 要编码的内容
                format,     // 条形码格式
                width,      // 期望的宽度
                height,     // 期望的高度
                buildOptions
            )
        } catch (e: WriterException) {
            // Encoding failures leave as a plain Exception wrapping the WriterException, so
            // callers catch Exception rather than the Scan Kit type.
            throw Exception(e)
        }
    }

    /**
     * 生成二维码图片（便捷方法）
     *
     * @param content         二维码内容
     * @param size            期望生成的图片尺寸（正方形）
     * @param margin          边距（仅当大于 0 时设置）
     * @param color           条形码主色调
     * @param backgroundColor 条形码背景色
     * @return 二维码 Bitmap
     */
    @Throws(Exception::class)
    fun generateQrBitmap(
        content: String,
        size: Int,
        margin: Int = 0,
        color: Int = Color.BLACK,
        backgroundColor: Int = Color.WHITE
    ): Bitmap {
        // Square QR code of side size; other formats need generateBitmap.
        return generateBitmap(
            content = content,
            width = size,
            height = size,
            format = HmsScanBase.QRCODE_SCAN_TYPE,
            margin = margin,
            color = color,
            backgroundColor = backgroundColor
        )
    }
}
