/*
 * Query condition for store products. It resembles MerchantProductBaseDTO but has a single code,
 * merchant and store field next to the lists, names the item ids mpItemIds, and adds a flag for
 * querying products that are already distribution products. Every field except that flag is a
 * wrapper or a list and may be left null. The flag is a primitive and is false unless set.
 */
package com.calvatro.agent.business.soa.model.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;
import java.util.List;

/**
 * 店铺商品查询条件
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductRequest implements Serializable {

    private static final long serialVersionUID = -560589307238722493L;

    /**
     * code and codes sit side by side, one for a single product code and the other for a batch.
     * Nothing here prevents setting both.
     */
    @ApiModelProperty(value = "商品编码")
    private String code;
    @ApiModelProperty(value = "商品编码集合")
    private List<String> codes;
    @ApiModelProperty(value = "商品名称")
    private String chineseName;
    @ApiModelProperty(value = "商品item id集合")
    private List<Long> mpItemIds;
    @ApiModelProperty(value = "父品id集合")
    private List<Long> parentIds;
    @ApiModelProperty(value = "数据类型 3商家端产品")
    private Integer dataType;
    @ApiModelProperty(value = "商品类型 0普通 2多规格子品 3多规格父品")
    private List<Integer> typeOfProducts;
    /**
     * merchantId is a single value here, while MerchantProductBaseDTO takes merchantIds. storeId
     * and storeIds both exist.
     */
    @ApiModelProperty(value = "商家id")
    private Long merchantId;
    @ApiModelProperty(value = "店铺id")
    private Long storeId;
    @ApiModelProperty(value = "店铺id集合")
    private List<Long> storeIds;
    /**
     * Paging is 1-based. With 10 per page, page 1 covers items 1 to 10 and page 2 covers items 11
     * to 20.
     */
    @ApiModelProperty(value = "页码，从1起")
    private Integer currentPage;
    @ApiModelProperty(value = "每页条数")
    private Integer itemsPerPage;
    /**
     * A primitive, so leaving it unset is the same as sending false.
     */
    @ApiModelProperty(value = "是否查询已是分销商品")
    private boolean queryDistributionProduct;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public List<Long> getMpItemIds() {
        return mpItemIds;
    }

    /**
     * Stores the caller's list itself, so later edits to that list change this request.
     */
    public void setMpItemIds(List<Long> mpItemIds) {
        this.mpItemIds = mpItemIds;
    }

    public List<Long> getParentIds() {
        return parentIds;
    }

    public void setParentIds(List<Long> parentIds) {
        this.parentIds = parentIds;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public List<Integer> getTypeOfProducts() {
        return typeOfProducts;
    }

    public void setTypeOfProducts(List<Integer> typeOfProducts) {
        this.typeOfProducts = typeOfProducts;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    /**
     * For a primitive boolean, the is prefix is what bean rules and Jackson read as the property
     * queryDistributionProduct.
     */
    public boolean isQueryDistributionProduct() {
        return queryDistributionProduct;
    }

    public void setQueryDistributionProduct(boolean queryDistributionProduct) {
        this.queryDistributionProduct = queryDistributionProduct;
    }
}
