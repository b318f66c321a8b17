/*
 * Checker Framework type qualifier for any type use or type parameter; it is the default in its
 * hierarchy, sits at the top with no supertypes, is hidden from checker messages, and is discarded
 * after compilation.
 */
package app.annotations3;

import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@DefaultQualifierInHierarchy
@InvisibleQualifier
@SubtypeOf({})
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(value = {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarker {
}
