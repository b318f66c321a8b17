package app.tracker

/**
 * What OpenTrackerManager.init is given: the app id sent with every pack, and whether to start at once.
 */
class TrackConfig(private val appId: String?, private val autoStart: Boolean) {
    /**
     * May be null. It is returned as given.
     */
    fun getAppId(): String? = appId

    fun isAutoStart(): Boolean = autoStart
}
