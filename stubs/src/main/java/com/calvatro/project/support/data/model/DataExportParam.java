/* Stand-in for the framework's export parameter (not served): file name, parameters, and the export type's SQL and columns. */
package com.calvatro.project.support.data.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 导出参数：文件名、调用方参数；查询 SQL 与列（字段 -> 表头）由 DataExporter 按导出类型从配置文件填入
 */
public class DataExportParam {

    private final String fileName;
    private Map<String, Object> parameters = new LinkedHashMap<>();
    private String selectSql;
    private Map<String, String> columns = new LinkedHashMap<>();

    public DataExportParam(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    public String getSelectSql() {
        return selectSql;
    }

    public void setSelectSql(String selectSql) {
        this.selectSql = selectSql;
    }

    /** 导出列，按顺序：字段名 -> 表头 */
    public Map<String, String> getColumns() {
        return columns;
    }

    public void setColumns(Map<String, String> columns) {
        this.columns = columns;
    }
}
