package android.mivaro.module.data.db

/** Marks an Int that holds a pairing step (the stepId column of event_page_connect). */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class EventPageConnectStep
