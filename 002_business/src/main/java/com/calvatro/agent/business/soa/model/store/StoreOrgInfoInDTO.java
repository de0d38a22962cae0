/*
 * Holds the conditions for a paged store lookup, either by a list of store ids or by a list of
 * store codes, together with the page number and page size. It is a plain serializable bean;
 * Jackson ignores unknown JSON properties, and fields missing from the JSON stay null.
 */
package com.calvatro.agent.business.soa.model.store;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;
import java.util.List;

/**
 * 按店铺 id 或编码分页查店铺的条件
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreOrgInfoInDTO implements Serializable {

    private static final long serialVersionUID = -6724625754411290495L;

    /**
     * Either list may be null or empty; this class does not check that at least one of them is
     * set.
     */
    @ApiModelProperty(value = "店铺id集合")
    private List<Long> storeIds;
    @ApiModelProperty(value = "店铺编码集合")
    private List<String> storeCodeList;
    /**
     * Boxed Integer, so a request without paging leaves both paging fields null rather than zero.
     */
    @ApiModelProperty(value = "页码，从1起")
    private Integer currentPage;
    @ApiModelProperty(value = "每页条数")
    private Integer itemsPerPage;

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getStoreCodeList() {
        return storeCodeList;
    }

    public void setStoreCodeList(List<String> storeCodeList) {
        this.storeCodeList = storeCodeList;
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
