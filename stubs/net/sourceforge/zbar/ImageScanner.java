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
        // Only Code 128 is mapped, so enabling any other symbology finds nothing here, unlike
        // zbar, which decodes many.
        FORMATS.put(Symbol.CODE128, BarcodeFormat.CODE_128);
    }

    private final Map<Integer, Boolean> enabled = new HashMap<>();
    private final List<Symbol> results = new ArrayList<>();

    /**
     * ENABLE switches a symbology on or off; for NONE it applies to all of them. The densities are
     * accepted, but ZXing picks its own scan lines in the rows and the columns.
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
        // the rows first; when they give nothing, the columns (the transposed image), as zbar scans both
        for (int pass = 0; pass < 2 && results.isEmpty(); pass++) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(pass == 0
                    ? new PlanarYUVLuminanceSource(image.data, image.width, image.height, 0, 0, image.width, image.height, false)
                    : new PlanarYUVLuminanceSource(columns(image), image.height, image.width, 0, 0, image.height, image.width, false)));
            try {
                for (Result r : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints)) {
                    // getDataBytes here is the text re-encoded as ISO-8859-1, not zbar's raw
                    // bytes; characters outside Latin-1 become '?'.
                    results.add(new Symbol(types.get(r.getBarcodeFormat()), r.getText(),
                            r.getText().getBytes(StandardCharsets.ISO_8859_1)));
                }
            } catch (NotFoundException e) {
                // nothing on these lines
            }
        }
        return results.size();
    }

    /** The grey image turned on its diagonal: its columns become rows. */
    private static byte[] columns(Image image) {
        byte[] columns = new byte[image.width * image.height];
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                columns[x * image.height + y] = image.data[y * image.width + x];
            }
        }
        return columns;
    }

    public List<Symbol> getResults() {
        return new ArrayList<>(results);
    }
}
