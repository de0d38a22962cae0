/* Stand-in for the SOA framework's method registration (not served): describes an SOA method. */
package com.calvatro.soa.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * SOA 方法的说明
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SoaMethodRegister {

    /**
     * 方法说明
     */
    String desc() default "";
}
