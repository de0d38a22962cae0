/*
 * Maps one row of distribution_product_commission_rate. Each row gives, for one store product
 * (mpId) at one level, the first- and second-level sale commission values, with the level name
 * copied onto the row. DistributionProductPO carries an mpId field of the same name.
 */
package com.calvatro.agent.model.po;

import com.calvatro.project.support.base.model.BaseEntity;

import java.math.BigDecimal;

/**
 * 分销商品分佣比例表（表 distribution_product_commission_rate）
 */
public class DistributionProductCommissionRatePO extends BaseEntity {

    /**
     * 店铺商品id
     */
    private Long mpId;

    /**
     * 等级
     */
    private Integer level;

    /**
     * 等级名称
     */
    private String levelName;

    /**
     * 一级销售佣金
     */
    private BigDecimal primarySaleCom;

    /**
     * 二级销售佣金
     */
    private BigDecimal secondarySaleCom;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * The level name is copied onto the row, so it does not follow later renames of the level
     * itself.
     */
    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Both commission values are returned as stored; this class does not say whether they are
     * rates or fixed amounts.
     */
    public BigDecimal getPrimarySaleCom() {
        return primarySaleCom;
    }

    public void setPrimarySaleCom(BigDecimal primarySaleCom) {
        this.primarySaleCom = primarySaleCom;
    }

    public BigDecimal getSecondarySaleCom() {
        return secondarySaleCom;
    }

    public void setSecondarySaleCom(BigDecimal secondarySaleCom) {
        this.secondarySaleCom = secondarySaleCom;
    }
}
