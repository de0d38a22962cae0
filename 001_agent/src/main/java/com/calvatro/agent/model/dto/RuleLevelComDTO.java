/*
 * Holds the commission settings of one level for one commission type: a primary and a secondary
 * commission amount, a bonus switch for each of those two tiers, and the RuleLevelBonusDTO rows
 * with the stepped bonuses. The bonusType of each row names a tier that pairs with one of the
 * switches here. No code here checks that pairing, or that a row's level and comType match this
 * object's.
 */
package com.calvatro.agent.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotNull;

@ApiModel("规则配置等级佣金DTO")
public class RuleLevelComDTO implements IEntity,IBaseId<Long> {

    /**
     * id is optional. comLevel is nullable too, and its note ties it only to the upgrade
     * commission type.
     */
    @ApiModelProperty
    private Long id;

    /**
     * 等级
     **/
    @NotNull
    @ApiModelProperty(value="等级",notes = "最大长度：3")
    private Integer level;

    /**
     * 佣金类型：1销售，2邀请，3升级
     **/
    @NotNull
    @ApiModelProperty(value="佣金类型：1销售，2邀请，3升级",notes = "最大长度：1")
    private Integer comType;

    /**
     * 佣金等级:用于升级佣金类型
     **/
    @ApiModelProperty(value="佣金等级:用于升级佣金类型",notes = "最大长度：1")
    private Integer comLevel;


    /**
     * 一级销售佣金
     **/
    @ApiModelProperty(value="一级销售佣金",notes = "最大长度：16")
    private BigDecimal primaryCom;

    /**
     * 二级销售佣金
     **/
    @ApiModelProperty(value="二级销售佣金",notes = "最大长度：16")
    private BigDecimal secondaryCom;

    /**
     * 一级佣金-附加奖励开关
     **/
    @NotNull
    @ApiModelProperty(value="一级佣金-附加奖励开关",notes = "最大长度：1")
    private Boolean primaryComBonusOn;

    /**
     * 二级佣金-附加奖励开关
     **/
    @NotNull
    @ApiModelProperty(value="二级佣金-附加奖励开关",notes = "最大长度：1")
    private Boolean secondaryComBonusOn;

    private List<RuleLevelBonusDTO> bonuses;

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return id;
    }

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

    /**
     * Both amounts are nullable BigDecimal values with no scale, sign or size checks.
     */
    public void setPrimaryCom(BigDecimal primaryCom){
        this.primaryCom = primaryCom;
    }

    public BigDecimal getPrimaryCom(){
        return this.primaryCom;
    }
    public void setSecondaryCom(BigDecimal secondaryCom){
        this.secondaryCom = secondaryCom;
    }

    public BigDecimal getSecondaryCom(){
        return this.secondaryCom;
    }
    public void setPrimaryComBonusOn(Boolean primaryComBonusOn){
        this.primaryComBonusOn = primaryComBonusOn;
    }

    public Boolean getPrimaryComBonusOn(){
        return this.primaryComBonusOn;
    }
    public void setSecondaryComBonusOn(Boolean secondaryComBonusOn){
        this.secondaryComBonusOn = secondaryComBonusOn;
    }

    public Boolean getSecondaryComBonusOn(){
        return this.secondaryComBonusOn;
    }

    /**
     * The getter returns the stored list itself, so changes made through it are seen by this
     * object.
     */
    public List<RuleLevelBonusDTO> getBonuses() {
        return bonuses;
    }

    public void setBonuses(List<RuleLevelBonusDTO> bonuses) {
        this.bonuses = bonuses;
    }
}
