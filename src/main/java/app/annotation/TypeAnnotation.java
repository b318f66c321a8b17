package app.annotation;

import Z3zZZZz.ZZZZzZzzZZz_2;
import Z3zZZZz.Zz3zZ3z3_2;
import Z3zZZZz.zZZz3;
import Z3zZZZz.zZz3z_2;
import Z3zZZZz.zZzZ_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime for reflection and allowed on type uses and type parameters. Its meta-annotation
 * names TypeQualifier.
 */
@ZZZZzZzzZZz_2(zZZz3.STRING)
@zZz3z_2(Zz3zZ3z3_2.LOWER_BOUND)
@zZzZ_2(TypeQualifier.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeAnnotation {

}
