/* Stand-in for the framework's id contract (not served). */
package com.calvatro.db.mybatis.base;

/**
 * 带主键的实体
 */
public interface IBaseId<ID> {

    ID getId();

    void setId(ID id);
}
