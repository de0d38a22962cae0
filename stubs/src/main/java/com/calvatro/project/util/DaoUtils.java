/* Stand-in for the framework's row helpers (not served): group query rows (maps) by a key column. */
package com.calvatro.project.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询结果行（Map）的分组与映射
 */
public final class DaoUtils {

    private DaoUtils() {
    }

    /**
     * 按 keyCol 分组，收集 valCol 的值；ignoreNullValue 为 true 时跳过值为 null 的行
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, List<V>> listMapToMapList(List<Map<String, Object>> rows, String keyCol, String valCol,
                                                          boolean ignoreNullValue) {
        Map<K, List<V>> result = new LinkedHashMap<>();
        if (rows == null) {
            return result;
        }
        for (Map<String, Object> row : rows) {
            Object value = row.get(valCol);
            if (value == null && ignoreNullValue) {
                continue;
            }
            result.computeIfAbsent((K) row.get(keyCol), k -> new ArrayList<>()).add((V) value);
        }
        return result;
    }

    /**
     * keyCol 的值 → valCol 的值（键重复时后者覆盖）
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> listMapToMap(List<Map<String, Object>> rows, String keyCol, String valCol) {
        Map<K, V> result = new LinkedHashMap<>();
        if (rows != null) {
            for (Map<String, Object> row : rows) {
                result.put((K) row.get(keyCol), (V) row.get(valCol));
            }
        }
        return result;
    }
}
