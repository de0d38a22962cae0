/* Stand-in helper of the framework's generic mapper (not served): the MyBatis SQL provider of BaseJdbcMapper. */
package com.calvatro.db.mybatis;

/**
 * BaseJdbcMapper 的 MyBatis SQL 提供者：返回已生成的 SQL，值都在参数 Map 中
 */
public class SqlStatementProvider {

    public static String provide(SqlStatement statement) {
        return statement.getSql();
    }
}
