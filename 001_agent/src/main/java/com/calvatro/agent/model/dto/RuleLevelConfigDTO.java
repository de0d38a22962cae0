/*
 * Gathers a whole rule configuration in one object: how customer relations bind and expire, when
 * and how commission is frozen, paid out and calculated, and which reward kinds are enabled. It
 * also holds the additional bonus period, which conditions count toward member levels, and the
 * list of per-level settings. It implements no interface and carries no validation annotations, so
 * any field may be null. Apart from plain accessors, the only logic is
 * setLevelInviteLevelSwitchList, which turns a map of switches into the JSON text held in
 * levelInviteLevelOn.
 */
package com.calvatro.agent.model.dto;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class RuleLevelConfigDTO {

    /**
     * The two binding switches are independent, and nothing here requires at least one of them to
     * be on.
     */
    @ApiModelProperty(value = "关联方式：注册开关")
    private Boolean crmRelRegisterOn;
    @ApiModelProperty(value = "关联方式：下单开关")
    private Boolean crmRelOrderOn;
    /**
     * Per the annotations, crmPeriodDays matters only when crmPeriodType is 1. The class neither
     * clears nor checks it for type 0, so a day count can travel alongside a permanent setting.
     */
    @ApiModelProperty(value = "关系时效: 0永久有效，1设置有效期")
    private Integer crmPeriodType;
    @ApiModelProperty(value = "关系时效天数")
    private Integer crmPeriodDays;

    /**
     * The integer codes below name only the values given in their annotations. Any other integer
     * is stored unchanged.
     */
    @ApiModelProperty(value = "奖励方式：0:现金奖励")
    private Integer comRewardType;
    @ApiModelProperty(value = "分佣金额：0：实收金额")
    private Integer comAmountType;
    @ApiModelProperty(value = "冻结佣金计算节点：0：订单已支付")
    private Integer comFreezeNode;
    @ApiModelProperty(value = "提现佣金计算节点：0: 订单已完成")
    private Integer comCashNode;
    /**
     * This is a day count after the node set in comCashNode. Zero or negative values are not
     * rejected here.
     */
    @ApiModelProperty(value = "提现佣金计算节点多少天后")
    private Integer comCashNodeDays;
    @ApiModelProperty(value = "计算方式：0:按金额比例， 1：实际金额")
    private Integer comCalcType;

    @ApiModelProperty(value = "分销员自购分佣")
    private Boolean rewardSelfPurchaseOn;
    @ApiModelProperty(value = "邀请奖励")
    private Boolean rewardInviteOn;
    @ApiModelProperty(value = "升级奖励")
    private Boolean rewardUpgradeOn;
    @ApiModelProperty(value = "二级佣金奖励")
    private Boolean rewardSecondaryComOn;

    @ApiModelProperty(value = "附加奖励开关")
    private Boolean additionalBonusOn;
    /**
     * A value of 0 uses the window given by the start and end times below. No check ensures both
     * times are set for 0 or that the start comes before the end.
     */
    @ApiModelProperty(value = "附加奖励周期循环:0指定周期1日2周3月")
    private Integer additionalBonusPeriod;
    /**
     * The Date fields are stored and returned by reference. A caller that mutates a Date it passed
     * in or got back changes this object's value too.
     */
    @ApiModelProperty(value = "附加奖励指定周期时间起始")
    private Date additionalBonusStartTime;
    @ApiModelProperty(value = "附加奖励指定周期时间结束")
    private Date additionalBonusEndTime;

    @ApiModelProperty(value = "会员等级条件-购买指定商品")
    private Boolean levelConProductOn;
    @ApiModelProperty(value = "会员等级条件-邀请分销员数")
    private Boolean levelConInviteOn;
    @ApiModelProperty(value = "会员等级条件-消费累计金额")
    private Boolean levelConAmountAccumOn;
    @ApiModelProperty(value = "会员等级条件-推广金额")
    private Boolean levelConAmountPopOn;
    @ApiModelProperty(value = "会员等级条件-团队金额")
    private Boolean levelConAmountGroupOn;
    /**
     * Unlike the other level conditions, this one holds JSON text rather than a Boolean. It is
     * written either directly or by setLevelInviteLevelSwitchList, and the two writers overwrite
     * each other, so the last call wins.
     */
    @ApiModelProperty(value = "会员等级条件-各等级的邀请分销员数")
    private String levelInviteLevelOn;

    /**
     * levels has no annotation and no default, so it stays null until set, and getLevels returns
     * the same list reference.
     */
    private List<RuleLevelDTO> levels;

    public Boolean getCrmRelRegisterOn() {
        return crmRelRegisterOn;
    }

    public void setCrmRelRegisterOn(Boolean crmRelRegisterOn) {
        this.crmRelRegisterOn = crmRelRegisterOn;
    }

    public Boolean getCrmRelOrderOn() {
        return crmRelOrderOn;
    }

    public void setCrmRelOrderOn(Boolean crmRelOrderOn) {
        this.crmRelOrderOn = crmRelOrderOn;
    }

    public Integer getCrmPeriodType() {
        return crmPeriodType;
    }

    public void setCrmPeriodType(Integer crmPeriodType) {
        this.crmPeriodType = crmPeriodType;
    }

    public Integer getCrmPeriodDays() {
        return crmPeriodDays;
    }

    public void setCrmPeriodDays(Integer crmPeriodDays) {
        this.crmPeriodDays = crmPeriodDays;
    }

    public Integer getComRewardType() {
        return comRewardType;
    }

    public void setComRewardType(Integer comRewardType) {
        this.comRewardType = comRewardType;
    }

    public Integer getComAmountType() {
        return comAmountType;
    }

    public void setComAmountType(Integer comAmountType) {
        this.comAmountType = comAmountType;
    }

    public Integer getComFreezeNode() {
        return comFreezeNode;
    }

    public void setComFreezeNode(Integer comFreezeNode) {
        this.comFreezeNode = comFreezeNode;
    }

    public Integer getComCashNode() {
        return comCashNode;
    }

    public void setComCashNode(Integer comCashNode) {
        this.comCashNode = comCashNode;
    }

    public Integer getComCashNodeDays() {
        return comCashNodeDays;
    }

    public void setComCashNodeDays(Integer comCashNodeDays) {
        this.comCashNodeDays = comCashNodeDays;
    }

    public Integer getComCalcType() {
        return comCalcType;
    }

    public void setComCalcType(Integer comCalcType) {
        this.comCalcType = comCalcType;
    }

    public Boolean getRewardSelfPurchaseOn() {
        return rewardSelfPurchaseOn;
    }

    public void setRewardSelfPurchaseOn(Boolean rewardSelfPurchaseOn) {
        this.rewardSelfPurchaseOn = rewardSelfPurchaseOn;
    }

    public Boolean getRewardInviteOn() {
        return rewardInviteOn;
    }

    public void setRewardInviteOn(Boolean rewardInviteOn) {
        this.rewardInviteOn = rewardInviteOn;
    }

    public Boolean getRewardUpgradeOn() {
        return rewardUpgradeOn;
    }

    public void setRewardUpgradeOn(Boolean rewardUpgradeOn) {
        this.rewardUpgradeOn = rewardUpgradeOn;
    }

    public Boolean getRewardSecondaryComOn() {
        return rewardSecondaryComOn;
    }

    public void setRewardSecondaryComOn(Boolean rewardSecondaryComOn) {
        this.rewardSecondaryComOn = rewardSecondaryComOn;
    }

    public Boolean getAdditionalBonusOn() {
        return additionalBonusOn;
    }

    public void setAdditionalBonusOn(Boolean additionalBonusOn) {
        this.additionalBonusOn = additionalBonusOn;
    }

    public Integer getAdditionalBonusPeriod() {
        return additionalBonusPeriod;
    }

    public void setAdditionalBonusPeriod(Integer additionalBonusPeriod) {
        this.additionalBonusPeriod = additionalBonusPeriod;
    }

    public Date getAdditionalBonusStartTime() {
        return additionalBonusStartTime;
    }

    public void setAdditionalBonusStartTime(Date additionalBonusStartTime) {
        this.additionalBonusStartTime = additionalBonusStartTime;
    }

    public Date getAdditionalBonusEndTime() {
        return additionalBonusEndTime;
    }

    public void setAdditionalBonusEndTime(Date additionalBonusEndTime) {
        this.additionalBonusEndTime = additionalBonusEndTime;
    }

    public Boolean getLevelConProductOn() {
        return levelConProductOn;
    }

    public void setLevelConProductOn(Boolean levelConProductOn) {
        this.levelConProductOn = levelConProductOn;
    }

    public Boolean getLevelConInviteOn() {
        return levelConInviteOn;
    }

    public void setLevelConInviteOn(Boolean levelConInviteOn) {
        this.levelConInviteOn = levelConInviteOn;
    }

    public Boolean getLevelConAmountAccumOn() {
        return levelConAmountAccumOn;
    }

    public void setLevelConAmountAccumOn(Boolean levelConAmountAccumOn) {
        this.levelConAmountAccumOn = levelConAmountAccumOn;
    }

    public Boolean getLevelConAmountPopOn() {
        return levelConAmountPopOn;
    }

    public void setLevelConAmountPopOn(Boolean levelConAmountPopOn) {
        this.levelConAmountPopOn = levelConAmountPopOn;
    }

    public Boolean getLevelConAmountGroupOn() {
        return levelConAmountGroupOn;
    }

    public void setLevelConAmountGroupOn(Boolean levelConAmountGroupOn) {
        this.levelConAmountGroupOn = levelConAmountGroupOn;
    }

    public String getLevelInviteLevelOn() {
        return levelInviteLevelOn;
    }

    public void setLevelInviteLevelOn(String levelInviteLevelOn) {
        this.levelInviteLevelOn = levelInviteLevelOn;
    }

    public List<RuleLevelDTO> getLevels() {
        return levels;
    }

    public void setLevels(List<RuleLevelDTO> levels) {
        this.levels = levels;
    }

    /**
     * Serializes the map with fastjson into levelInviteLevelOn. For example, a map with keys 1 and
     * 2 and Boolean values becomes a JSON object with those two entries. There is no matching
     * getter, so reading the switches back means parsing getLevelInviteLevelOn.
     */
    public void setLevelInviteLevelSwitchList(Map<Integer,Boolean> map){
        // A null or empty map is ignored rather than clearing the field, so any earlier value
        // stays in place.
        if(map!=null&&map.size()>0){
            this.levelInviteLevelOn = JSON.toJSONString(map);
        }
    }
}
