/*
 * Declares a ThumbnailSource subclass holding a single immutable text string.
 */
package app.thumbnail

class TextSource(val text: String): ThumbnailSource()
