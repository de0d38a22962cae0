/*
 * One store product as returned by the product service: its id and code, name, picture, owning
 * store and merchant, channel, product type and parent link. A disabled flag marks products that
 * are already distribution products and so cannot be chosen again. Unknown JSON properties are
 * ignored. disabled is the only primitive field, so it is false when absent, while every other
 * field stays null.
 */
package com.calvatro.agent.business.soa.model.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;

/**
 * 店铺商品
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductOutDTO implements Serializable {

    private static final long serialVersionUID = 5650002303837182850L;

    @ApiModelProperty(value = "店铺商品id")
    private Long id;
    @ApiModelProperty(value = "商品编码")
    private String code;
    @ApiModelProperty(value = "商品名称")
    private String chineseName;
    /**
     * refId links to a related product. It is separate from parentId, which is the link to a
     * parent product.
     */
    @ApiModelProperty(value = "关联商品id")
    private Long refId;
    @ApiModelProperty(value = "主图URL")
    private String mainPictureUrl;
    @ApiModelProperty(value = "店铺id")
    private Long storeId;
    @ApiModelProperty(value = "店铺编码")
    private String storeCode;
    @ApiModelProperty(value = "店铺名称")
    private String storeName;
    @ApiModelProperty(value = "商家id")
    private Long merchantId;
    @ApiModelProperty(value = "商家名称")
    private String merchantName;
    @ApiModelProperty(value = "渠道编码")
    private String channelCode;
    /**
     * Product type codes are 0 for plain, 2 for a multi-spec child and 3 for a multi-spec parent.
     * The parent link itself is kept in parentId.
     */
    @ApiModelProperty(value = "商品类型 0普通 2多规格子品 3多规格父品")
    private Integer typeOfProduct;
    @ApiModelProperty(value = "父品id")
    private Long parentId;
    /**
     * A primitive boolean, so it is false whenever not set. true marks a product that is already a
     * distribution product.
     */
    @ApiModelProperty(value = "是否已是分销商品（不可再选）")
    private boolean disabled;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    /**
     * The picture URL is passed through as received, and nothing here checks its form.
     */
    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    /**
     * For a primitive boolean, the isDisabled name is what bean rules and Jackson map to the
     * property disabled.
     */
    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
