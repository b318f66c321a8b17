package app.tracker

/**
 * Packs stored events and uploads the packs; SendEngine runs it.
 */
abstract class BaseSendWorker {
    abstract fun getLastEventId(): Long

    abstract fun getEventTypeIds(): LongArray

    abstract fun getWorkerName(): String

    /**
     * While this is true SendEngine skips sending, but events are still written to the store.
     */
    abstract fun isDisabled(): Boolean

    /** Returns true while packs are left to upload. */
    abstract fun sendPendingEvents(from: String): Boolean
}
