/* Stand-in for the framework's project cache (not served): an in-memory store per cache region. */
package com.calvatro.project.component.cache;

import com.calvatro.project.support.cache.OdyCache;
import org.springframework.core.ConfigurableObjectInputStream;
import org.springframework.stereotype.Component;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 项目缓存：按区域和键保存，直到被 evict。
 * Serializable values are kept as serialized bytes, so every get returns a fresh copy, as an
 * external cache would; other values are kept by reference. Entries do not expire on their own.
 */
@Component
public class ProjectCacheManager {

    private final Map<OdyCache, Map<String, Object>> regions = new ConcurrentHashMap<>();

    /**
     * 读取缓存，未命中返回 null
     */
    @SuppressWarnings("unchecked")
    public <T> T get(OdyCache cache, String key) {
        Object value = region(cache).get(key);
        return (T) (value instanceof StoredBytes ? ((StoredBytes) value).read() : value);
    }

    /**
     * 写入缓存；null 值等同于 evict
     */
    public void put(OdyCache cache, String key, Object value) {
        if (value == null) {
            evict(cache, key);
        } else {
            region(cache).put(key, value instanceof Serializable ? new StoredBytes((Serializable) value) : value);
        }
    }

    /**
     * 删除缓存
     */
    public void evict(OdyCache cache, String key) {
        region(cache).remove(key);
    }

    private Map<String, Object> region(OdyCache cache) {
        return regions.computeIfAbsent(cache, c -> new ConcurrentHashMap<>());
    }

    /**
     * 序列化后的值
     */
    private static final class StoredBytes {

        private final byte[] bytes;

        StoredBytes(Serializable value) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ObjectOutputStream oos = new ObjectOutputStream(out)) {
                oos.writeObject(value);
            } catch (IOException e) {
                throw new IllegalArgumentException("缓存值无法序列化 cannot serialize: " + value.getClass(), e);
            }
            this.bytes = out.toByteArray();
        }

        Object read() {
            try (ObjectInputStream in = new ConfigurableObjectInputStream(new ByteArrayInputStream(bytes),
                    Thread.currentThread().getContextClassLoader())) {
                return in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("缓存值无法反序列化 cannot deserialize", e);
            }
        }
    }
}
