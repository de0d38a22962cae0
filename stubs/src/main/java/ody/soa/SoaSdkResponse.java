/* Stand-in for the remote-service SDK's response base (not served): copies a response into a local bean. */
package ody.soa;

import ody.soa.util.DeepCopier;

/**
 * 远程服务应答的基类
 */
public abstract class SoaSdkResponse {

    /**
     * 把本应答的同名属性（深拷贝）写入 target，返回 target
     */
    public <T> T copyTo(T target) {
        DeepCopier.copyProperties(this, target);
        return target;
    }
}
