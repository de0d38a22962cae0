/*
 * Maps one row of rule_level_com: for a level and commission type, the first- and second-level
 * commission values and a bonus switch for each of them. comLevel applies to upgrade commissions
 * according to the field comment. Accessors are plain field reads and writes with no validation.
 */
package com.calvatro.agent.model.po;

import com.calvatro.project.support.base.model.BaseEntity;

import java.math.BigDecimal;

/**
 * 规则配置等级佣金（表 rule_level_com）
 */
public class RuleLevelComPO extends BaseEntity {

    /**
     * 等级
     */
    private Integer level;

    /**
     * 佣金类型：1销售，2邀请，3升级
     */
    private Integer comType;

    /**
     * 佣金等级:用于升级佣金类型
     */
    private Integer comLevel;

    /**
     * 一级销售佣金
     */
    private BigDecimal primaryCom;

    /**
     * 二级销售佣金
     */
    private BigDecimal secondaryCom;

    /**
     * 一级佣金-附加奖励开关
     */
    private Boolean primaryComBonusOn;

    /**
     * 二级佣金-附加奖励开关
     */
    private Boolean secondaryComBonusOn;

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getComType() {
        return comType;
    }

    public void setComType(Integer comType) {
        this.comType = comType;
    }

    /**
     * Only described for the upgrade commission type, and the class does not require it to be null
     * for the other types.
     */
    public Integer getComLevel() {
        return comLevel;
    }

    public void setComLevel(Integer comLevel) {
        this.comLevel = comLevel;
    }

    /**
     * Both commission values are returned as stored, with no check that either is non-negative.
     */
    public BigDecimal getPrimaryCom() {
        return primaryCom;
    }

    public void setPrimaryCom(BigDecimal primaryCom) {
        this.primaryCom = primaryCom;
    }

    public BigDecimal getSecondaryCom() {
        return secondaryCom;
    }

    public void setSecondaryCom(BigDecimal secondaryCom) {
        this.secondaryCom = secondaryCom;
    }

    /**
     * Returns a boxed Boolean, so using it directly in a condition unboxes it and throws
     * NullPointerException when it is null; the same holds for the second-level switch.
     */
    public Boolean getPrimaryComBonusOn() {
        return primaryComBonusOn;
    }

    public void setPrimaryComBonusOn(Boolean primaryComBonusOn) {
        this.primaryComBonusOn = primaryComBonusOn;
    }

    public Boolean getSecondaryComBonusOn() {
        return secondaryComBonusOn;
    }

    public void setSecondaryComBonusOn(Boolean secondaryComBonusOn) {
        this.secondaryComBonusOn = secondaryComBonusOn;
    }
}
