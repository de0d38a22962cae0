/*
 * Maps one row of rule_level_bonus, an added amount that applies at a promotion target value. Each
 * row belongs to a level, a commission type and a first- or second-level bonus, with comLevel used
 * for upgrade commissions and sort giving an order. RuleLevelComPO has the same level, comType and
 * comLevel fields, plus on/off switches for first- and second-level bonuses.
 */
package com.calvatro.agent.model.po;

import com.calvatro.project.support.base.model.BaseEntity;

import java.math.BigDecimal;

/**
 * 规则配置等级附加奖励递增（表 rule_level_bonus）
 */
public class RuleLevelBonusPO extends BaseEntity {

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
     * 奖励类型：1一级，2二级
     */
    private Integer bonusType;

    /**
     * 推广目标金额值
     */
    private BigDecimal targetValue;

    /**
     * 增加值
     */
    private BigDecimal addValue;

    /**
     * 排序
     */
    private Integer sort;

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

    public Integer getComLevel() {
        return comLevel;
    }

    public void setComLevel(Integer comLevel) {
        this.comLevel = comLevel;
    }

    public Integer getBonusType() {
        return bonusType;
    }

    public void setBonusType(Integer bonusType) {
        this.bonusType = bonusType;
    }

    /**
     * The target and the added value are both returned as stored; nothing here checks that targets
     * increase from one row to the next.
     */
    public BigDecimal getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(BigDecimal targetValue) {
        this.targetValue = targetValue;
    }

    public BigDecimal getAddValue() {
        return addValue;
    }

    public void setAddValue(BigDecimal addValue) {
        this.addValue = addValue;
    }

    /**
     * Returned as stored; nothing here orders rows by sort or checks for duplicate values.
     */
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
