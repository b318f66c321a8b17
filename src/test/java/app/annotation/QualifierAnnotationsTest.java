package app.annotation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import Z3zZZZz.Zz3zZ3z3_2;
import Z3zZZZz.zZz3z_2;
import Z3zZZZz.zZzZ_2;
import app.typing.BoundedType;
import app.typing.ClassMarker;
import nullability.qualifiers.BoundedTypeQualifier;
import nullability.qualifiers.NullableNickname;
import nullability.qualifiers.NullableTypeQualifier;
import org.junit.Test;
import qualifiers.DefaultFor;
import qualifiers.HierarchyDefault;
import qualifiers.SubtypeOf;
import qualifiers.TypeUseLocation;

public class QualifierAnnotationsTest {

    @Test
    public void hierarchiesAreReadableAtRuntime() {
        assertArrayEquals(new Class<?>[] {TypeQualifier.class}, TypeAnnotation.class.getAnnotation(zZzZ_2.class).value());
        assertEquals(Zz3zZ3z3_2.LOWER_BOUND, BoundedType.class.getAnnotation(zZz3z_2.class).value());
        assertArrayEquals(new Class<?>[] {ClassMarker.class}, BoundedType.class.getAnnotation(zZzZ_2.class).value());
        assertArrayEquals(new Class<?>[] {NullableTypeQualifier.class}, NullableNickname.class.getAnnotation(SubtypeOf.class).value());
        assertNotNull(NullableNickname.class.getAnnotation(HierarchyDefault.class));
        DefaultFor defaults = BoundedTypeQualifier.class.getAnnotation(DefaultFor.class);
        assertArrayEquals(new Class<?>[] {Void.class}, defaults.types());
        assertArrayEquals(new TypeUseLocation[] {TypeUseLocation.UPPER_BOUND, TypeUseLocation.LOWER_BOUND}, defaults.value());
    }
}
