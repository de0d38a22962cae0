/* Stand-in for the framework's project lock (not served): the lock interface the services use. */
package com.calvatro.project.component.lock;

import java.util.concurrent.TimeUnit;

/**
 * 按键加锁
 */
public interface IProjectLock {

    /**
     * 在给定时间内尝试取得键上的锁，取得返回 true
     */
    boolean tryLock(String key, long time, TimeUnit unit);

    /**
     * 释放当前线程持有的锁；未持有时无效果
     */
    void unlock(String key);
}
