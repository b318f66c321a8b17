/*
 * Holder class that cannot be instantiated, because its only constructor is private, and that
 * declares no members.
 */
package app.config2;

public final class StaticHolder {


    private StaticHolder() {
        // no instance
    }


}
