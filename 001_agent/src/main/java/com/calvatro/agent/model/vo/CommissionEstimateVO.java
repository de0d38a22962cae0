/*
 * Serves a commission estimate both ways: the caller sets storeMpId as input, and the result comes
 * back in commissionType and commissionValue. The meaning of commissionValue depends on
 * commissionType.
 */
package com.calvatro.agent.model.vo;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class CommissionEstimateVO {

    @ApiModelProperty(value = "入参：店铺商品ID")
    private Long storeMpId;

    /**
     * Uses 0 for a ratio of the amount and 1 for a fixed amount; any other value leaves
     * commissionValue without a defined meaning.
     */
    @ApiModelProperty(value = "出参：计算方式 0按金额比例 1实际金额")
    private Integer commissionType;

    /**
     * Must be read together with commissionType: the same number is a ratio under type 0 and a
     * fixed amount under type 1.
     */
    @ApiModelProperty(value = "出参：金额比例 或者 实际金额")
    private BigDecimal commissionValue;


    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }

    public Integer getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(Integer commissionType) {
        this.commissionType = commissionType;
    }

    public BigDecimal getCommissionValue() {
        return commissionValue;
    }

    public void setCommissionValue(BigDecimal commissionValue) {
        this.commissionValue = commissionValue;
    }
}
