package app.typing;

import Z3zZZZz.zZzZ_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Referenced from BoundedType, and its zZzZ_2 names ActivityNames.
 */
@zZzZ_2(ActivityNames.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ClassMarker {
}
