/* Stand-in for the framework's Excel parse settings (not served): sheets, header-to-field mapping and the header callback. */
package com.calvatro.util.excel.parser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 解析配置：工作表序号（默认 0）、表头 -> 字段映射、是否把未映射的表头直接当作字段名、表头回调
 */
public class ExcelParseConfig {

    private boolean autoMapColName = true;
    private int[] sheetIndexes = {0};
    private final Map<String, String> colNameMap = new LinkedHashMap<>();
    private BeforeParseRowCallback beforeParseRowCallback;

    public boolean isAutoMapColName() {
        return autoMapColName;
    }

    /** true 时未映射的表头若与目标类的属性同名则直接对应 */
    public void setAutoMapColName(boolean autoMapColName) {
        this.autoMapColName = autoMapColName;
    }

    public int[] getSheetIndexes() {
        return sheetIndexes;
    }

    public ExcelParseConfig withSheetIndexes(int... sheetIndexes) {
        this.sheetIndexes = sheetIndexes;
        return this;
    }

    /** 表头文本 -> 字段名 */
    public ExcelParseConfig mapColName(String colName, String fieldName) {
        colNameMap.put(colName, fieldName);
        return this;
    }

    public Map<String, String> getColNameMap() {
        return colNameMap;
    }

    public BeforeParseRowCallback getBeforeParseRowCallback() {
        return beforeParseRowCallback;
    }

    public void setBeforeParseRowCallback(BeforeParseRowCallback beforeParseRowCallback) {
        this.beforeParseRowCallback = beforeParseRowCallback;
    }
}
