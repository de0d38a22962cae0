/*
 * Merchant id and name as returned by a merchant lookup. It is a Serializable bean that ignores
 * unknown JSON properties.
 */
package com.calvatro.agent.business.soa.model.merchant;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;

/**
 * 商家信息
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantOrgOutDTO implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible when fields change.
     */
    private static final long serialVersionUID = 7559671235719589202L;

    @ApiModelProperty(value = "商家id")
    private Long merchantId;
    @ApiModelProperty(value = "商家名称")
    private String merchantName;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * merchantName is null when the response omits it, since nothing here gives it a default.
     */
    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
