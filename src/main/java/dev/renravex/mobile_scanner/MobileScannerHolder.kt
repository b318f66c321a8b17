/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package dev.renravex.mobile_scanner

class MobileScannerHolder
