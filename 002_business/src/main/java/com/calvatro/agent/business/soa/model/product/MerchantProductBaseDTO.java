/*
 * Condition bean for remote store-product queries. Lists of codes, item ids, parent ids, merchant
 * ids and store ids narrow the match, together with name, use type, data type, product types and
 * saleability. currentPage and itemsPerPage set the paging. Every field is a wrapper or a list, so
 * any of them may be left null.
 */
package com.calvatro.agent.business.soa.model.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;
import java.util.List;

/**
 * 远程查询店铺商品的条件
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductBaseDTO implements Serializable {

    private static final long serialVersionUID = -7007145164057095462L;

    @ApiModelProperty(value = "商品编码集合")
    private List<String> codes;
    @ApiModelProperty(value = "商品名称")
    private String chineseName;
    @ApiModelProperty(value = "商品item id集合")
    private List<Long> itemIds;
    @ApiModelProperty(value = "父品id集合")
    private List<Long> parentIds;
    /**
     * useType 0 means finished goods. Like the other Integer codes here, it may be left null.
     */
    @ApiModelProperty(value = "使用类型 0成品")
    private Integer useType;
    @ApiModelProperty(value = "数据类型 3商家端产品")
    private Integer dataType;
    /**
     * A list, so several product kinds can be asked for at once. For example, [0, 3] asks for
     * plain products and multi-spec parents together.
     */
    @ApiModelProperty(value = "商品类型 0普通 2多规格子品 3多规格父品")
    private List<Integer> typeOfProducts;
    /**
     * canSale 1 means saleable, and leaving it null means it is simply not set.
     */
    @ApiModelProperty(value = "是否可售 1是")
    private Integer canSale;
    @ApiModelProperty(value = "商家id集合")
    private List<Long> merchantIds;
    @ApiModelProperty(value = "店铺id集合")
    private List<Long> storeIds;
    /**
     * Paging is 1-based. Page 3 with 50 per page asks for items 101 to 150.
     */
    @ApiModelProperty(value = "页码，从1起")
    private Integer currentPage;
    @ApiModelProperty(value = "每页条数")
    private Integer itemsPerPage;

    public List<String> getCodes() {
        return codes;
    }

    /**
     * Setters store the given list itself, so reusing and editing that list after setting it
     * changes this condition too.
     */
    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public String getChineseName() {
        return chineseName;
    }

    /**
     * chineseName is a single string, unlike the code and id filters, which are lists.
     */
    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    public List<Long> getParentIds() {
        return parentIds;
    }

    public void setParentIds(List<Long> parentIds) {
        this.parentIds = parentIds;
    }

    public Integer getUseType() {
        return useType;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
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

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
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
}
