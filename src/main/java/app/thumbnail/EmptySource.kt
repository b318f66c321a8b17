/*
 * Declares a ThumbnailSource subclass that adds no fields or behavior.
 */
package app.thumbnail

class EmptySource: ThumbnailSource()
