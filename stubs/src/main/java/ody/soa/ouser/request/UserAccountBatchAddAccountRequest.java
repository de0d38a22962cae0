/* Stand-in for the remote-service SDK request UserAccountBatchAddAccountRequest (not served): opens commission accounts and records the call. */
package ody.soa.ouser.request;

import ody.soa.SoaSdkRequest;
import ody.soa.standin.SoaDataFile;
import ody.soa.ouser.request.model.UserAccountBatchAddAccountDTO;
import java.util.List;

/**
 * 批量开佣金账户（写）：记下调用，此后这些用户有账户
 */
public class UserAccountBatchAddAccountRequest extends SoaSdkRequest<UserAccountBatchAddAccountRequest, Void> {

    /** 待开户的用户 */
    private List<UserAccountBatchAddAccountDTO> value;

    @Override
    protected Void answer(SoaDataFile data) {
        synchronized (data) {
            if (value != null) {
                value.forEach(a -> data.addAccount(a.getEntityId()));
            }
            data.record(this, "ok");
        }
        return null;
    }

    public List<UserAccountBatchAddAccountDTO> getValue() {
        return value;
    }

    /**
     * 设置待开户的用户，返回本请求
     */
    public UserAccountBatchAddAccountRequest setValue(List<UserAccountBatchAddAccountDTO> value) {
        this.value = value;
        return this;
    }
}
