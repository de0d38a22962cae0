/* Stand-in for the framework's base controller (not served): parameter checks that raise business errors. */
package com.calvatro.project.support.base.controller;

import com.calvatro.project.exception.VisibleException;
import org.springframework.beans.BeanWrapperImpl;

import java.util.Collection;
import java.util.Map;

/**
 * 控制器基类：参数检查，不满足时抛出调用方可见的业务异常（错误码 "-1"）
 */
public class BaseController {

    private static final String CODE = "-1";

    /**
     * 参数不能为 null
     */
    protected void notNull(Object param) {
        if (param == null) {
            throw new VisibleException("参数不能为空", CODE);
        }
    }

    /**
     * 参数及其字段不能为 null
     */
    protected void fieldNotNull(Object param, String field) {
        notNull(param);
        Object value = param instanceof Map ? ((Map<?, ?>) param).get(field)
                : new BeanWrapperImpl(param).getPropertyValue(field);
        if (value == null) {
            throw new VisibleException("参数不能为空: " + field, CODE);
        }
    }

    /**
     * 数组不能为 null 或空
     */
    protected void notEmpty(Object[] params) {
        if (params == null || params.length == 0) {
            throw new VisibleException("参数不能为空", CODE);
        }
    }

    /**
     * 集合不能为 null 或空
     */
    protected void notEmpty(Collection<?> params) {
        if (params == null || params.isEmpty()) {
            throw new VisibleException("参数不能为空", CODE);
        }
    }
}
