/* Stand-in for the framework's import row (not served): one sheet row keyed by the import type's field names. */
package com.calvatro.project.support.data.model;

import com.alibaba.fastjson.JSONObject;

/**
 * 导入的一行：字段名 -> 单元格文本（空单元格为 null），以及表格中的行号（从 1 开始）
 */
public class DataImportItem extends JSONObject {

    private static final long serialVersionUID = 1L;

    private final Integer row;

    public DataImportItem(Integer row) {
        super(true);
        this.row = row;
    }

    public Integer getRow() {
        return row;
    }
}
