/*
 * Marks a type with Kotlin class metadata. Runtime retention lets reflection read it, and every
 * member has a default, so the annotation can be applied with no values.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The Kotlin compiler's class metadata as kept on a class of the push SDK (kotlin.Metadata under
 * the SDK's own member names).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface KotlinMetadata {
    String data() default "";

    int[] version() default {};

    int kind() default 1;

    String[] strings() default {};

    int extraInt() default 0;
}
