/* Stand-in for the framework's distributed lock (not served): an in-process lock per key. */
package com.calvatro.project.component.lock;

import org.springframework.stereotype.Component;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 进程内的按键锁，可重入；time 为最长等待时间。锁释放后键即被移除。
 */
@Component
public class LocalProjectLock implements IProjectLock {

    private final Map<String, Holder> locks = new HashMap<>();

    @Override
    public synchronized boolean tryLock(String key, long time, TimeUnit unit) {
        Thread me = Thread.currentThread();
        long deadline = System.currentTimeMillis() + unit.toMillis(time);
        while (true) {
            Holder h = locks.get(key);
            if (h == null) {
                locks.put(key, new Holder(me));
                return true;
            }
            if (h.owner == me) {
                h.count++;
                return true;
            }
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    @Override
    public synchronized void unlock(String key) {
        Holder h = locks.get(key);
        if (h != null && h.owner == Thread.currentThread() && --h.count == 0) {
            locks.remove(key);
            notifyAll();
        }
    }

    private static final class Holder {

        final Thread owner;

        int count = 1;

        Holder(Thread owner) {
            this.owner = owner;
        }
    }
}
