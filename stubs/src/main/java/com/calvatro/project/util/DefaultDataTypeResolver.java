/* Stand-in for the framework's default data type resolver (not served). */
package com.calvatro.project.util;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 数据类型名（不区分大小写）→ Java 类型：boolean/bool → Boolean，int/integer → Integer，long → Long，
 * decimal/bigdecimal/number/double → BigDecimal，date/datetime → Date，int[]/integer[]/array → Integer[]，
 * long[] → Long[]，string[] → String[]，其他（含 string、null）→ String
 */
public class DefaultDataTypeResolver implements IDataTypeResolver {

    private static final Map<String, Class<?>> TYPES = new HashMap<>();

    static {
        TYPES.put("boolean", Boolean.class);
        TYPES.put("bool", Boolean.class);
        TYPES.put("int", Integer.class);
        TYPES.put("integer", Integer.class);
        TYPES.put("long", Long.class);
        TYPES.put("decimal", BigDecimal.class);
        TYPES.put("bigdecimal", BigDecimal.class);
        TYPES.put("number", BigDecimal.class);
        TYPES.put("double", BigDecimal.class);
        TYPES.put("date", Date.class);
        TYPES.put("datetime", Date.class);
        TYPES.put("int[]", Integer[].class);
        TYPES.put("integer[]", Integer[].class);
        TYPES.put("array", Integer[].class);
        TYPES.put("long[]", Long[].class);
        TYPES.put("string[]", String[].class);
    }

    @Override
    public Class<?> resolve(String dataType) {
        if (dataType == null) {
            return String.class;
        }
        return TYPES.getOrDefault(dataType.trim().toLowerCase(Locale.ROOT), String.class);
    }
}
