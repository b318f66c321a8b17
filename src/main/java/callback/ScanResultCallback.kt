package callback

/** What CameraxScanFragment reports to its host. */
interface ScanResultCallback {
    /** Called on the analysis thread with every code read in a frame and those the filter kept. */
    fun onScanResults(all: List<String>, filtered: List<String>)

    /** Called on the main thread when the user taps the arrow on one code of a frozen frame. */
    fun onItemClick(text: String)
}
