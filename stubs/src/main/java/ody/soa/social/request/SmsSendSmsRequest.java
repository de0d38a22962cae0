/* Stand-in for the remote-service SDK request SmsSendSmsRequest (not served): records the message instead of sending it. */
package ody.soa.social.request;

import ody.soa.SoaSdkRequest;
import ody.soa.standin.SoaDataFile;
import java.util.Map;

/**
 * 发短信/站内信（写）：记下调用，答 true
 */
public class SmsSendSmsRequest extends SoaSdkRequest<SmsSendSmsRequest, Boolean> {

    /** 收件用户 id */
    private Long userId;
    /** 手机号，站内信为 null */
    private String mobile;
    /** 模板节点编码 */
    private String nodeCode;
    /** 模板占位符的值 */
    private Map<String, String> param;

    @Override
    protected Boolean answer(SoaDataFile data) {
        data.record(this, "ok");
        return Boolean.TRUE;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }
}
