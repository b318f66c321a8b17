/*
 * Declares a ThumbnailSource subclass carrying only a URL string, without label or cache key.
 */
package app.thumbnail

class PlainUrlSource(
    val url: String
): ThumbnailSource()
