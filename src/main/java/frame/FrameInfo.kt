package frame

/** Size and rotation (degrees) of one camera frame. */
data class FrameInfo(val width: Int, val height: Int, val rotation: Int)
