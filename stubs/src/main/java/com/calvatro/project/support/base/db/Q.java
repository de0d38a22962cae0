/* Stand-in for the framework's short query builder (not served). */
package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.QueryParam;

/**
 * 查询参数的简写：new Q() 查全部字段，new Q("a", "b") 只查这些字段
 */
public class Q extends QueryParam {

    public Q(String... selectFields) {
        super(selectFields);
    }
}
