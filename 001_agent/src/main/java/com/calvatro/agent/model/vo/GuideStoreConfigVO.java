/*
 * Holds one guide's commission setting for one store: the user, the store with its merchant and
 * channel, and the rate, plus extra fields used for a list of stores or for import. It is a plain
 * bean of private fields with public getters and setters, taking its shared base fields from
 * BaseVO. Nothing here validates the values or links them to each other.
 */
package com.calvatro.agent.model.vo;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * 导购员在店铺的提成配置
 */
@ApiModel(value = "导购员在店铺的提成配置表VO")
public class GuideStoreConfigVO extends BaseVO {

    @ApiModelProperty(value = "导购员用户id")
    private Long userId;
    @ApiModelProperty(value = "店铺所属商家")
    private Long merchantId;
    @ApiModelProperty(value = "店铺所属商家名")
    private String merchantName;
    @ApiModelProperty(value = "店铺")
    private Long storeId;
    @ApiModelProperty(value = "店铺名")
    private String storeName;
    @ApiModelProperty(value = "店铺所属渠道")
    private String channelCode;
    /**
     * The API description gives the range as 0 to 50, but the setter below stores any BigDecimal,
     * including null, unchanged.
     */
    @ApiModelProperty(value = "0至50")
    private BigDecimal commissionRate;

    /**
     * This field and the next two are marked Transient, unlike the fields above. The list carries
     * several store ids alongside the single storeId, and the mobile number and store code name
     * the user and store by their import data rather than by id.
     */
    @Transient
    @ApiModelProperty(value = "店铺ID列表")
    private List<Long> storeIdList;
    @Transient
    @ApiModelProperty(value = "导入：用户手机号")
    private String userMobile;
    @Transient
    @ApiModelProperty(value = "导入：店铺编码")
    private String storeCode;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setCommissionRate(BigDecimal commissionRate) {
        this.commissionRate = commissionRate;
    }

    public BigDecimal getCommissionRate() {
        return commissionRate;
    }

    /**
     * Returns the stored list reference itself, so edits the caller makes to it change this
     * object's list.
     */
    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
