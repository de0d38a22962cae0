/*
 * Holds the commission setting for one agent level and commission type: the first- and second-tier
 * commission amounts, an extra-reward switch for each tier and a list of RuleLevelBonusVO steps
 * for each tier. Besides the plain accessors, it derives a display name for the level from the
 * dictionary cache, so the name is looked up on each call rather than stored.
 */
package com.calvatro.agent.model.vo;

import com.calvatro.agent.constants.CodeConstants;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.cache.DictUtils;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 规则配置等级佣金
 */
@ApiModel(value = "规则配置等级佣金VO")
public class RuleLevelComVO extends BaseVO implements Serializable {

    @ApiModelProperty(value = "等级")
    private Integer level;
    @ApiModelProperty(value = "佣金类型：1销售，2邀请，3升级")
    private Integer comType;
    @ApiModelProperty(value = "佣金等级:用于升级佣金类型")
    private Integer comLevel;
    /**
     * Primary and secondary are the first and second tier, and each tier has its own amount, bonus
     * switch and bonus list. The three are set separately, so a switch can be on while its list is
     * empty or null.
     */
    @ApiModelProperty(value = "一级销售佣金")
    private BigDecimal primaryCom;
    @ApiModelProperty(value = "二级销售佣金")
    private BigDecimal secondaryCom;

    @ApiModelProperty(value = "一级佣金-附加奖励开关")
    private Boolean primaryComBonusOn;
    @ApiModelProperty(value = "二级佣金-附加奖励开关")
    private Boolean secondaryComBonusOn;
    @ApiModelProperty(value = "一级附加奖励")
    private List<RuleLevelBonusVO> primaryBonuses;
    @ApiModelProperty(value = "二级附加奖励")
    private List<RuleLevelBonusVO> secondaryBonuses;

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getLevel() {
		return level;
	}

	public void setComType(Integer comType) {
		this.comType = comType;
	}

	public Integer getComType() {
		return comType;
	}
	public void setComLevel(Integer comLevel) {
		this.comLevel = comLevel;
	}

	public Integer getComLevel() {
		return comLevel;
	}

	public void setPrimaryCom(BigDecimal primaryCom) {
		this.primaryCom = primaryCom;
	}

	public BigDecimal getPrimaryCom() {
		return primaryCom;
	}

	public void setSecondaryCom(BigDecimal secondaryCom) {
		this.secondaryCom = secondaryCom;
	}

	public BigDecimal getSecondaryCom() {
		return secondaryCom;
	}

    public void setPrimaryComBonusOn(Boolean primaryComBonusOn) {
        this.primaryComBonusOn = primaryComBonusOn;
    }

    public Boolean getPrimaryComBonusOn() {
        return primaryComBonusOn;
    }

    public Boolean getSecondaryComBonusOn() {
        return secondaryComBonusOn;
    }

    public void setSecondaryComBonusOn(Boolean secondaryComBonusOn) {
        this.secondaryComBonusOn = secondaryComBonusOn;
    }

    /**
     * Returns the list reference itself, not a copy, so callers that add entries change this
     * object.
     */
    public List<RuleLevelBonusVO> getPrimaryBonuses() {
        return primaryBonuses;
    }

    public void setPrimaryBonuses(List<RuleLevelBonusVO> primaryBonuses) {
        this.primaryBonuses = primaryBonuses;
    }

    public List<RuleLevelBonusVO> getSecondaryBonuses() {
        return secondaryBonuses;
    }

    public void setSecondaryBonuses(List<RuleLevelBonusVO> secondaryBonuses) {
        this.secondaryBonuses = secondaryBonuses;
    }

    /**
     * Looks up the level under the LEVEL_AGENT dictionary key on each call. It has no field or
     * setter of its own, so setting level is the only way to change the result.
     */
    public String getLevelName() {
        return DictUtils.getName(CodeConstants.LEVEL_AGENT, level);
    }
}
