package model

/** Barcode formats as the scanner plugin reports them, by their integer value. */
enum class BarcodeFormat(val intValue: Int) {
    /**
     * Values other than UNKNOWN are distinct powers of two.
     */
    UNKNOWN(-1),
    CODE_128(1),
    CODE_39(2),
    CODE_93(4),
    CODABAR(8),
    EAN_13(32),
    EAN_8(64),
    QR_CODE(256),
    UPC_A(512),
    UPC_E(1024)
}
