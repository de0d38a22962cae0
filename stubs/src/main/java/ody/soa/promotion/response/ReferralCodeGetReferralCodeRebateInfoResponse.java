/* Stand-in for the remote-service SDK class ReferralCodeGetReferralCodeRebateInfoResponse (not served): one referral-code rebate. */
package ody.soa.promotion.response;

import ody.soa.SoaSdkResponse;
import java.math.BigDecimal;

/**
 * 推荐码返利信息
 */
public class ReferralCodeGetReferralCodeRebateInfoResponse extends SoaSdkResponse {

    /** 活动 id */
    private Long referralCodeThemeId;
    /** 推荐码 */
    private String referralCode;
    /** 用户 id */
    private Long userId;
    /** 分享人用户 id */
    private Long referralUserId;
    /** 返利方式：1 百分比（按实付），2 固定值 */
    private Integer rebateModel;
    /** 返利值 */
    private BigDecimal rebateValue;
    /** 订单号 */
    private String orderCode;
    /** 订单金额 */
    private BigDecimal orderAmount;

    public Long getReferralCodeThemeId() {
        return referralCodeThemeId;
    }

    public void setReferralCodeThemeId(Long referralCodeThemeId) {
        this.referralCodeThemeId = referralCodeThemeId;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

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

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }
}
