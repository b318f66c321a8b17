/*
 * Declares a final class whose private constructor stops any instance from being made.
 */
package io.telvitor.fastqrcodegen;

public final class zz3ZzZ3z3Z3_2 {
    private zz3ZzZ3z3Z3_2() {
    }
}
