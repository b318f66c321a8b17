// Stand-in for a pluggable type checker's meta-annotation values (checker-qual style; its org.checkerframework names do not fit): type-use locations.
package Z3zZZZz;

public enum Zz3zZ3z3_2 {
    LOWER_BOUND, EXPLICIT_LOWER_BOUND, EXPLICIT_UPPER_BOUND
}
