/*
 * Carries one commission rate row for a distribution product at a given level, with first-tier and
 * second-tier sale commission values. DistributionProductVO holds a list of these rows.
 */
package com.calvatro.agent.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel("分销商品分佣比例表VO")
public class DistributionProductCommissionRateVO extends BaseVO {

    /**
     * Together with level, this says which product and level the rate applies to; the class itself
     * enforces no uniqueness.
     */
    @ApiModelProperty("店铺商品id")
    private Long mpId;


    @ApiModelProperty("等级")
    private Integer level;

    @ApiModelProperty("等级名称")
    private String levelName;

    /**
     * Both values are stored as given, and the row has no field saying whether they are ratios or
     * fixed amounts.
     */
    @ApiModelProperty("一级销售佣金")
    private BigDecimal primarySaleCom;


    @ApiModelProperty("二级销售佣金")
    private BigDecimal secondarySaleCom;
    public void setMpId(Long value) {
        this.mpId = value;
    }

    public Long getMpId() {
        return this.mpId;
    }

    public void setLevel(Integer value) {
        this.level = value;
    }

    public Integer getLevel() {
        return this.level;
    }

    public void setLevelName(String value) {
        this.levelName = value;
    }

    public String getLevelName() {
        return this.levelName;
    }

    public void setPrimarySaleCom(BigDecimal value) {
        this.primarySaleCom = value;
    }

    public BigDecimal getPrimarySaleCom() {
        return this.primarySaleCom;
    }

    public void setSecondarySaleCom(BigDecimal value) {
        this.secondarySaleCom = value;
    }

    public BigDecimal getSecondarySaleCom() {
        return this.secondarySaleCom;
    }

}
