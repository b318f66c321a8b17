package nullability.qualifiers;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Top qualifier of its hierarchy, applied by default to {@code Void} and to
 * upper and lower bounds.
 */
@SubtypeOf({})
@DefaultQualifierInHierarchy
@DefaultFor(
    types = {Void.class},
    value = {TypeUseLocation.UPPER_BOUND, TypeUseLocation.LOWER_BOUND})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
public @interface BoundedTypeQualifier {}
