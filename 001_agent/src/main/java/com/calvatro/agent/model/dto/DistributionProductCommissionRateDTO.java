/*
 * Holds the commission rates for one store product at one level: a first-level and a second-level
 * sale commission, plus an availability flag and a version number. Validation requires mpId and
 * level, while the rate fields may be null. The mpIdList field carries a list of product ids
 * alongside the single mpId and, unlike every other field, is marked @Transient.
 */
package com.calvatro.agent.model.dto;

import com.calvatro.db.annotation.Transient;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("分销商品分佣比例表DTO")
public class DistributionProductCommissionRateDTO implements IEntity, IBaseId<Long> {
    @ApiModelProperty
    private Long id;

    @NotNull
    @ApiModelProperty(value = "店铺商品id", notes="最大长度：19")
    private Long mpId;

    @NotNull
    @ApiModelProperty(value = "等级", notes="最大长度：3")
    private Integer level;

    /**
     * Validation allows level names of up to 50 characters, and an empty string passes.
     */
    @Size(min = 0, max = 50)
    @ApiModelProperty(value = "等级名称", notes="最大长度：100")
    private String levelName;

    @ApiModelProperty(value = "一级销售佣金", notes="最大长度：16")
    private BigDecimal primarySaleCom;

    @ApiModelProperty(value = "二级销售佣金", notes="最大长度：16")
    private BigDecimal secondarySaleCom;

    /**
     * This Integer flag has no validation or Swagger annotation, so null is possible.
     */
    private Integer isAvailable;

    /**
     * The version number is stored and returned unchanged by this bean.
     */
    @ApiModelProperty("版本")
    private Integer versionNo;

    /**
     * This field has no validation, so a null or empty list passes.
     */
    @Transient
    private List<Long> mpIdList;

    public void setId(Long id) {this.id = id;}

    public Long getId() {return id;}

    public void setMpId(Long mpId) {this.mpId = mpId;}

    public Long getMpId() {return mpId;}

    public void setLevel(Integer level) {this.level = level;}

    public Integer getLevel() {return level;}

    public void setLevelName(String levelName) {this.levelName = levelName;}

    public String getLevelName() {return levelName;}

    public void setPrimarySaleCom(BigDecimal primarySaleCom) {this.primarySaleCom = primarySaleCom;}

    public BigDecimal getPrimarySaleCom() {return primarySaleCom;}

    public void setSecondarySaleCom(BigDecimal secondarySaleCom) {this.secondarySaleCom = secondarySaleCom;}

    public BigDecimal getSecondarySaleCom() {return secondarySaleCom;}

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public List<Long> getMpIdList() {
        return mpIdList;
    }

    public void setMpIdList(List<Long> mpIdList) {
        this.mpIdList = mpIdList;
    }
}
