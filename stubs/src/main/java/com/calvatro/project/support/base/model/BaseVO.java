/* Stand-in for the framework's BaseVO (not served): the columns every table has. */
package com.calvatro.project.support.base.model;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * 公共字段：主键、公司、删除标记、创建与更新时间
 */
public class BaseVO implements IEntity, IBaseId<Long>, Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long companyId;

    /**
     * 是否删除 0 否 1 是
     */
    private Integer isDeleted;

    private Date createTime;

    private Date updateTime;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
