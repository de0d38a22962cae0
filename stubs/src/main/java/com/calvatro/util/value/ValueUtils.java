/* Stand-in for the framework's value converter (not served): converts plain values between common types. */
package com.calvatro.util.value;

import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * 值类型转换：数字、布尔、字符串、日期（"yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd" 或毫秒数）、
 * 数组（字符串按逗号分隔）；null 转为 null，空白字符串转为非字符串类型时为 null。
 */
public final class ValueUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static final String DATE = "yyyy-MM-dd";

    private ValueUtils() {
    }

    /**
     * 转换为目标类型
     *
     * @throws IllegalArgumentException 无法转换时
     */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Object value, Class<T> type) {
        if (value == null || type == null) {
            return (T) value;
        }
        Class<?> target = wrap(type);
        if (target == String.class) {
            return (T) toStr(value);
        }
        if (target == Date.class) {
            return (T) toDate(value);
        }
        if (target.isInstance(value) && !target.isArray()) {
            return (T) value;
        }
        if (value instanceof String && ((String) value).trim().isEmpty()) {
            return null;
        }
        if (target == Boolean.class) {
            return (T) toBoolean(value);
        }
        if (Number.class.isAssignableFrom(target)) {
            return (T) toNumber(value, target);
        }
        if (target.isArray()) {
            return (T) toArray(value, target.getComponentType());
        }
        if (target.isEnum() && value instanceof String) {
            return (T) Enum.valueOf((Class<Enum>) target, ((String) value).trim());
        }
        return (T) TypeUtils.castToJavaBean(value, target);
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }

    private static String toStr(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Date) {
            return new SimpleDateFormat(DATE_TIME).format((Date) value);
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        if (value.getClass().isArray()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < Array.getLength(value); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                Object e = Array.get(value, i);
                sb.append(e == null ? "" : toStr(e));
            }
            return sb.toString();
        }
        return value.toString();
    }

    private static Date toDate(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof LocalDateTime) {
            return Date.from(((LocalDateTime) value).atZone(ZoneId.systemDefault()).toInstant());
        }
        if (value instanceof LocalDate) {
            return Date.from(((LocalDate) value).atStartOfDay(ZoneId.systemDefault()).toInstant());
        }
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        String s = value.toString().trim();
        if (s.isEmpty()) {
            return null;
        }
        if (s.matches("-?\\d{9,}")) {
            return new Date(Long.parseLong(s));
        }
        try {
            return new SimpleDateFormat(s.length() > DATE.length() ? DATE_TIME : DATE).parse(s);
        } catch (ParseException e) {
            throw new IllegalArgumentException("无法转换为日期: " + s, e);
        }
    }

    private static Boolean toBoolean(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        String s = value.toString().trim().toLowerCase();
        if ("true".equals(s) || "1".equals(s) || "y".equals(s) || "yes".equals(s) || "on".equals(s)) {
            return Boolean.TRUE;
        }
        if ("false".equals(s) || "0".equals(s) || "n".equals(s) || "no".equals(s) || "off".equals(s)) {
            return Boolean.FALSE;
        }
        throw new IllegalArgumentException("无法转换为布尔值: " + value);
    }

    private static Number toNumber(Object value, Class<?> target) {
        BigDecimal d;
        if (value instanceof Boolean) {
            d = ((Boolean) value) ? BigDecimal.ONE : BigDecimal.ZERO;
        } else if (value instanceof BigDecimal) {
            d = (BigDecimal) value;
        } else if (value instanceof Date) {
            d = BigDecimal.valueOf(((Date) value).getTime());
        } else {
            try {
                d = new BigDecimal(value.toString().trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("无法转换为数字: " + value, e);
            }
        }
        if (target == BigDecimal.class || target == Number.class) {
            return d;
        } else if (target == Long.class) {
            return d.longValue();
        } else if (target == Integer.class) {
            return d.intValue();
        } else if (target == Double.class) {
            return d.doubleValue();
        } else if (target == Float.class) {
            return d.floatValue();
        } else if (target == Short.class) {
            return d.shortValue();
        } else if (target == Byte.class) {
            return d.byteValue();
        } else if (target == BigInteger.class) {
            return d.toBigInteger();
        }
        throw new IllegalArgumentException("不支持的数字类型: " + target.getName());
    }

    private static Object toArray(Object value, Class<?> componentType) {
        List<Object> items = new ArrayList<>();
        if (value instanceof Collection) {
            items.addAll((Collection<?>) value);
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                items.add(Array.get(value, i));
            }
        } else {
            String s = value.toString().trim();
            if (!s.isEmpty()) {
                items.addAll(Arrays.asList(s.split(",")));
            }
        }
        Object array = Array.newInstance(componentType, items.size());
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i) instanceof String ? ((String) items.get(i)).trim() : items.get(i);
            Array.set(array, i, convert(item, componentType));
        }
        return array;
    }
}
