/*
 * Maps one row of distribution_product, a store product enrolled for distribution. The row holds
 * the product's name, image, code and reference id; the owning merchant and store by id, name and
 * code; the channel; an expiry window; a commission rate mode; and a priority.
 * DistributionProductCommissionRatePO rows carry the same mpId field. All accessors are plain
 * field reads and writes with no cross-field checks, so the expiry type, the dates and the rate
 * mode can be set independently of each other.
 */
package com.calvatro.agent.model.po;

import com.calvatro.project.support.base.model.BaseEntity;

import java.util.Date;

/**
 * 分销商品表（表 distribution_product）
 */
public class DistributionProductPO extends BaseEntity {

    /**
     * 店铺商品id
     */
    private Long mpId;

    /**
     * 商品名称
     */
    private String mpName;

    /**
     * 图片地址
     */
    private String mpUrl;

    /**
     * 商品编码
     */
    private String mpCode;

    /**
     * 店铺商品refid
     */
    private Long refId;

    /**
     * 商家id
     */
    private Long merchantId;

    /**
     * 商家名称
     */
    private String merchantName;

    /**
     * 店铺id
     */
    private Long storeId;

    /**
     * 店铺名称
     */
    private String storeName;

    /**
     * 有效期类型:1永久有效;2有效期范围,取自数据字典表expiryDateType
     */
    private Integer expiryDateType;

    /**
     * 有效期开始时间
     */
    private Date expiryStartTime;

    /**
     * 有效期结束时间
     */
    private Date expiryEndTime;

    /**
     * 分佣比例类型:1默认比例;2自定义比例,取自数据字典表commissionRateType
     */
    private Integer commissionRateType;

    /**
     * 优先级
     */
    private Integer priority;

    /**
     * 渠道编码
     */
    private String channelCode;

    /**
     * 店铺编码
     */
    private String storeCode;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getMpName() {
        return mpName;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    public String getMpUrl() {
        return mpUrl;
    }

    public void setMpUrl(String mpUrl) {
        this.mpUrl = mpUrl;
    }

    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    /**
     * refId is held separately from mpId, and the class does not relate the two.
     */
    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Returns the raw dictionary code without checking that it is 1 or 2.
     */
    public Integer getExpiryDateType() {
        return expiryDateType;
    }

    public void setExpiryDateType(Integer expiryDateType) {
        this.expiryDateType = expiryDateType;
    }

    /**
     * Neither expiry date is required for either expiry type, and nothing checks that the start
     * precedes the end. The Date is returned without copying.
     */
    public Date getExpiryStartTime() {
        return expiryStartTime;
    }

    public void setExpiryStartTime(Date expiryStartTime) {
        this.expiryStartTime = expiryStartTime;
    }

    public Date getExpiryEndTime() {
        return expiryEndTime;
    }

    public void setExpiryEndTime(Date expiryEndTime) {
        this.expiryEndTime = expiryEndTime;
    }

    /**
     * Returns the raw dictionary code without checking it; choosing a custom rate here does not by
     * itself create any rate rows.
     */
    public Integer getCommissionRateType() {
        return commissionRateType;
    }

    public void setCommissionRateType(Integer commissionRateType) {
        this.commissionRateType = commissionRateType;
    }

    /**
     * Returned as stored. The class defines no ordering, so callers decide whether a larger or a
     * smaller value wins.
     */
    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
