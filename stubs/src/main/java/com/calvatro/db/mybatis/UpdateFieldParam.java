/* Stand-in for the framework's update-fields parameter (not served): SET values plus WHERE filters. */
package com.calvatro.db.mybatis;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按条件更新指定字段（值可为 null）。默认不附加公司与未删除条件，
 * 调用 withFilterCompanyIdAndUndeleted() 后只更新当前公司未删除的行。
 */
public class UpdateFieldParam extends AbstractQueryFilterParam<UpdateFieldParam> {

    private final Map<String, Object> values = new LinkedHashMap<>();

    private boolean filterCompanyIdAndUndeleted;

    public UpdateFieldParam(String field, Object value) {
        values.put(field, value);
    }

    public UpdateFieldParam(String field1, Object value1, String field2, Object value2) {
        values.put(field1, value1);
        values.put(field2, value2);
    }

    Map<String, Object> values() {
        return values;
    }

    boolean isFilterCompanyIdAndUndeleted() {
        return filterCompanyIdAndUndeleted;
    }

    public UpdateFieldParam withFilterCompanyIdAndUndeleted() {
        filterCompanyIdAndUndeleted = true;
        return this;
    }

    /**
     * 加一组以 OR 连接、整体加括号的条件
     */
    public UpdateFieldParam orBracket(Filter... filters) {
        leftBracket();
        for (int i = 0; i < filters.length; i++) {
            if (i > 0) {
                or();
            }
            add(filters[i]);
        }
        return rightBracket();
    }
}
