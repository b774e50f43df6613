/*
 * Kept at run time and allowed only on fields, so the code in value() can be read by reflection
 * from an event's fields.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of an analytics event with its short code in the coded report.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface EventField {
    String value();
}
