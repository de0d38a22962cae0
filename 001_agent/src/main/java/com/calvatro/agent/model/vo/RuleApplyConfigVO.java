/*
 * Carries the application conditions of the rule configuration: which conditions are switched on,
 * the spending threshold, whether any or all chosen conditions must hold, and whether passing
 * makes the applicant a distributor automatically. Unlike its sibling VOs it does not extend
 * BaseVO and has no ApiModel annotation; it is only Serializable with plain accessors.
 */
package com.calvatro.agent.model.vo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 规则配置   申请条件
 */
public class RuleApplyConfigVO implements Serializable {

    /**
     * The switches are Boolean objects, so each can be true, false or null, and code that unboxes
     * them must handle null.
     */
    @ApiModelProperty(value = "申请条件-注册")
    private Boolean applyConRegisterOn;

    @ApiModelProperty(value = "申请条件-购买指定商品")
    private Boolean applyConProductOn;

    @ApiModelProperty(value = "申请条件-消费金额")
    private Boolean applyConAmountOn;

    @ApiModelProperty(value = "消费金额累积")
    private BigDecimal applyConAmountAccum;

    /**
     * Per its description, 0 means any selected condition is enough and 1 means all selected ones
     * are needed. For example, with register and amount both on, a user who has only registered
     * passes under 0 but not under 1.
     */
    @ApiModelProperty(value = "满足条件：0:满足任一条件，1：满足所有已选条件")
    private Integer applyConPassType;

    @ApiModelProperty(value = "是否自动成为分销员")
    private Boolean applyConAutoPassOn;

    private List<Long> mpIds;

    public Boolean getApplyConRegisterOn() {
        return applyConRegisterOn;
    }

    public void setApplyConRegisterOn(Boolean applyConRegisterOn) {
        this.applyConRegisterOn = applyConRegisterOn;
    }

    public Boolean getApplyConProductOn() {
        return applyConProductOn;
    }

    public void setApplyConProductOn(Boolean applyConProductOn) {
        this.applyConProductOn = applyConProductOn;
    }

    public Boolean getApplyConAmountOn() {
        return applyConAmountOn;
    }

    public void setApplyConAmountOn(Boolean applyConAmountOn) {
        this.applyConAmountOn = applyConAmountOn;
    }

    public BigDecimal getApplyConAmountAccum() {
        return applyConAmountAccum;
    }

    public void setApplyConAmountAccum(BigDecimal applyConAmountAccum) {
        this.applyConAmountAccum = applyConAmountAccum;
    }

    public Integer getApplyConPassType() {
        return applyConPassType;
    }

    public void setApplyConPassType(Integer applyConPassType) {
        this.applyConPassType = applyConPassType;
    }

    public Boolean getApplyConAutoPassOn() {
        return applyConAutoPassOn;
    }

    public void setApplyConAutoPassOn(Boolean applyConAutoPassOn) {
        this.applyConAutoPassOn = applyConAutoPassOn;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }
}
