// Stand-in for a pluggable type checker's meta-annotation (checker-qual style; its org.checkerframework names do not fit): the literal kinds that get this qualifier.
package Z3zZZZz;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface ZZZZzZzzZZz_2 {
    zZZz3[] value();
}
