/* Stand-in for the mongor MongoDB helper library (not served): holder of several query rules. */
package mongor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 同一字段的多条查询规则
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RuleRepeatHolder {

    Rule[] value();
}
