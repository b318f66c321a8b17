package model

/** The kind of value a barcode holds, as the scanner plugin reports it. */
enum class BarcodeValueType(val rawValue: Int) {
    /**
     * Only text is listed; rawValue is the integer reported for it.
     */
    text(7)
}
