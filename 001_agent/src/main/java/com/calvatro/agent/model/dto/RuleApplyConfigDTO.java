/*
 * Bundles the settings for applying: which conditions are switched on, a spend amount, whether any
 * or all of the chosen conditions must hold, whether passing is automatic, and a product id list.
 * It is a plain accessor class with no validation annotations and no interfaces.
 * PersonalApplyInfoDTO extends it.
 */
package com.calvatro.agent.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

public class RuleApplyConfigDTO {
    /**
     * 申请条件-注册
     */
    @ApiModelProperty("申请条件-注册")
    private Boolean applyConRegisterOn;

    /**
     * 申请条件-购买指定商品
     */
    @ApiModelProperty("申请条件-购买指定商品")
    private Boolean applyConProductOn;

    /**
     * 申请条件-消费金额
     */
    @ApiModelProperty("申请条件-消费金额")
    private Boolean applyConAmountOn;

    /**
     * 消费金额累积
     */
    @ApiModelProperty("消费金额累积")
    private BigDecimal applyConAmountAccum;

    /**
     * 满足条件-0满足任一条件，1满足所有已选条件
     */
    @ApiModelProperty("满足条件：0:满足任一条件，1：满足所有已选条件")
    private Integer applyConPassType;

    /**
     * 自动成为分销员
     */
    @ApiModelProperty("是否自动成为分销员")
    private Boolean applyConAutoPassOn;

    /**
     * 指定商品id
     */
    private List<Long> mpIds;


    /**
     * Each switch is a Boolean wrapper, so an unset switch reads as null rather than false.
     */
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

    /**
     * Held as a BigDecimal as passed. Nothing in this class links it to applyConAmountOn, so it
     * can be set while that switch is off.
     */
    public BigDecimal getApplyConAmountAccum() {
        return applyConAmountAccum;
    }

    public void setApplyConAmountAccum(BigDecimal applyConAmountAccum) {
        this.applyConAmountAccum = applyConAmountAccum;
    }

    /**
     * Returned as stored; nothing here restricts it to 0 or 1.
     */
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

    /**
     * mpIds has no ApiModelProperty annotation. The list is returned by reference, so changes made
     * through it alter this DTO's state.
     */
    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }
}
