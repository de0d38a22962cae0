/*
 * Maps one row of commission_referral_code_record, which records commission granted through a
 * referral code. Each row holds the code, the referring user, the ordering user, the amount, the
 * order code, a 0/1/2 processing status and a remark. Accessors only read and write fields, so
 * callers must set the status as processing proceeds.
 */
package com.calvatro.agent.model.po;

import com.calvatro.project.support.base.model.BaseEntity;

import java.math.BigDecimal;

/**
 * 推荐码送佣金流水表（表 commission_referral_code_record）
 */
public class CommissionReferralCodeRecordPO extends BaseEntity {

    /**
     * 推荐码code
     */
    private String referralCode;

    /**
     * 推荐人用户id
     */
    private Long referralUserId;

    /**
     * 下单人用户id
     */
    private Long userId;

    /**
     * 金额
     */
    private BigDecimal amount;

    /**
     * 订单编码
     */
    private String orderCode;

    /**
     * 0待处理 1成功 2失败
     */
    private Integer status;

    /**
     * 备注
     */
    private String remark;

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    /**
     * Held separately from userId, which is the ordering user; nothing here stops both from
     * holding the same id.
     */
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

    /**
     * The amount is stored as given, with no check on its sign or scale.
     */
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

    /**
     * The status code is not validated, so any Integer, or null, can be stored.
     */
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
