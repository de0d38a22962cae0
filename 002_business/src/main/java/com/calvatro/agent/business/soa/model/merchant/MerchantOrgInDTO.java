/*
 * Paged lookup condition for merchants by id, a Serializable bean described for Swagger that
 * ignores unknown JSON properties.
 */
package com.calvatro.agent.business.soa.model.merchant;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;
import java.util.List;

/**
 * 按商家 id 分页查商家的条件
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantOrgInDTO implements Serializable {

    private static final long serialVersionUID = -7653507098585928485L;

    @ApiModelProperty(value = "商家id集合")
    private List<Long> merchantIds;
    /**
     * Paging starts at page 1. With itemsPerPage set to 20, page 2 covers items 21 to 40.
     */
    @ApiModelProperty(value = "页码，从1起")
    private Integer currentPage;
    @ApiModelProperty(value = "每页条数")
    private Integer itemsPerPage;

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    /**
     * Stores the caller's list itself, so changing that list after setting it also changes this
     * request.
     */
    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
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
