/* Stand-in for the framework's bean validators (not served): field checks that raise business errors. */
package com.calvatro.project.util;

import com.calvatro.project.exception.VisibleException;
import org.springframework.beans.BeanWrapperImpl;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Pattern;

/**
 * 对象字段校验器，可用于 list.forEach(validator)；不满足时抛出调用方可见的业务异常（错误码 "-1"），消息中带字段名
 */
public abstract class Validator implements Consumer<Object> {

    private static final String CODE = "-1";

    /**
     * 校验对象（对象本身为 null 也不通过）
     */
    @Override
    public void accept(Object bean) {
        if (bean == null) {
            throw new VisibleException("参数不能为空", CODE);
        }
        check(bean);
    }

    protected abstract void check(Object bean);

    /**
     * 字段都不能为 null
     */
    public static Validator fieldNotNull(String... fields) {
        return new Validator() {
            @Override
            protected void check(Object bean) {
                for (String field : fields) {
                    if (value(bean, field) == null) {
                        throw new VisibleException("参数不能为空: " + field, CODE);
                    }
                }
            }
        };
    }

    /**
     * 字段的字符串形式须完全匹配正则（null 不通过）
     */
    public static Validator fieldMatchPattern(String regex, String... fields) {
        Pattern pattern = Pattern.compile(regex);
        return new Validator() {
            @Override
            protected void check(Object bean) {
                for (String field : fields) {
                    Object value = value(bean, field);
                    String text = value instanceof BigDecimal ? ((BigDecimal) value).toPlainString()
                            : value == null ? null : value.toString();
                    if (text == null || !pattern.matcher(text).matches()) {
                        throw new VisibleException("参数格式不正确: " + field, CODE);
                    }
                }
            }
        };
    }

    /**
     * 字符串字段都不能为 null 或空白
     */
    public static Validator stringNotBlank(String... fields) {
        return new Validator() {
            @Override
            protected void check(Object bean) {
                for (String field : fields) {
                    Object value = value(bean, field);
                    if (value == null || value.toString().trim().isEmpty()) {
                        throw new VisibleException("参数不能为空: " + field, CODE);
                    }
                }
            }
        };
    }

    /**
     * 列表字段不能为 null 或空，且其元素都不能为 null
     */
    public static Validator listElementNotNull(String listField) {
        return new Validator() {
            @Override
            protected void check(Object bean) {
                Object value = value(bean, listField);
                if (!(value instanceof Collection) || ((Collection<?>) value).isEmpty()
                        || ((Collection<?>) value).contains(null)) {
                    throw new VisibleException("参数不能为空: " + listField, CODE);
                }
            }
        };
    }

    /**
     * 依次执行全部校验器
     */
    public static Validator byAnd(Validator... validators) {
        return new Validator() {
            @Override
            protected void check(Object bean) {
                for (Validator v : validators) {
                    v.accept(bean);
                }
            }
        };
    }

    private static Object value(Object bean, String field) {
        if (bean instanceof Map) {
            return ((Map<?, ?>) bean).get(field);
        }
        return new BeanWrapperImpl(bean).getPropertyValue(field);
    }
}
