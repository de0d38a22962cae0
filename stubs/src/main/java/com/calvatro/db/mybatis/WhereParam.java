/* Stand-in for the framework's plain WHERE parameter (not served). */
package com.calvatro.db.mybatis;

/**
 * 仅含过滤条件的参数（如按条件标记删除）
 */
public class WhereParam extends AbstractQueryFilterParam<WhereParam> {
}
