/*
 * Carries one set of distribution rule settings as a serializable bean: how customer relations are
 * bound and how long they last, how commission is computed and when it freezes or becomes
 * withdrawable, which rewards are switched on, the additional bonus window, which level-upgrade
 * conditions apply, and the per-level tiers as RuleLevelVO entries. All state is plain wrapper
 * fields reached through getters and setters, with no defaults or validation, so each field reads
 * null until set. The one derived value is a switch map decoded from the JSON text in
 * levelInviteLevelOn on every call to getLevelInviteLevelSwitchList, so a later
 * setLevelInviteLevelOn shows up on the next call.
 */
package com.calvatro.agent.model.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.calvatro.util.value.ValueUtils;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

/**
 * The type Rule level config vo.
 */
public class RuleLevelConfigVO implements Serializable {
    //关联方式--注册开关
    @ApiModelProperty(value = "关联方式：注册开关")
    private Boolean crmRelRegisterOn;
    //关联方式--下单开关
    @ApiModelProperty(value = "关联方式：下单开关")
    private Boolean crmRelOrderOn;
    //关系时效 0永久有效，1设置有效期
    @ApiModelProperty(value = "关系时效: 0永久有效，1设置有效期")
    private Integer crmPeriodType;
    //关系时效-天数
    @ApiModelProperty(value = "关系时效天数")
    private Integer crmPeriodDays;

    //佣金规则-奖励方式 0:现金奖励
    @ApiModelProperty(value = "奖励方式：0:现金奖励")
    private Integer comRewardType;
    //分佣金额 0：实收金额
    @ApiModelProperty(value = "分佣金额：0：实收金额")
    private Integer comAmountType;
    //冻结佣金计算节点 0：订单已支付
    @ApiModelProperty(value = "冻结佣金计算节点：0：订单已支付")
    private Integer comFreezeNode;
    //提现佣金计算节点 0: 订单已完成
    @ApiModelProperty(value = "提现佣金计算节点：0: 订单已完成")
    private Integer comCashNode;
    //提现佣金计算节点多少天后
    @ApiModelProperty(value = "提现佣金计算节点多少天后")
    private Integer comCashNodeDays;
    //计算方式 0:按金额比例， 1：实际金额
    @ApiModelProperty(value = "计算方式：0:按金额比例， 1：实际金额")
    private Integer comCalcType;

    //奖励-分销员自购分佣
    @ApiModelProperty(value = "分销员自购分佣")
    private Boolean rewardSelfPurchaseOn;


    //奖励-邀请奖励
    @ApiModelProperty(value = "邀请奖励")
    private Boolean rewardInviteOn;

    //奖励-升级奖励
    @ApiModelProperty(value = "升级奖励")
    private Boolean rewardUpgradeOn;

    //奖励-二级佣金奖励
    @ApiModelProperty(value = "二级佣金奖励")
    private Boolean rewardSecondaryComOn;

    //奖励-附加奖励
    @ApiModelProperty(value = "附加奖励开关")
    private Boolean additionalBonusOn;
    //奖励-附加奖励周期循环 0：指定周期 1：日 2：周 3：月
    @ApiModelProperty(value = "附加奖励周期循环:0指定周期1日2周3月")
    private Integer additionalBonusPeriod;
    //奖励-附加奖励-指定周期时间
    @ApiModelProperty(value = "附加奖励指定周期时间起始")
    private Date additionalBonusStartTime;
    /**
     * Closing bound of the window that additionalBonusStartTime opens; the two dates are stored
     * independently, so keeping start before end is left to whoever sets them.
     */
    @ApiModelProperty(value = "附加奖励指定周期时间结束")
    private Date additionalBonusEndTime;

    //会员等级条件-购买指定商品开关
    @ApiModelProperty(value = "会员等级条件-购买指定商品")
    private Boolean levelConProductOn;

    //会员等级条件-邀请分销员数
    @ApiModelProperty(value = "会员等级条件-邀请分销员数")
    private Boolean levelConInviteOn;

    //会员等级条件-消费累计金额
    @ApiModelProperty(value = "会员等级条件-消费累计金额")
    private Boolean levelConAmountAccumOn;

    //会员等级条件-推广金额
    @ApiModelProperty(value = "会员等级条件-推广金额")
    private Boolean levelConAmountPopOn;

    //会员等级条件-团队金额
    @ApiModelProperty(value = "会员等级条件-团队金额")
    private Boolean levelConAmountGroupOn;

    //会员等级条件-各等级的邀请分销员数
    @ApiModelProperty(value = "会员等级条件-各等级的邀请分销员数")
    private String levelInviteLevelOn;


    //会员等级阶梯设置
    private List<RuleLevelVO> levels;

    /**
     * Boolean switches here are wrappers and start null, so unboxing the result directly in a
     * condition throws NullPointerException when the value was never set.
     */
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

    /**
     * Stores any Integer as given; codes beyond the 0 and 1 documented on the field are not
     * rejected here, and crmPeriodDays is kept separately whatever the type.
     */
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

    /**
     * No range check: the period code is stored as given, and the start and end dates are left
     * untouched when it changes.
     */
    public void setAdditionalBonusPeriod(Integer additionalBonusPeriod) {
        this.additionalBonusPeriod = additionalBonusPeriod;
    }

    /**
     * Returns the stored Date object itself, and Date is mutable, so altering it through this
     * reference changes this bean's value too.
     */
    public Date getAdditionalBonusStartTime() {
        return additionalBonusStartTime;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that object show
     * through here.
     */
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

    /**
     * Stores the text as is; it is parsed only by getLevelInviteLevelSwitchList, so malformed JSON
     * set here fails at that later call, not now.
     */
    public void setLevelInviteLevelOn(String levelInviteLevelOn) {
        this.levelInviteLevelOn = levelInviteLevelOn;
    }

    /**
     * Returns the list held in the field, so adding or removing tiers through it changes this
     * bean; it is null until setLevels is called.
     */
    public List<RuleLevelVO> getLevels() {
        return levels;
    }

    public void setLevels(List<RuleLevelVO> levels) {
        this.levels = levels;
    }

    /**
     * Decodes levelInviteLevelOn, a JSON object whose keys are converted to Integer and values to
     * Boolean, into a new map on every call with no caching. For example the text
     * {"1":true,"2":false} yields 1 mapped to true and 2 mapped to false.
     */
    public Map<Integer, Boolean>  getLevelInviteLevelSwitchList() {
        // hasText is false for null, empty or whitespace-only text, and that case returns null
        // rather than an empty map, so callers must check for null.
        if (StringUtils.hasText(levelInviteLevelOn)) {
            // Malformed JSON makes parseObject throw, and the exception is not caught in this
            // method.
            JSONObject jsonObject = JSON.parseObject(levelInviteLevelOn);
            Map<Integer, Boolean> data = Maps.newHashMap();
            for (Object key : jsonObject.keySet()) {
                // Each key and value goes through ValueUtils.convert; if two keys convert to the
                // same Integer, HashMap.put keeps whichever is visited last in the key set's
                // iteration.
                data.put(ValueUtils.convert(key, Integer.class), ValueUtils.convert(jsonObject.get(key), Boolean.class));
            }
            // The map is built fresh, so edits to it do not write back into levelInviteLevelOn.
            return data;
        }
        return null;
    }
}
