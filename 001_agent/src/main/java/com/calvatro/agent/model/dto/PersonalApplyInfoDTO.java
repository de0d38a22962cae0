/*
 * Adds one user's standing to the application-rule settings it inherits: past spend, whether a
 * qualifying purchase exists, and a numeric application status code.
 */
package com.calvatro.agent.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class PersonalApplyInfoDTO extends RuleApplyConfigDTO {
    /**
     * 历史消费金额
     */
    @ApiModelProperty("历史消费金额")
    private BigDecimal historyOrderAmount;

    /**
     * 是否存在购买指定商品
     */
    @ApiModelProperty("是否存在购买指定商品")
    private Boolean historyOrderExist;
    /**
     * 申请状态： 0-申请中，1-审核不通过，2-已完成(审核通过)，3-未满足条件，4-未申请
     */
    @ApiModelProperty("申请状态： 0-申请中，1-审核不通过，2-已完成(审核通过)，3-未满足条件，4-未申请")
    private Integer canApply;

    public BigDecimal getHistoryOrderAmount() {
        return historyOrderAmount;
    }

    /**
     * Stored as passed; no scale or sign is enforced here.
     */
    public void setHistoryOrderAmount(BigDecimal historyOrderAmount) {
        this.historyOrderAmount = historyOrderAmount;
    }

    /**
     * Boolean wrapper, so null is distinct from false, and readers must handle all three states.
     */
    public Boolean getHistoryOrderExist() {
        return historyOrderExist;
    }

    public void setHistoryOrderExist(Boolean historyOrderExist) {
        this.historyOrderExist = historyOrderExist;
    }

    /**
     * Returned as stored; nothing here limits it to the five listed codes.
     */
    public Integer getCanApply() {
        return canApply;
    }

    public void setCanApply(Integer canApply) {
        this.canApply = canApply;
    }
}
