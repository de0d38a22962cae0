/* Stand-in for the framework's batch insert parameter (not served). */
package com.calvatro.db.mybatis;

import java.util.List;

/**
 * 批量插入的行（一条 INSERT 语句）
 */
public class BatchInsertParam {

    private final List<?> rows;

    public BatchInsertParam(List<?> rows) {
        this.rows = rows;
    }

    List<?> rows() {
        return rows;
    }
}
