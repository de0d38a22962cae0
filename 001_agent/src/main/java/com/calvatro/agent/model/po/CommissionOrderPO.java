/*
 * Maps one row of commission_order, one commission owed to an agent. Each row holds a type code,
 * the order and customer it came from, the current amount and a status that moves between frozen,
 * after-sales and available. extInfo holds CommissionOrderExtInfo in JSON form, and
 * CommissionOrderFlowPO rows point back here through commissionOrderId. Accessors are plain field
 * reads and writes.
 */
package com.calvatro.agent.model.po;

import com.calvatro.project.support.base.model.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 佣金表（表 commission_order）
 */
public class CommissionOrderPO extends BaseEntity {

    /**
     * 分销员id
     */
    private Long agentId;

    /**
     * 1直接注册 2间接注册 3直接提成 4间接提成 5直接升级 6间接升级 9导购提成
     */
    private Integer type;

    /**
     * 提成时订单
     */
    private String orderCode;

    /**
     * 当前佣金
     */
    private BigDecimal amount;

    /**
     * 1已加冻结2已售后3已转可用
     */
    private Integer status;

    /**
     * 订单状态
     */
    private Integer orderStatus;

    /**
     * 订单金额
     */
    private BigDecimal orderAmount;

    /**
     * 下单/注册/升级客户手机
     */
    private String userMobile;

    /**
     * 下单/注册/升级客户
     */
    private Long userId;

    /**
     * 下单/注册/升级客户等级
     */
    private Integer userLevel;

    /**
     * 下单/注册绑定时间
     */
    private Date orderTime;

    /**
     * 额外信息，CommissionOrderExtInfo 的 JSON
     */
    private String extInfo;

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    /**
     * The type code is not checked against the listed values 1 to 6 and 9, so any Integer, or
     * null, is accepted.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Returns the raw status code. Callers move it between stages, because nothing here enforces
     * the order 1, 2, 3 or blocks a step backwards.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The order amount is kept separately from amount, and the class does not derive one from the
     * other.
     */
    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Records the customer's level on this row alongside the customer id, so it does not follow
     * later changes to that customer's level.
     */
    public Integer getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * Returns the stored Date itself rather than a copy.
     */
    public Date getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Date orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * Returns the JSON text unparsed; callers deserialize it into CommissionOrderExtInfo and get
     * null when no extra information was set.
     */
    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }
}
