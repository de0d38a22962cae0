/* Stand-in for the framework's short batch update builder (not served). */
package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.BatchUpdateParam;

import java.util.List;

/**
 * 批量更新的简写：new BU(rows, "value").eqField("field")
 */
public class BU extends BatchUpdateParam {

    public BU(List<?> rows, String... updateFields) {
        super(rows);
        withUpdateFields(updateFields);
    }
}
