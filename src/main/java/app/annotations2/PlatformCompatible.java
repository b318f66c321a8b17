/*
 * Marks types and methods with two optional flags, kept in class files but invisible to runtime
 * reflection.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@PlatformCompatible
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface PlatformCompatible {
  // Both flags default to false when omitted.
  boolean emulated() default false;

  boolean serializable() default false;
}
