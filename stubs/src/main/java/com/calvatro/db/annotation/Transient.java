/* Stand-in for the framework's db annotation (not served): marks a field that is no table column. */
package com.calvatro.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 非表字段标记：通用 SQL 不读写带此注解的字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Transient {
}
