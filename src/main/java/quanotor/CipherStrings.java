package quanotor;

/**
 * The encryption parameters of the event upload (cipher transformation, charset, key, algorithm),
 * kept encoded in the SDK. Their encoded values are not part of this source and nothing here decodes
 * them: each call throws, so EventUploader drops every event at the encryption step and the
 * collector receives nothing.
 */
final class CipherStrings {
    /**
     * All eight arrays are empty, and nothing here reads them.
     */
    static final byte[] transformationData = {};
    static final byte[] transformationMask = {};
    static final byte[] charsetData = {};
    static final byte[] charsetMask = {};
    static final byte[] keyData = {};
    static final byte[] keyMask = {};
    static final byte[] algorithmData = {};
    static final byte[] algorithmMask = {};

    static String decodeString(byte[] data, byte[] mask, int part) {
        // data, mask and part are not read. Every call throws, so no caller ever gets a value
        // back.
        throw new IllegalStateException("the upload's encryption parameters are not available");
    }

    static byte[] decodeBytes(byte[] data, byte[] mask, int part) {
        throw new IllegalStateException("the upload's encryption parameters are not available");
    }
}
