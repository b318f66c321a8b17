package app.tracker

/**
 * An event tracker of the open SDK; OpenTracker is the one in use.
 */
interface Tracker
