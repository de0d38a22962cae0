/* Stand-in for the framework's Redis client proxy (not served): in-memory counters with expiry. */
package com.calvatro.cache;

import org.springframework.stereotype.Component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存计数器，语义同 Redis 的 INCR / EXPIRE / DEL：incr 原子递增（不存在或已过期的键从 1 开始），
 * 过期的键视为不存在，并在之后的调用中被清除。
 */
@Component
public class RedisCacheProxy {

    private static final long SWEEP_INTERVAL_MILLIS = 60_000L;

    /**
     * Counters live only in this process's memory, so unlike a Redis server they are not shared
     * between instances and are lost on restart.
     */
    private final Map<String, Counter> counters = new ConcurrentHashMap<>();

    private volatile long nextSweep = System.currentTimeMillis() + SWEEP_INTERVAL_MILLIS;

    /**
     * 原子加 1，返回加后的值
     */
    public long incr(String key) {
        sweep();
        long now = System.currentTimeMillis();
        Counter c = counters.compute(key, (k, old) -> old == null || old.expired(now) ? new Counter() : old);
        synchronized (c) {
            return ++c.value;
        }
    }

    /**
     * 设置键的存活秒数；秒数不大于 0 时删除该键（同 Redis）。键不存在时无效果
     */
    public void expire(String key, int seconds) {
        if (seconds <= 0) {
            remove(key);
            return;
        }
        long expireAt = System.currentTimeMillis() + seconds * 1000L;
        counters.computeIfPresent(key, (k, c) -> {
            c.expireAt = expireAt;
            return c;
        });
    }

    /**
     * 删除键
     */
    public void remove(String key) {
        counters.remove(key);
    }

    /**
     * 定期清除已过期的键
     */
    private void sweep() {
        long now = System.currentTimeMillis();
        if (now >= nextSweep) {
            nextSweep = now + SWEEP_INTERVAL_MILLIS;
            counters.entrySet().removeIf(e -> e.getValue().expired(now));
        }
    }

    private static final class Counter {

        long value;

        /** 0 = 永不过期 */
        volatile long expireAt;

        boolean expired(long now) {
            return expireAt != 0 && now >= expireAt;
        }
    }
}
