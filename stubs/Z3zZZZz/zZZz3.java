// Stand-in for a pluggable type checker's meta-annotation values (checker-qual style; its org.checkerframework names do not fit): literal kinds.
package Z3zZZZz;

public enum zZZz3 {
    STRING, INT, LONG, FLOAT, DOUBLE, BOOLEAN
}
