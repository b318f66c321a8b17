package valbera.plugin

data class ChannelResult(
    val success: Boolean,
    val payload: Any? = null
) {
    /**
     * The text says MethodChannelResult and data, not the class and property names.
     */
    override fun toString(): String {
        return "MethodChannelResult(success=$success, data=$payload)"
    }
}
