/* Stand-in for the remote-service SDK class ReferralCodeGetReferralCodeRebateInfoResponse (not served): one referral-code rebate. */
package ody.soa.promotion.response;

import ody.soa.SoaSdkResponse;
import java.math.BigDecimal;

/**
 * 推荐码返利信息
 */
public class ReferralCodeGetReferralCodeRebateInfoResponse extends SoaSdkResponse {

    /** 用户 id */
    private Long userId;
    /** 分享人用户 id */
    private Long referralUserId;
    /** 返利方式：1 百分比（按实付），2 固定值 */
    private Integer rebateModel;
    /** 返利值 */
    private BigDecimal rebateValue;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getReferralUserId() {
        return referralUserId;
    }

    public void setReferralUserId(Long referralUserId) {
        this.referralUserId = referralUserId;
    }

    public Integer getRebateModel() {
        return rebateModel;
    }

    public void setRebateModel(Integer rebateModel) {
        this.rebateModel = rebateModel;
    }

    public BigDecimal getRebateValue() {
        return rebateValue;
    }

    public void setRebateValue(BigDecimal rebateValue) {
        this.rebateValue = rebateValue;
    }
}
