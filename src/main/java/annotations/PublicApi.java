package annotations;

import app.annotations2.PlatformCompatible;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker kept in class files only; it is not visible at runtime.
 */
@PlatformCompatible
@Retention(RetentionPolicy.CLASS)
@Target({
        // Parameters, locals and packages are not listed, so it cannot go there.
        ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD
})
public @interface PublicApi {
}
