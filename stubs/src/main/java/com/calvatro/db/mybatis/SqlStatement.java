/* Stand-in helper of the framework's generic mapper (not served): one generated SQL text and its parameter values. */
package com.calvatro.db.mybatis;

import java.util.HashMap;

/**
 * 生成的 SQL 与参数值：本身即参数 Map，SQL 中以 #{p0}、#{p1} … 引用其中的值（交给 MyBatis 作为预编译参数）
 */
public class SqlStatement extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    private final StringBuilder sql = new StringBuilder();

    private int next;

    /**
     * 登记一个参数值，返回其占位符
     */
    String param(Object value) {
        String name = "p" + next++;
        put(name, value);
        return "#{" + name + "}";
    }

    /**
     * 新的表别名（子查询、关联表未指定别名时）
     */
    String newAlias() {
        return "t" + next++;
    }

    SqlStatement append(String text) {
        sql.append(text);
        return this;
    }

    public String getSql() {
        return sql.toString();
    }
}
