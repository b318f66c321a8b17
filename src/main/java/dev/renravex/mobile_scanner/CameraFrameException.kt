/*
 * Defines an exception type that carries no message, cause or extra data.
 */
package dev.renravex.mobile_scanner

class CameraFrameException : Exception()
