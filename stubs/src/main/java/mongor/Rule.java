/* Stand-in for the mongor MongoDB helper library (not served): query rule annotation. */
package mongor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 查询规则：查询对象的字段 field 以 type 方式匹配被注解的文档字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Repeatable(RuleRepeatHolder.class)
public @interface Rule {

    /** 查询对象中的字段名 */
    String field();

    /** 匹配方式 */
    RuleType type();
}
