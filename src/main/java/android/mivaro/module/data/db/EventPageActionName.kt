package android.mivaro.module.data.db

/** Marks an Int that holds an event row's status (0 pending). */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class EventPageActionName
