// Stand-in for a pluggable type checker's meta-annotation values (checker-qual style; its org.checkerframework names do not fit): type-use locations.
package qualifiers;

public enum TypeUseLocation {
    UPPER_BOUND, LOWER_BOUND
}
