/* Stand-in for the framework's IO helper (not served): quiet close. */
package com.calvatro.util.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭资源
 */
public final class Closer {

    private Closer() {
    }

    /**
     * 关闭资源，忽略 null 和关闭时的异常
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // 关闭失败不影响调用方
            }
        }
    }
}
