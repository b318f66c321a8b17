package config

/** The share configuration that ShareSdk's init without a config and its config calls use. */
object ShareConfigHolder {
    /**
     * One process-wide ShareConfig; config and getInstance return the same object.
     */
    @JvmStatic
    val config = ShareConfig()

    @JvmStatic
    fun getInstance(): ShareConfig = config
}
