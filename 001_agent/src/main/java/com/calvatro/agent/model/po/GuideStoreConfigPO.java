/*
 * Maps one row of guide_store_config: the commission rate a shopping guide, identified by user id,
 * earns in one store. The store's merchant id and name, store name and channel are copied onto the
 * row. Accessors are direct field reads and writes with no checks, so the copied names stay as
 * written even if the source store or merchant changes.
 */
package com.calvatro.agent.model.po;

import com.calvatro.project.support.base.model.BaseEntity;

import java.math.BigDecimal;

/**
 * 导购员在店铺的提成配置表（表 guide_store_config）
 */
public class GuideStoreConfigPO extends BaseEntity {

    /**
     * 导购员用户id
     */
    private Long userId;

    /**
     * 店铺所属商家
     */
    private Long merchantId;

    /**
     * 店铺所属商家名
     */
    private String merchantName;

    /**
     * 店铺
     */
    private Long storeId;

    /**
     * 店铺名
     */
    private String storeName;

    /**
     * 店铺所属渠道
     */
    private String channelCode;

    /**
     * 0至50
     */
    private BigDecimal commissionRate;

    /**
     * Together with storeId, this identifies which guide and store the rate applies to, but
     * nothing here makes that pair unique.
     */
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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Returns the stored rate unchanged and does not convert it to a fraction.
     */
    public BigDecimal getCommissionRate() {
        return commissionRate;
    }

    /**
     * Accepts any BigDecimal, including null. The 0 to 50 range in the field comment is not
     * enforced here, so values must be checked before this call.
     */
    public void setCommissionRate(BigDecimal commissionRate) {
        this.commissionRate = commissionRate;
    }
}
