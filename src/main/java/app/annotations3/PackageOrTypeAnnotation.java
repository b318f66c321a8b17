/*
 * Runtime-retained marker annotation allowed on packages and on type declarations (classes,
 * interfaces, enums and annotations), and included in Javadoc.
 */
package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PACKAGE,ElementType.TYPE})
public @interface PackageOrTypeAnnotation {

}
