/* Stand-in helper of the framework's generic mapper (not served): table and columns of an entity class. */
package com.calvatro.db.mybatis;

import com.calvatro.db.annotation.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * 实体类的映射：表名为去掉结尾 PO 的类名转下划线（AgentApplyPO → agent_apply），
 * 列为该类及父类的非静态、非 @Transient 字段名转下划线（userId → user_id）。
 */
public final class EntityMeta {

    private static final Map<Class<?>, EntityMeta> CACHE = new ConcurrentHashMap<>();

    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    private final Class<?> type;

    private final String table;

    /**
     * 属性名 → 列名（按字段声明顺序，父类在前）
     */
    private final Map<String, String> columns = new LinkedHashMap<>();

    private EntityMeta(Class<?> type) {
        this.type = type;
        String name = type.getSimpleName();
        if (name.endsWith("PO") && name.length() > 2) {
            name = name.substring(0, name.length() - 2);
        }
        this.table = snake(name);
        for (String property : properties(type).keySet()) {
            columns.put(property, snake(property));
        }
    }

    public static EntityMeta of(Class<?> type) {
        return CACHE.computeIfAbsent(type, EntityMeta::new);
    }

    /**
     * 类及父类的非静态、非 @Transient 字段（属性名 → 字段）
     */
    static Map<String, Field> properties(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = t; c != null && c != Object.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            Map<String, Field> map = new LinkedHashMap<>();
            for (Class<?> c : chain) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Transient.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    map.put(f.getName(), f);
                }
            }
            return Collections.unmodifiableMap(map);
        });
    }

    static String snake(String camel) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < camel.length(); i++) {
            char c = camel.charAt(i);
            if (Character.isUpperCase(c)) {
                if (i > 0) {
                    sb.append('_');
                }
                sb.append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public Class<?> getType() {
        return type;
    }

    public String getTable() {
        return table;
    }

    /**
     * 属性名 → 列名
     */
    public Map<String, String> getColumns() {
        return Collections.unmodifiableMap(columns);
    }

    public boolean hasProperty(String property) {
        return columns.containsKey(property);
    }

    /**
     * 属性对应的列名，未知属性抛 IllegalArgumentException
     */
    public String column(String property) {
        String column = property == null ? null : columns.get(property);
        if (column == null) {
            throw new IllegalArgumentException("表 " + table + " 没有字段: " + property);
        }
        return column;
    }

    /**
     * 属性的 Java 类型
     */
    Class<?> propertyType(String property) {
        return properties(type).get(property).getType();
    }
}
