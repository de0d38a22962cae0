/* Stand-in for the framework's short entity query builder (not served). */
package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.EntityQueryParam;

/**
 * 实体查询参数的简写：new EQ(VO.class) 结果为 VO；new EQ(PO.class, "dp") 带表别名
 */
public class EQ<T> extends EntityQueryParam<T> {

    public EQ(Class<T> entityClass) {
        super(entityClass);
    }

    public EQ(Class<T> entityClass, String alias) {
        super(entityClass, alias);
    }
}
