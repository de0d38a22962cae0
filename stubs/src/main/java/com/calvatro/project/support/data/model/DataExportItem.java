/* Stand-in for the framework's export row (not served): one output row keyed by column field names. */
package com.calvatro.project.support.data.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 导出的一行：字段名 -> 值
 */
public class DataExportItem extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public static DataExportItem of(Map<String, Object> map) {
        DataExportItem item = new DataExportItem();
        if (map != null) {
            item.putAll(map);
        }
        return item;
    }
}
