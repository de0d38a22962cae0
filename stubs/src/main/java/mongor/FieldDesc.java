/* Stand-in for the mongor MongoDB helper library (not served): field description annotation. */
package mongor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段描述：是否建索引
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldDesc {

    Index index() default Index.NO;

    /**
     * 是否索引
     */
    enum Index {
        YES, NO
    }
}
