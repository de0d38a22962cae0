/*
 * Maps one row of rule_level, one step of the level ladder. Each step pairs on/off switches with
 * thresholds: a specified-product switch, accumulated spend, promotion amount, team amount, invite
 * count, and a JSON list of per-level invite counts. Nothing here evaluates the conditions, so
 * callers combine the switches and thresholds themselves. Every switch is a boxed Boolean and can
 * be null.
 */
package com.calvatro.agent.model.po;

import com.calvatro.project.support.base.model.BaseEntity;

import java.math.BigDecimal;

/**
 * 规则配置等级阶梯（表 rule_level）
 */
public class RuleLevelPO extends BaseEntity {

    /**
     * 等级
     */
    private Integer level;

    /**
     * 等级名称
     */
    private String name;

    /**
     * 指定商品开关
     */
    private Boolean assignedProductOn;

    /**
     * 消费金额累积开关
     */
    private Boolean amountAccumOn;

    /**
     * 消费金额累积
     */
    private BigDecimal amountAccum;

    /**
     * 推广金额累积开关
     */
    private Boolean amountSpreadOn;

    /**
     * 推广金额累积
     */
    private BigDecimal amountSpread;

    /**
     * 团队金额累积开关
     */
    private Boolean amountGroupOn;

    /**
     * 团队金额累积
     */
    private BigDecimal amountGroup;

    /**
     * 邀请分销员数开关
     */
    private Boolean inviteCountOn;

    /**
     * 邀请分销员数
     */
    private BigDecimal inviteCount;

    /**
     * 邀请各等级分销员数[{level:1,on:true,value:数量}]
     */
    private String inviteLevelCount;

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns a boxed Boolean, so using it directly in a condition throws NullPointerException
     * when it is null; the same holds for every other switch in this class.
     */
    public Boolean getAssignedProductOn() {
        return assignedProductOn;
    }

    public void setAssignedProductOn(Boolean assignedProductOn) {
        this.assignedProductOn = assignedProductOn;
    }

    public Boolean getAmountAccumOn() {
        return amountAccumOn;
    }

    public void setAmountAccumOn(Boolean amountAccumOn) {
        this.amountAccumOn = amountAccumOn;
    }

    /**
     * Callers read this threshold only when its switch is set. The class does not tie the two
     * together, so a value can be stored while its switch is off.
     */
    public BigDecimal getAmountAccum() {
        return amountAccum;
    }

    public void setAmountAccum(BigDecimal amountAccum) {
        this.amountAccum = amountAccum;
    }

    public Boolean getAmountSpreadOn() {
        return amountSpreadOn;
    }

    public void setAmountSpreadOn(Boolean amountSpreadOn) {
        this.amountSpreadOn = amountSpreadOn;
    }

    public BigDecimal getAmountSpread() {
        return amountSpread;
    }

    public void setAmountSpread(BigDecimal amountSpread) {
        this.amountSpread = amountSpread;
    }

    public Boolean getAmountGroupOn() {
        return amountGroupOn;
    }

    public void setAmountGroupOn(Boolean amountGroupOn) {
        this.amountGroupOn = amountGroupOn;
    }

    public BigDecimal getAmountGroup() {
        return amountGroup;
    }

    public void setAmountGroup(BigDecimal amountGroup) {
        this.amountGroup = amountGroup;
    }

    public Boolean getInviteCountOn() {
        return inviteCountOn;
    }

    public void setInviteCountOn(Boolean inviteCountOn) {
        this.inviteCountOn = inviteCountOn;
    }

    /**
     * Held as a BigDecimal although it counts agents, so comparing it with an integer count needs
     * a conversion such as BigDecimal.valueOf.
     */
    public BigDecimal getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(BigDecimal inviteCount) {
        this.inviteCount = inviteCount;
    }

    /**
     * Returns the raw JSON array, whose items match RuleLevelItemConfigDTO. It is not parsed here,
     * so a malformed value only shows up when a caller deserializes it.
     */
    public String getInviteLevelCount() {
        return inviteLevelCount;
    }

    public void setInviteLevelCount(String inviteLevelCount) {
        this.inviteLevelCount = inviteLevelCount;
    }
}
