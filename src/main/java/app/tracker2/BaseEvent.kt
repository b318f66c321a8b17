/*
 * Empty open base type that event classes such as DefaultEvent extend.
 */
package app.tracker2

open class BaseEvent
