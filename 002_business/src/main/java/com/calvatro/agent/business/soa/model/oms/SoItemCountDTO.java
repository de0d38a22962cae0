/*
 * Gathers criteria for counting or summing order lines: merchant, users, source and channel, a
 * creation-time window, status lists to include or exclude, payment statuses, store product ids
 * and an aggregation mode. The class only holds these values; the receiver decides how they
 * combine. Nothing here checks that the window runs forwards or that the include and exclude lists
 * do not overlap.
 */
package com.calvatro.agent.business.soa.model.oms;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

public class SoItemCountDTO {
    @ApiModelProperty("商家id")
    private Long merchantId;
    @ApiModelProperty("用户id列表")
    private List<Long> userIds;
    @ApiModelProperty("订单来源")
    private Integer orderSource;
    @ApiModelProperty("拼团预售活动id")
    private String sourceCode;
    @ApiModelProperty("订单渠道")
    private String sysSource;
    @ApiModelProperty("订单创建时间起点")
    private Date createTimeFrom;
    @ApiModelProperty("订单创建时间终点")
    private Date createTimeTo;
    @ApiModelProperty("订单状态列表")
    private List<Integer> orderStatus;
    @ApiModelProperty("排除的订单状态列表")
    private List<Integer> excludeOrderStatus;
    @ApiModelProperty("支付状态列表(0.未支付 2.部分支付 3.已支付)")
    private List<Integer> orderPaymentStatus;
    @ApiModelProperty("店铺商品id列表 仅商品统计方式时有效")
    private List<Long> storeMpIds;
    @ApiModelProperty("统计方式 [默认]0基本 1用户聚合 2商品聚合 3商品总数")
    private Integer aggregation;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public Integer getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(Integer orderSource) {
        this.orderSource = orderSource;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getSysSource() {
        return sysSource;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }

    public Date getCreateTimeFrom() {
        return createTimeFrom;
    }

    public void setCreateTimeFrom(Date createTimeFrom) {
        this.createTimeFrom = createTimeFrom;
    }

    public Date getCreateTimeTo() {
        return createTimeTo;
    }

    public void setCreateTimeTo(Date createTimeTo) {
        this.createTimeTo = createTimeTo;
    }

    public List<Integer> getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(List<Integer> orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<Integer> getExcludeOrderStatus() {
        return excludeOrderStatus;
    }

    public void setExcludeOrderStatus(List<Integer> excludeOrderStatus) {
        this.excludeOrderStatus = excludeOrderStatus;
    }

    public List<Integer> getOrderPaymentStatus() {
        return orderPaymentStatus;
    }

    public void setOrderPaymentStatus(List<Integer> orderPaymentStatus) {
        this.orderPaymentStatus = orderPaymentStatus;
    }

    public List<Long> getStoreMpIds() {
        return storeMpIds;
    }

    public void setStoreMpIds(List<Long> storeMpIds) {
        this.storeMpIds = storeMpIds;
    }

    public Integer getAggregation() {
        return aggregation;
    }

    public void setAggregation(Integer aggregation) {
        this.aggregation = aggregation;
    }
}
