/* Stand-in for the framework's import context (not served): values of one import run, the task under "task". */
package com.calvatro.project.support.data.impt;

import java.util.HashMap;
import java.util.Map;

/**
 * 导入上下文：创建的任务放在 "task" 下
 */
public class ImportContext {

    private final Map<String, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
