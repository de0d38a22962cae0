/*
 * Holds one row of an order-line statistic: a user or store product id, an order count, an item
 * count and money sums. It has plain fields with getters and setters and no logic. Which fields
 * are filled depends on whatever produces the row, so any of them may be null.
 */
package com.calvatro.agent.business.soa.model.oms;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * so item统计结果DTO
 */
public class SoItemCountResultDTO {

    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("订单数量")
    private Long countNum;

    @ApiModelProperty("不含运费的订单总金额合计")
    private BigDecimal sumOrderAmount;

    @ApiModelProperty("运费总金额合计")
    private BigDecimal sumDeliveryFee;

    @ApiModelProperty("店铺商品ID")
    private Long storeMpId;

    @ApiModelProperty("商品件数")
    private Long sumItemNum;

    @ApiModelProperty("商品金额合计")
    private BigDecimal sumItemAmount;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCountNum() {
        return countNum;
    }

    public void setCountNum(Long countNum) {
        this.countNum = countNum;
    }

    public BigDecimal getSumOrderAmount() {
        return sumOrderAmount;
    }

    public void setSumOrderAmount(BigDecimal sumOrderAmount) {
        this.sumOrderAmount = sumOrderAmount;
    }

    public BigDecimal getSumDeliveryFee() {
        return sumDeliveryFee;
    }

    public void setSumDeliveryFee(BigDecimal sumDeliveryFee) {
        this.sumDeliveryFee = sumDeliveryFee;
    }

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }

    public Long getSumItemNum() {
        return sumItemNum;
    }

    public void setSumItemNum(Long sumItemNum) {
        this.sumItemNum = sumItemNum;
    }

    public BigDecimal getSumItemAmount() {
        return sumItemAmount;
    }

    public void setSumItemAmount(BigDecimal sumItemAmount) {
        this.sumItemAmount = sumItemAmount;
    }
}
