/* Stand-in for the SOA framework's service registration (not served): marks a bean as the provider of an SOA interface. */
package com.calvatro.soa.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标明本 bean 提供哪个 SOA 接口；由 {@link com.calvatro.soa.SoaDispatcherController} 按接口简单名对外提供
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SoaServiceRegister {

    /**
     * 提供的接口
     */
    Class<?> interfaceClass();
}
