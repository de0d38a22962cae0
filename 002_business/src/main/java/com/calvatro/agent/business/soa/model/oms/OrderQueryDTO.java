/*
 * Holds the filter for an order lookup: user, merchant and store ids, a delete status, an order
 * code, and two switches that widen what comes back. Every field is a boxed type with a plain
 * getter and setter, so a filter left unset stays null. Nothing here checks or normalises a value
 * before it is passed on.
 */
package com.calvatro.agent.business.soa.model.oms;

import io.swagger.annotations.ApiModelProperty;

public class OrderQueryDTO {

    private Long userId;

    private Long merchantId;

    private Long storeId;

    private Integer deleteStatus;

    private String orderCode;

    @ApiModelProperty(value = "订单是否需要查询辅料：空或0 否 1 是")
    private Integer needIngredient;

    @ApiModelProperty(value = "接口工作方式接口工作方式：f前台,hPos端, d详情, p商品, i发票, m流水, k包裹, c倒计时, s预售, r售后, t退款, o促销", example = "mik", notes = "举例: flag=mik 表示需要m/i/k的内容。")
    private String flag;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(Integer deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Integer getNeedIngredient() {
        return needIngredient;
    }

    public void setNeedIngredient(Integer needIngredient) {
        this.needIngredient = needIngredient;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
