// Stand-in for a play-services-basement API marker that the tree calls by this name (nested annotation z3zZZ_2).
package com.google.android.gms.common.api;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ZZ3ZzZzzz33z {
    @Documented
    @Retention(RetentionPolicy.CLASS)
    public @interface z3zZZ_2 {
    }

    private ZZ3ZzZzzz33z() {
    }
}
