/* Stand-in for the framework's small helpers (not served). */
package com.calvatro.project.support.base;

/**
 * 常用判断
 */
public final class OdyHelper {

    private OdyHelper() {
    }

    /**
     * 整数标记是否为 1（是）
     */
    public static boolean isTrue(Integer flag) {
        return flag != null && flag == 1;
    }
}
