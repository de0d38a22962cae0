/* Stand-in for the framework's cache regions (not served): the names ProjectCacheManager keeps apart. */
package com.calvatro.project.support.cache;

/**
 * 缓存区域
 */
public enum OdyCache {
    /** 外部（共享）缓存 */
    EXTERNAL
}
