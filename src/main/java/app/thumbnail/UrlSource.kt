/*
 * A ThumbnailSource with a URL and a mutable label and cache key, both empty by default.
 */
package app.thumbnail

class UrlSource(val url: String): ThumbnailSource() {
    var label: String = ""
    var cacheKey: String = ""
}
