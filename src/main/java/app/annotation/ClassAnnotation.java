package app.annotation;

import Z3zZZZz.Z3ZzZzz3z3Z3_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A runtime type-use annotation whose only non-standard meta-annotation names TypeQualifier.
 */
@Z3ZzZzz3z3Z3_2(TypeQualifier.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ClassAnnotation {

}
