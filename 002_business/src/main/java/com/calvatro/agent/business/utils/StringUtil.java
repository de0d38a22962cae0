/*
 * Small static string helpers. The class cannot be instantiated.
 */
package com.calvatro.agent.business.utils;

/**
 * 字符串工具
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * 是否全为数字 0-9（不含符号、小数点和空白）；null 或空串返回 false
     */
    public static boolean isPureDigital(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Compares raw char codes, so only ASCII 0-9 pass; for example "12a" fails at index 2,
            // and full-width digits fail too, which Character.isDigit would accept.
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
