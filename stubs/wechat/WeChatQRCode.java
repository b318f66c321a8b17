// Stand-in for the WeChat QR detector (OpenCV wechat_qrcode): ZXing finds and decodes the QR codes in a BGR Mat.
package wechat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.detector.MultiDetector;
import com.google.zxing.qrcode.decoder.Decoder;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import java.util.ArrayList;
import java.util.List;

public final class WeChatQRCode {

    private WeChatQRCode() {
    }

    /**
     * Returns the text of each QR code in the BGR image and adds, for each, a 4x2 float Mat of its
     * corners (top-left, top-right, bottom-right, bottom-left) to points.
     */
    public static List<String> detectAndDecode(Mat img, List<Mat> points) {
        Mat gray = new Mat();
        // A one-channel Mat fails here, while OpenCV's WeChatQRCode also takes grayscale.
        Imgproc.cvtColor(img, gray, Imgproc.COLOR_BGR2GRAY);
        int w = gray.cols(), h = gray.rows();
        byte[] lum = new byte[w * h];
        gray.get(0, 0, lum);
        gray.release();
        List<String> texts = new ArrayList<>();
        DetectorResult[] found;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(lum, w, h, 0, 0, w, h, false)));
            found = new MultiDetector(bitmap.getBlackMatrix()).detectMulti(null);
        } catch (NotFoundException e) {
            return texts;
        }
        for (DetectorResult d : found) {
            try {
                texts.add(new Decoder().decode(d.getBits()).getText());
            } catch (ReaderException e) {
                continue;
            }
            points.add(corners(d.getPoints(), d.getBits().getWidth()));
        }
        return texts;
    }

    /** The outer corners from the three finder-pattern centres, which sit 3.5 modules inside them. */
    private static Mat corners(ResultPoint[] p, int dimension) {
        ResultPoint bl = p[0], tl = p[1], tr = p[2];
        float step = 3.5f / (dimension - 7);
        float ux = (tr.getX() - tl.getX()) * step, uy = (tr.getY() - tl.getY()) * step;
        float vx = (bl.getX() - tl.getX()) * step, vy = (bl.getY() - tl.getY()) * step;
        Mat mat = new Mat(4, 2, CvType.CV_32F);
        mat.put(0, 0, new float[] {
                tl.getX() - ux - vx, tl.getY() - uy - vy,
                tr.getX() + ux - vx, tr.getY() + uy - vy,
                tr.getX() + bl.getX() - tl.getX() + ux + vx, tr.getY() + bl.getY() - tl.getY() + uy + vy,
                bl.getX() - ux + vx, bl.getY() - uy + vy});
        return mat;
    }
}
