/*
 * Describes one step of extra reward for an agent level, pairing a target amount with an added
 * value for a given commission type and tier. RuleLevelComVO keeps lists of these as its primary
 * and secondary bonuses, and sort holds their order.
 */
package com.calvatro.agent.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 规则配置等级附加奖励递增VO
 */
@ApiModel(value = "规则配置等级附加奖励递增VO")
public class RuleLevelBonusVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "等级")
    private Integer level;
    /**
     * The values are 1 for sales, 2 for invitation and 3 for upgrade; by its description, comLevel
     * only matters for type 3.
     */
    @ApiModelProperty(value = "佣金类型：1销售，2邀请，3升级")
    private Integer comType;
    @ApiModelProperty(value = "佣金等级:用于升级佣金类型")
    private Integer comLevel;
    /**
     * The values are 1 for first tier and 2 for second tier. Nothing in this class ties this value
     * to the RuleLevelComVO list that holds the entry.
     */
    @ApiModelProperty(value = "奖励类型：1一级，2二级")
    private Integer bonusType;
    @ApiModelProperty(value = "推广目标金额值")
    private BigDecimal targetValue;
    @ApiModelProperty(value = "增加值")
    private BigDecimal addValue;
    @ApiModelProperty(value = "排序")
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

    public void setBonusType(Integer bonusType) {
        this.bonusType = bonusType;
    }

    public Integer getBonusType() {
        return bonusType;
    }
    public void setTargetValue(BigDecimal targetValue) {
        this.targetValue = targetValue;
    }

    public BigDecimal getTargetValue() {
        return targetValue;
    }

    public void setAddValue(BigDecimal addValue) {
        this.addValue = addValue;
    }

    public BigDecimal getAddValue() {
        return addValue;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getSort() {
        return sort;
    }
}
