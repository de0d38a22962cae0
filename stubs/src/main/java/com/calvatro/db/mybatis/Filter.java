/* Stand-in for the framework's query filter (not served): one condition or bracket of a WHERE clause. */
package com.calvatro.db.mybatis;

/**
 * 单个过滤条件（或括号、OR 标记），由 {@link AbstractQueryFilterParam} 按顺序组成 WHERE 子句
 */
public class Filter {

    /**
     * 条件类型
     */
    enum Op {
        EQ("="), NEQ("<>"), GT(">"), GTE(">="), LT("<"), LTE("<="), IN("IN"), LIKE("LIKE"),
        NOT_NVL("IS NOT NULL"), NVL("IS NULL"), LEFT("("), OR("OR"), RIGHT(")");

        final String sql;

        Op(String sql) {
            this.sql = sql;
        }
    }

    final String field;

    final Op op;

    final Object value;

    Filter(String field, Op op, Object value) {
        this.field = field;
        this.op = op;
        this.value = value;
    }

    /**
     * 字段等于值
     */
    public static Filter eq(String field, Object value) {
        return new Filter(field, Op.EQ, value);
    }

    /**
     * 字段为空（IS NULL）
     */
    public static Filter nvl(String field) {
        return new Filter(field, Op.NVL, null);
    }
}
