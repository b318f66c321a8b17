package nullability.qualifiers;

import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Qualifier below {@link NullableTypeQualifier}. Its empty target keeps it
 * from being written in source code.
 */
@DefaultQualifierInHierarchy
@InvisibleQualifier
@SubtypeOf(NullableTypeQualifier.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface NullableNickname {}
