/*
 * Holds the basic store data a store lookup returns: its id, code and name. It is a plain
 * serializable bean whose unknown JSON properties are ignored by Jackson, and each field is null
 * when the source leaves it out.
 */
package com.calvatro.agent.business.soa.model.store;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;

/**
 * 店铺信息
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreOrgInfoOutDTO implements Serializable {

    private static final long serialVersionUID = 258092847045414605L;

    @ApiModelProperty(value = "店铺id")
    private Long storeId;
    @ApiModelProperty(value = "店铺编码")
    private String storeCode;
    @ApiModelProperty(value = "店铺名称")
    private String storeName;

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
}
