/* Stand-in for the framework's export context (not served): values of one export run, the task under "task". */
package com.calvatro.project.support.data.expt;

import java.util.HashMap;
import java.util.Map;

/**
 * 导出上下文：创建的任务放在 "task" 下
 */
public class ExportContext {

    private final Map<String, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
