/* Stand-in for the framework's bean helpers (not served): copy beans, beans to maps and back. */
package com.calvatro.util;

import com.calvatro.util.value.ValueUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Bean 工具：同名属性复制、Bean 与 Map 互转（Map → Bean 时按属性类型转换值）
 */
public final class BeanUtils {

    private BeanUtils() {
    }

    /**
     * 把 source 的同名、类型兼容的属性复制到 target
     */
    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }

    /**
     * 逐个复制为 clazz 的新实例；null 视为空列表
     */
    public static <T> List<T> copyList(List<?> sources, Class<T> clazz) {
        List<T> result = new ArrayList<>();
        if (sources != null) {
            for (Object source : sources) {
                if (source == null) {
                    result.add(null);
                    continue;
                }
                T target = org.springframework.beans.BeanUtils.instantiateClass(clazz);
                copyProperties(source, target);
                result.add(target);
            }
        }
        return result;
    }

    /**
     * 用 Map 的值填充 clazz 的新实例：键为属性名，值转换为属性类型，未知键忽略
     */
    public static <T> T map2Bean(Map<String, Object> map, Class<T> clazz) {
        T bean = org.springframework.beans.BeanUtils.instantiateClass(clazz);
        if (map != null) {
            BeanWrapper wrapper = new BeanWrapperImpl(bean);
            for (Map.Entry<String, Object> e : map.entrySet()) {
                if (e.getKey() != null && wrapper.isWritableProperty(e.getKey())) {
                    wrapper.setPropertyValue(e.getKey(), ValueUtils.convert(e.getValue(), wrapper.getPropertyType(e.getKey())));
                }
            }
        }
        return bean;
    }

    /**
     * Bean 的可读属性（含 null 值）转为 Map，忽略 ignoreProps
     */
    public static Map<String, Object> bean2Map(Object bean, String... ignoreProps) {
        Set<String> ignores = new HashSet<>(Arrays.asList(ignoreProps));
        Map<String, Object> map = new LinkedHashMap<>();
        BeanWrapper wrapper = new BeanWrapperImpl(bean);
        for (PropertyDescriptor pd : wrapper.getPropertyDescriptors()) {
            String name = pd.getName();
            if (pd.getReadMethod() != null && !"class".equals(name) && !ignores.contains(name)) {
                map.put(name, wrapper.getPropertyValue(name));
            }
        }
        return map;
    }

    /**
     * 值不为 null 的可读属性名
     */
    public static List<String> getNonNullFields(Object bean) {
        List<String> fields = new ArrayList<>();
        for (Map.Entry<String, Object> e : bean2Map(bean).entrySet()) {
            if (e.getValue() != null) {
                fields.add(e.getKey());
            }
        }
        return fields;
    }

    /**
     * 只取指定属性（可读的）转为 Map
     */
    public static Map<String, Object> bean2MapByIncludeGetters(Object bean, String[] props) {
        Map<String, Object> map = new LinkedHashMap<>();
        BeanWrapper wrapper = new BeanWrapperImpl(bean);
        for (String prop : props) {
            if (wrapper.isReadableProperty(prop)) {
                map.put(prop, wrapper.getPropertyValue(prop));
            }
        }
        return map;
    }
}
