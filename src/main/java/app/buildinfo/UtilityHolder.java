/*
 * Holds nothing; final with a private constructor, so it cannot be instantiated or subclassed.
 */
package app.buildinfo;

public final class UtilityHolder {

  private UtilityHolder() {}
}
