/*
 * Payload of an order status change message carrying the company, the order code and the payment
 * status. Unknown JSON properties are ignored, so extra fields from the producer don't break
 * parsing. IHaveCompanyId exposes the company through getCompanyId.
 */
package com.calvatro.agent.business.mq.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * 订单状态变更消息（topic order_status_change）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderStatusChangeDTO implements IHaveCompanyId, Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances compatible when fields are added.
     */
    private static final long serialVersionUID = -2431008639077372733L;

    /** 公司id */
    private Long companyId;
    /** 订单编码 */
    private String orderCode;
    /** 订单支付状态，3 已支付 */
    private Integer orderPaymentStatus;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * The value is null when the message omits it, and unboxing null for a numeric comparison
     * throws NullPointerException.
     */
    public Integer getOrderPaymentStatus() {
        return orderPaymentStatus;
    }

    public void setOrderPaymentStatus(Integer orderPaymentStatus) {
        this.orderPaymentStatus = orderPaymentStatus;
    }
}
