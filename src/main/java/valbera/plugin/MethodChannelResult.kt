package valbera.plugin

data class MethodChannelResult(
    val success: Boolean,
    val data: Any? = null
) {
    /**
     * Prints the same shape as the generated data-class string, with data shown as null when
     * absent.
     */
    override fun toString(): String {
        return "MethodChannelResult(success=$success, data=$data)"
    }
}
