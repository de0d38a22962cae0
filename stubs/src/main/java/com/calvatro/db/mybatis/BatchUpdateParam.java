/* Stand-in for the framework's batch update parameter (not served). */
package com.calvatro.db.mybatis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 批量更新：每行写入 updateFields 指定的字段（含 null），按 eqField 字段的值匹配，限当前公司
 */
public class BatchUpdateParam {

    private final List<?> rows;

    private final List<String> updateFields = new ArrayList<>();

    private final List<String> eqFields = new ArrayList<>();

    public BatchUpdateParam(List<?> rows) {
        this.rows = rows;
    }

    List<?> rows() {
        return rows;
    }

    List<String> updateFields() {
        return updateFields;
    }

    List<String> eqFields() {
        return eqFields;
    }

    public BatchUpdateParam withUpdateFields(String... fields) {
        updateFields.addAll(Arrays.asList(fields));
        return this;
    }

    /**
     * 增加一个匹配字段
     */
    public BatchUpdateParam eqField(String field) {
        eqFields.add(field);
        return this;
    }
}
