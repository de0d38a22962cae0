/*
 * Carries one stepped bonus row for a commission setting: the level and commission type it belongs
 * to, which bonus tier it is, a promotion target amount, the value added, and a sort value.
 * RuleLevelComDTO holds a list of these in its bonuses field. Every field is read and written
 * through plain accessors with no checks, so any range or pairing between values is not kept by
 * this class.
 */
package com.calvatro.agent.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

@ApiModel("规则配置等级附加奖励递增DTO")
public class RuleLevelBonusDTO implements IEntity,IBaseId<Long> {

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
     * 奖励类型：1一级，2二级
     **/
    @NotNull
    @ApiModelProperty(value="奖励类型：1一级，2二级",notes = "最大长度：1")
    private Integer bonusType;

    /**
     * 推广目标金额值
     **/
    @ApiModelProperty(value="推广目标金额值",notes = "最大长度：16")
    private BigDecimal targetValue;

    /**
     * 增加值
     **/
    @ApiModelProperty(value="增加值",notes = "最大长度：16")
    private BigDecimal addValue;

    /**
     * Swagger labels this as ordering, and like level it is required. The length notes in these
     * annotations are documentation only, since no size constraint is declared.
     */
    @NotNull
    @ApiModelProperty(value="排序",notes = "最大长度：3")
    private Integer sort;

    /**
     * These two overrides satisfy IBaseId<Long> by reading and writing the id field directly.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getId() {
        return this.id;
    }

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

    public void setBonusType(Integer bonusType){
        this.bonusType = bonusType;
    }

    public Integer getBonusType(){
        return this.bonusType;
    }
    public void setTargetValue(BigDecimal targetValue){
        this.targetValue = targetValue;
    }

    public BigDecimal getTargetValue(){
        return this.targetValue;
    }
    public void setAddValue(BigDecimal addValue){
        this.addValue = addValue;
    }

    public BigDecimal getAddValue(){
        return this.addValue;
    }

    public void setSort(Integer sort){
        this.sort = sort;
    }

    public Integer getSort(){
        return this.sort;
    }
}
