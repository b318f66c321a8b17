package quanotor;

import android.util.Base64;

import java.io.IOException;

final class Base64Util {

    /**
     * Base64 (standard alphabet, no line breaks) of len bytes of source from off; options 0 is the
     * only form the SDK uses.
     */
    static String encodeBytes(byte[] source, int off, int len, int options) throws IOException {
        // off and len select the slice: off 2 with len 3 encodes bytes 2 to 4 as four characters.
        return Base64.encodeToString(source, off, len, Base64.NO_WRAP);
    }
}
