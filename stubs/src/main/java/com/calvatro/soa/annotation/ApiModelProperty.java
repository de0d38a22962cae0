/* Stand-in for the SOA framework's field description (not served): describes a field of an SOA model. */
package com.calvatro.soa.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * SOA 模型字段的说明
 */
@Documented
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiModelProperty {

    /**
     * 字段说明
     */
    String desc() default "";
}
