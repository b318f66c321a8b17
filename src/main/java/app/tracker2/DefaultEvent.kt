/*
 * Holds one tracked event as a data class, with fixed identifiers and generic integer and string
 * slots that default to zero or empty.
 */
package app.tracker2

/**
 * Only currentSecond and remainSecond can change after construction, and pageId and pluginVer must
 * always be supplied.
 */
data class DefaultEvent constructor(
        val modelCode: Int,
        val eventCode: Int,
        var currentSecond: Long = 0L,
        var remainSecond: Long = 0L,
        val pageId: Int,
        val pluginVer: Int,
        val did: String? = "",
        val model: String? = "",
        val int1: Int = 0,
        val int2: Int = 0,
        val int3: Int = 0,
        val int4: Int = 0,
        val int5: Int = 0,
        val str1: String? = "",
        val str2: String? = "",
        val str3: String? = "",
        val rawStr: String? = "",
) : BaseEvent()
