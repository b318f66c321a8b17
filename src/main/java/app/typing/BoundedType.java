package app.typing;

import Z3zZZZz.Zz3zZ3z3_2;
import Z3zZZZz.zZzZ_2;
import Z3zZZZz.zzZZZZZ3zzZZ_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A runtime type-use annotation. It names ClassMarker and lists both EXPLICIT_LOWER_BOUND and
 * EXPLICIT_UPPER_BOUND.
 */
@Z3zZZZz.zZz3z_2(Zz3zZ3z3_2.LOWER_BOUND)
@zZzZ_2(ClassMarker.class)
@zzZZZZZ3zzZZ_2({Zz3zZ3z3_2.EXPLICIT_LOWER_BOUND, Zz3zZ3z3_2.EXPLICIT_UPPER_BOUND})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface BoundedType {
}
