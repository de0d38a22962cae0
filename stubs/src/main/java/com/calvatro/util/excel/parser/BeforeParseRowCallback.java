/* Stand-in for the framework's parse callback (not served): called once per sheet after the header row, before the data rows. */
package com.calvatro.util.excel.parser;

import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;

/**
 * 表头读完、数据行解析前的回调；抛出异常即中止解析
 */
@FunctionalInterface
public interface BeforeParseRowCallback {

    /**
     * @param sheet    当前工作表
     * @param colMap   表头中每个非空列：列序号（从 0 开始） -> 表头文本
     * @param titleMap 已对应到字段的表头：表头文本 -> 字段名
     */
    void beforeParseRow(Sheet sheet, Map<Integer, String> colMap, Map<String, String> titleMap);
}
