/*
 * Carries the record of a user who arrived through a referral code. It holds the activity id, the
 * code, the user and the sharing user, the rebate model and value, and the order code and amount.
 * Values are only stored: no method here computes a rebate from these fields.
 */
package com.calvatro.agent.business.soa.model.promotion;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReferralCodeUserOutputDTO implements Serializable{

	/**
	 * Fixed version id: changing it stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -1961214509280236295L;
	
    @ApiModelProperty(value = "活动id")
    private Long referralCodeThemeId;
    
    @ApiModelProperty(value = "推荐码")
    private String referralCode;
    
    @ApiModelProperty(value = "用户id")
    private Long userId;
    
    /**
     * Separate from userId, so a record relates the sharer to the user who used the code.
     */
    @ApiModelProperty(value = "分享人用户id")
    private Long referralUserId;
    
    /**
     * Decides how rebateValue is read: as a percentage under model 1, or as a fixed amount under
     * model 2.
     */
    @ApiModelProperty(value = "返利方式 1：百分比(按实际付款金额计算)  2：固定值")
    private Integer rebateModel;
    
    /**
     * BigDecimal keeps the exact decimal scale of rates and money amounts, avoiding binary
     * floating-point rounding.
     */
    @ApiModelProperty(value = "返利值")
    private BigDecimal rebateValue;
    
    @ApiModelProperty(value = "订单号")
    private String orderCode;
    
    /**
     * Stored independently of rebateValue; any rebate result must be derived by the caller.
     */
    @ApiModelProperty(value = "订单金额")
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
