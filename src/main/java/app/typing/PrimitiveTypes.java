package app.typing;

import Z3zZZZz.ZZZZzZzzZZz_2;
import Z3zZZZz.zZZz3;
import Z3zZZZz.zZzZ_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lists the INT, LONG, FLOAT, DOUBLE and BOOLEAN kinds, and its zZzZ_2 names ContextAnnotation.
 */
@ZZZZzZzzZZz_2({zZZz3.INT, zZZz3.LONG, zZZz3.FLOAT, zZZz3.DOUBLE, zZZz3.BOOLEAN})
@zZzZ_2(ContextAnnotation.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface PrimitiveTypes {
}
