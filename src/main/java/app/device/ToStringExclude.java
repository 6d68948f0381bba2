/*
 * Runtime-retained marker for fields or methods; FieldsToStringBuilder.toStringOf masks the values
 * of fields that carry it.
 */
package app.device;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ToStringExclude {
}
