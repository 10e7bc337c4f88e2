/*
 * Marker annotation for types and methods, stored in class files but unreadable through reflection
 * at runtime.
 */
package enough.module;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface Marker {
}
