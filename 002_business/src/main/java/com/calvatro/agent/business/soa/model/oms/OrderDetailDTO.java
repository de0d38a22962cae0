/*
 * Order detail as read from the order service. The top level holds the buyer, store, paid amount,
 * creation time, payment status and source, and two lists hold the sub-orders and the rebate
 * entries. Unknown JSON properties are ignored, and every field is a wrapper or a list, so any of
 * them may be null.
 */
package com.calvatro.agent.business.soa.model.oms;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 订单详情：主单信息、各（子）订单与返利
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetailDTO implements Serializable {

    private static final long serialVersionUID = 5581407794407684823L;

    @ApiModelProperty(value = "下单用户id")
    private Long userId;
    @ApiModelProperty(value = "店铺id")
    private Long storeId;
    /**
     * orderAmount is a BigDecimal, so compare it with compareTo, because equals also compares
     * scale and treats 2.0 and 2.00 as different.
     */
    @ApiModelProperty(value = "下单实付金额")
    private BigDecimal orderAmount;
    @ApiModelProperty(value = "下单时间")
    private Date orderCreateTime;
    /**
     * Payment status is an Integer code where 3 means paid. Null means the field was not sent, so
     * compare with equals.
     */
    @ApiModelProperty(value = "订单支付状态 3已支付")
    private Integer orderPaymentStatus;
    /**
     * Source 16 marks an after-sale exchange order, and a null source cannot be unboxed.
     */
    @ApiModelProperty(value = "订单来源 16售后换货")
    private Integer orderSource;
    @ApiModelProperty(value = "（子）订单")
    private List<OrderDetailSoDTO> orders;
    @ApiModelProperty(value = "返利")
    private List<OrderDetailRebateDTO> rebates;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * Returns the held Date, which is mutable, so a caller that changes it also changes this
     * detail.
     */
    public Date getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(Date orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public Integer getOrderPaymentStatus() {
        return orderPaymentStatus;
    }

    public void setOrderPaymentStatus(Integer orderPaymentStatus) {
        this.orderPaymentStatus = orderPaymentStatus;
    }

    public Integer getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(Integer orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * The list getters return the held list or null, so an order without rebates or sub-orders may
     * give null instead of an empty list.
     */
    public List<OrderDetailSoDTO> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderDetailSoDTO> orders) {
        this.orders = orders;
    }

    public List<OrderDetailRebateDTO> getRebates() {
        return rebates;
    }

    public void setRebates(List<OrderDetailRebateDTO> rebates) {
        this.rebates = rebates;
    }
}
