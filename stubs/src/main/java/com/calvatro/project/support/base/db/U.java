/* Stand-in for the framework's entity update builder (not served). */
package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;

/**
 * 用实体的字段值按条件更新：new U(entity, true).eq("id", id)；ignoreNull 为 true 时不写 null 字段。
 * 不写 id、companyId、createTime，自动写 updateTime。
 */
public class U extends AbstractQueryFilterParam<U> {

    private final Object entity;

    private final boolean ignoreNull;

    public U(Object entity, boolean ignoreNull) {
        this.entity = entity;
        this.ignoreNull = ignoreNull;
    }

    public Object getEntity() {
        return entity;
    }

    public boolean isIgnoreNull() {
        return ignoreNull;
    }
}
