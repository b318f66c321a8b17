package com.mivaro.smartlife.flutter.bridge

/** The result of a third-party sign-in, streamed to Flutter by AuthEventStreamHandler. */
object AuthEvents {
    /**
     * authCode is nullable, so a consumer must handle an event with no code.
     */
    data class Event(val errorCode: Int, val authCode: String?)
}
