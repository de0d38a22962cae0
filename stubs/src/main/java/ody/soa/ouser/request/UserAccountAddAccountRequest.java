/* Stand-in for the remote-service SDK request UserAccountAddAccountRequest (not served): opens a commission account and records the call. */
package ody.soa.ouser.request;

import ody.soa.SoaSdkRequest;
import ody.soa.standin.SoaDataFile;

/**
 * 给一个用户开佣金账户（写）：记下调用，此后该用户有账户
 */
public class UserAccountAddAccountRequest extends SoaSdkRequest<UserAccountAddAccountRequest, Void> {

    /** 用户 id */
    private Long entityId;
    /** 账户主体类型：1 分销员，2 导购 */
    private Integer entityType;

    @Override
    protected Void answer(SoaDataFile data) {
        synchronized (data) {
            data.addAccount(entityId);
            data.record(this, "ok");
        }
        return null;
    }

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
