/*
 * Lists two scaling choices; ThumbnailRequest's scaleType defaults to SCALE.
 */
package app.thumbnail

enum class ScaleType {
    SCALE, //缩放
    QUALITY
}
