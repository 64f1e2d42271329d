/*
 * Runtime annotation for types, holding a required label and a color, width and height that
 * default to WHITE, 200 and 300.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassProperty {

    String label();

    Colors color() default Colors.WHITE;

    int width() default 200;

    int height() default 300;
}
