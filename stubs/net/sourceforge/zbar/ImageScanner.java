// Stand-in for zbar's Java binding (net.sourceforge.zbar): scans Y800 images for the enabled symbologies with ZXing.
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageScanner {
    /** zbar symbology number to ZXing format, for the symbologies the app enables. */
    private static final Map<Integer, BarcodeFormat> FORMATS = new HashMap<>();

    static {
        FORMATS.put(Symbol.CODE128, BarcodeFormat.CODE_128);
    }

    private final Map<Integer, Boolean> enabled = new HashMap<>();
    private final List<Symbol> results = new ArrayList<>();

    /**
     * ENABLE switches a symbology on or off; for NONE it applies to all of them. The densities are
     * accepted, but ZXing picks its own scan lines.
     */
    public void setConfig(int symbol, int config, int value) {
        if (config != Config.ENABLE) return;
        if (symbol == Symbol.NONE) {
            for (Integer type : FORMATS.keySet()) enabled.put(type, value != 0);
        } else {
            enabled.put(symbol, value != 0);
        }
    }

    /** Scans the image; returns how many symbols were found, which {@link #getResults()} then holds. */
    public int scanImage(Image image) {
        results.clear();
        List<BarcodeFormat> formats = new ArrayList<>();
        Map<BarcodeFormat, Integer> types = new EnumMap<>(BarcodeFormat.class);
        for (Map.Entry<Integer, BarcodeFormat> e : FORMATS.entrySet()) {
            if (enabled.getOrDefault(e.getKey(), true)) {
                formats.add(e.getValue());
                types.put(e.getValue(), e.getKey());
            }
        }
        if (formats.isEmpty()) return 0;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                image.data, image.width, image.height, 0, 0, image.width, image.height, false)));
        try {
            for (Result r : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints)) {
                results.add(new Symbol(types.get(r.getBarcodeFormat()), r.getText(),
                        r.getText().getBytes(StandardCharsets.ISO_8859_1)));
            }
        } catch (NotFoundException e) {
            return 0;
        }
        return results.size();
    }

    public List<Symbol> getResults() {
        return new ArrayList<>(results);
    }
}
