/*
 * Declares a Checker Framework type-use qualifier that sits directly below TypeQualifier and is
 * kept at runtime.
 */
package app.annotation;

import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * String literals get this qualifier, and it is also the default on lower bounds that are not
 * written out.
 */
@QualifierForLiterals(LiteralKind.STRING)
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@SubtypeOf(TypeQualifier.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeAnnotation {

}
