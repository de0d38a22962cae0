/* Stand-in for the framework's array helpers (not served). */
package com.calvatro.util;

/**
 * 数组工具
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * 以分隔符连接元素（null 元素为空串）：{1,2,3} → "1,2,3"；数组为 null 时返回 null
     */
    public static String join(Object[] array, String separator) {
        if (array == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(array[i] == null ? "" : array[i]);
        }
        return sb.toString();
    }
}
