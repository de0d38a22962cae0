/*
 * Maps one row of commission_order_flow, a movement tied to a commission_order row through
 * commissionOrderId. Each row records a type code, an amount, a sync status, order and after-sales
 * codes, and a text detail. Accessors are direct field reads and writes with no checks, so callers
 * must keep the type, amount and codes consistent with one another.
 */
package com.calvatro.agent.model.po;

import com.calvatro.project.support.base.model.BaseEntity;

import java.math.BigDecimal;

/**
 * 佣金流水表（表 commission_order_flow）
 */
public class CommissionOrderFlowPO extends BaseEntity {

    /**
     * 佣金表id
     */
    private Long commissionOrderId;

    /**
     * 0注册1订单支付2订单售后3订单完成4升级
     */
    private Integer type;

    /**
     * 金额
     */
    private BigDecimal amount;

    /**
     * 0待处理1同步账户成功
     */
    private Integer status;

    /**
     * 订单编码
     */
    private String orderCode;

    /**
     * 售后编码
     */
    private String returnCode;

    /**
     * 下单/售后商品增减佣金明细
     */
    private String extInfo;

    /**
     * This is the link back to CommissionOrderPO; several flow rows can carry the same id because
     * nothing here makes it unique.
     */
    public Long getCommissionOrderId() {
        return commissionOrderId;
    }

    public void setCommissionOrderId(Long commissionOrderId) {
        this.commissionOrderId = commissionOrderId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * The amount is stored as given; nothing here checks its sign or scale against the type code.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * The status code is not validated, so any Integer, including null, can be stored.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Returns the detail text as stored without checking its format.
     */
    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }
}
