package app.annotation;

import Z3zZZZz.Zzz3Z3z_2;
import Z3zZZZz.zZzZ_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Referenced by TypeAnnotation and ClassAnnotation. Its own zZzZ_2 meta-annotation gets an empty
 * list.
 */
@Zzz3Z3z_2
@zZzZ_2({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifier {
}
