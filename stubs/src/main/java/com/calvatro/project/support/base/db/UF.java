/* Stand-in for the framework's short update-fields builder (not served). */
package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.UpdateFieldParam;

/**
 * 按条件更新字段的简写：new UF("isDeleted", 1).in("id", ids)
 */
public class UF extends UpdateFieldParam {

    public UF(String field, Object value) {
        super(field, value);
    }

    public UF(String field1, Object value1, String field2, Object value2) {
        super(field1, value1, field2, value2);
    }
}
