/*
 * Records one referral-code commission entry: the code and its referring user, the ordering user,
 * the order code, the amount, a status code and a remark. Each field is held through a plain
 * getter and setter pair.
 */
package com.calvatro.agent.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel("推荐码送佣金流水表")
public class CommissionReferralCodeRecordVO extends BaseVO {
	/**
	 * The maximum lengths in these notes are documentation only; the setters accept longer strings
	 * and larger numbers without any check.
	 */
	@ApiModelProperty(value = "推荐码code", notes = "最大长度：20")
	private String referralCode;
	@ApiModelProperty(value = "推荐人用户id", notes = "最大长度：20")
	private Long referralUserId;
	@ApiModelProperty(value = "下单人用户id", notes = "最大长度：20")
	private Long userId;
	@ApiModelProperty(value = "金额", notes = "最大长度：16")
	private BigDecimal amount;
	@ApiModelProperty(value = "订单编码", notes = "最大长度：20")
	private String orderCode;
	/**
	 * Any Integer is accepted, including null, so callers must keep the value to the codes the
	 * annotation lists.
	 */
	@ApiModelProperty(value = "0待处理 1成功 2失败", notes = "最大长度：11")
	private Integer status;
	/**
	 * Free text with the largest documented cap in this class; nothing here truncates or validates
	 * it.
	 */
	@ApiModelProperty(value = "备注", notes = "最大长度：1000")
	private String remark;

	public String getReferralCode() {
		return referralCode;
	}

	public void setReferralCode(String referralCode) {
		this.referralCode = referralCode;
	}

	public Long getReferralUserId() {
		return referralUserId;
	}

	public void setReferralUserId(Long referralUserId) {
		this.referralUserId = referralUserId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
