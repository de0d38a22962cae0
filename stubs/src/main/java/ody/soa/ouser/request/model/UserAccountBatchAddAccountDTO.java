/* Stand-in for the remote-service SDK class UserAccountBatchAddAccountDTO (not served): one account to open. */
package ody.soa.ouser.request.model;

/**
 * 批量开户的一项
 */
public class UserAccountBatchAddAccountDTO {

    /** 用户 id */
    private Long entityId;
    /** 账户主体类型：1 分销员，2 导购 */
    private Integer entityType;

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }
}
