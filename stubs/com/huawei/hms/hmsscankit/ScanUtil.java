// Stand-in for the Huawei Scan Kit's ScanUtil (com.huawei.hms.hmsscankit, not served by any registry): decodes
// frames and draws codes with ZXing.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.qrcode.detector.Detector;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.huawei.hms.ml.scan.HmsScanFrame;
import com.huawei.hms.ml.scan.HmsScanFrameOptions;
import com.huawei.hms.ml.scan.HmsScanResult;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public final class ScanUtil {

    private ScanUtil() {
    }

    /** Reads the codes of the asked types in a frame; with multi mode off, the first one only. */
    public static HmsScanResult decode(Context context, HmsScanFrame frame, HmsScanFrameOptions options) {
        LuminanceSource source;
        YuvImage yuv = frame.getYuvImage();
        if (yuv != null) {
            source = new PlanarYUVLuminanceSource(yuv.getYuvData(), yuv.getStrides()[0], yuv.getHeight(),
                    0, 0, yuv.getWidth(), yuv.getHeight(), false);
        } else {
            Bitmap bitmap = frame.getBitmap();
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(source));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        // Only the QR and Code 128 flags are mapped to ZXing formats; Scan Kit reads many more
        // formats, whose flags this stub ignores.
        if ((options.getScanTypes() & HmsScanBase.QRCODE_SCAN_TYPE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if ((options.getScanTypes() & HmsScanBase.CODE128_SCAN_TYPE) != 0) {
            formats.add(BarcodeFormat.CODE_128);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        Result[] results;
        try {
            results = options.isMultiMode()
                    ? new GenericMultipleBarcodeReader(reader).decodeMultiple(image, hints)
                    : new Result[]{reader.decode(image, hints)};
        } catch (NotFoundException e) {
            return new HmsScanResult(qrCodeSeen(image, formats) ? HmsScanResult.ZOOM_NEEDED : HmsScanResult.NOT_FOUND,
                    new HmsScan[0]);
        }
        List<HmsScan> scans = new ArrayList<>();
        for (Result result : results) {
            scans.add(new HmsScan(result.getText(), 1.0, bounds(result.getResultPoints())));
        }
        return new HmsScanResult(HmsScanResult.FOUND, scans.toArray(new HmsScan[0]));
    }

    /** A QR code's finder patterns are found although the code could not be read. */
    private static boolean qrCodeSeen(BinaryBitmap image, EnumSet<BarcodeFormat> formats) {
        try {
            return formats.contains(BarcodeFormat.QR_CODE) && new Detector(image.getBlackMatrix()).detect() != null;
        } catch (Exception e) {
            return false;
        }
    }

    private static Rect bounds(ResultPoint[] points) {
        Rect rect = new Rect();
        for (int i = 0; points != null && i < points.length; i++) {
            int x = Math.round(points[i].getX());
            int y = Math.round(points[i].getY());
            if (i == 0) {
                rect.set(x, y, x, y);
            } else {
                rect.union(x, y);
            }
        }
        return rect;
    }

    /** Draws content as a code of the given HmsScanBase type, width x height pixels. */
    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption option)
            throws WriterException {
        // Only QR and Code 128 can be drawn here; any other type throws, though Scan Kit draws
        // more formats.
        BarcodeFormat format;
        if (type == HmsScanBase.QRCODE_SCAN_TYPE) {
            format = BarcodeFormat.QR_CODE;
        } else if (type == HmsScanBase.CODE128_SCAN_TYPE) {
            format = BarcodeFormat.CODE_128;
        } else {
            throw new WriterException("unsupported code type " + type, null);
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        if (option.getMargin() >= 0) {
            hints.put(EncodeHintType.MARGIN, option.getMargin());
        }
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException(e.getMessage(), e);
        }
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? option.getColor() : option.getBackgroundColor();
            }
        }
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
