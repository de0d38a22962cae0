/* Stand-in for the remote-service SDK request UserAccountProcessUserAccountRequest (not served): books an amount into a user account and records the call. */
package ody.soa.ouser.request;

import ody.soa.SoaSdkRequest;
import ody.soa.standin.SoaDataFile;
import ody.soa.SoaSdkException;
import java.math.BigDecimal;

/**
 * 用户账户入账（写）：用户没有账户时答 010115；同一 uniqueIdentification 已入账时答 010123；每次调用都记下
 */
public class UserAccountProcessUserAccountRequest extends SoaSdkRequest<UserAccountProcessUserAccountRequest, Void> {

    /** 账户不存在 */
    public static final String USER_ACCOUNT_NOT_EXIST = "010115";
    /** 相同唯一标识的流水已入账 */
    public static final String USER_ACCOUNT_DONE = "010123";

    /** 流水类型 */
    private Integer processType;
    /** 用户 id */
    private Long entityId;
    /** 流水说明（JSON） */
    private String processDetailStr;
    /** 金额 */
    private BigDecimal amount;
    /** 唯一标识，判重用 */
    private String uniqueIdentification;

    @Override
    protected Void answer(SoaDataFile data) {
        synchronized (data) {
            if (!data.hasAccount(entityId)) {
                data.record(this, USER_ACCOUNT_NOT_EXIST);
                throw new SoaSdkException.SoaSdkResponseException(USER_ACCOUNT_NOT_EXIST, "用户账户不存在: " + entityId);
            }
            if (!data.book(uniqueIdentification)) {
                data.record(this, USER_ACCOUNT_DONE);
                throw new SoaSdkException.SoaSdkResponseException(USER_ACCOUNT_DONE, "流水已入账: " + uniqueIdentification);
            }
            data.record(this, "ok");
        }
        return null;
    }

    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public String getProcessDetailStr() {
        return processDetailStr;
    }

    public void setProcessDetailStr(String processDetailStr) {
        this.processDetailStr = processDetailStr;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getUniqueIdentification() {
        return uniqueIdentification;
    }

    public void setUniqueIdentification(String uniqueIdentification) {
        this.uniqueIdentification = uniqueIdentification;
    }
}
