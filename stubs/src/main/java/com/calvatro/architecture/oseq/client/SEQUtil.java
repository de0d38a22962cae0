/* Stand-in for the sequence service client (not served): time-based unique ids. */
package com.calvatro.architecture.oseq.client;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 全局唯一 ID：当前毫秒数 × 1000 加序号，严格递增、线程安全。
 * Up to 1000 ids per millisecond follow the clock; a burst beyond that borrows from the next
 * milliseconds, so ids from a later run (started at least that much later) stay larger. Values
 * stay below 2^53, so they survive JSON number parsing in browsers.
 */
public final class SEQUtil {

    private static final AtomicLong LAST = new AtomicLong();

    private SEQUtil() {
    }

    /**
     * 下一个 ID
     */
    public static long getUUID() throws Exception {
        return LAST.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis() * 1000L));
    }
}
