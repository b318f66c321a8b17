package app.tracker

/**
 * Limits of the event store and its send engine: a pack is dropped after maxFailCount failed uploads;
 * packLimit events go in one pack, queryLimit packs are read per pass; pending events are written after
 * batchSize events or delayMs; event ids from lowerId to upperId are used, else fallbackId.
 */
class StoreConfig(
    val maxFailCount: Int = 3,
    val packLimit: Int = 100,
    val queryLimit: Int = 20,
    val batchSize: Int = 10,
    val delayMs: Long = 1000,
    val upperId: Long = Long.MAX_VALUE,
    val lowerId: Long = 0,
    val fallbackId: Long = 0,
    val eventTypeId: Long = 1,
)
