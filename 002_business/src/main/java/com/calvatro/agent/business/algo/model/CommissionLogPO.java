/*
 * Record of one commission calculation, stored as a document: who it is for, the commission type,
 * the rule matched, the amounts worked out, step notes, and any exception with its stack. The two
 * of factories create it with the user and the current time. Callers then fill in the rule, amount
 * and product fields as the calculation runs, and fields they don't use stay null. The Rule
 * annotations on userId and time tie these fields to CommissionLogQuery, so logs can be looked up
 * by user and by time window.
 */
package com.calvatro.agent.business.algo.model;

import com.calvatro.agent.model.po.AgentPO;
import com.calvatro.agent.model.vo.DistributionProductVO;
import com.calvatro.agent.model.vo.RuleLevelBonusVO;
import com.calvatro.agent.model.vo.RuleLevelComVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mongor.FieldDesc;
import mongor.Rule;
import mongor.RuleRepeatHolder;
import mongor.RuleType;

/**
 * 用途简述<br>
 * 佣金计算日志，记录到 MongoDB：谁、哪种佣金、匹配的规则、计算结果和过程说明
 */
public class CommissionLogPO {

    /**
     * 分销员或导购员的用户id
     */
    @FieldDesc(index = FieldDesc.Index.YES)
    @Rule(field = "userId", type = RuleType.COLLISION)
    private Long userId;

    /**
     * 分销员手机号
     */
    private String userMobile;

    /**
     * 分销员等级
     */
    private Integer level;

    /**
     * 佣金类型，CommissionType.type
     */
    private Integer commissionType;

    /**
     * 时间
     */
    @FieldDesc(index = FieldDesc.Index.YES)
    @RuleRepeatHolder({
            // The query's timeStart and timeEnd both apply to this single field, so together they
            // give a window around time.
            @Rule(field = "timeStart", type = RuleType.LESS_OR_EQUALS),
            @Rule(field = "timeEnd", type = RuleType.GREATER_OR_EQUALS)
    })
    private Date time;

    /**
     * 计算过程说明
     */
    private List<String> notes = new ArrayList<>();

    /**
     * 基础佣金（导购为提成比例）
     */
    private BigDecimal comBase;

    /**
     * 附加奖励佣金
     */
    private BigDecimal comBonus;

    /**
     * 各商品的佣金：店铺商品id -> 佣金
     */
    private Map<Long, BigDecimal> comProducts;

    /**
     * 匹配到的等级佣金配置
     */
    private RuleLevelComVO rawRule;

    /**
     * 由配置得出的佣金规则
     */
    private CommissionRule comRule;

    /**
     * 参与计算的店铺商品id
     */
    private List<Long> mpIds;

    /**
     * 参与计算的分销商品配置
     */
    private List<DistributionProductVO> mpRules;

    /**
     * 附加奖励周期起点
     */
    private Date bonusRuleStartTime;

    /**
     * 附加奖励周期终点
     */
    private Date bonusRuleEndTime;

    /**
     * 匹配到的附加奖励档位
     */
    private RuleLevelBonusVO bonusRule;

    /**
     * 异常类名
     */
    private String exception;

    /**
     * 异常信息
     */
    private String exceptionMessage;

    /**
     * 异常堆栈
     */
    private List<String> exceptionStack;

    /**
     * 分销员的佣金日志：记下分销员的用户id、手机号、等级、佣金类型和当前时间
     */
    public static CommissionLogPO of(AgentPO agent, CommissionType type) {
        // agent must not be null, because a null agent throws NullPointerException here before any
        // log is built.
        CommissionLogPO log = of(agent.getUserId(), type);
        // Only the agent-specific details are added on top of the userId factory, so both
        // factories handle userId, type and time the same way.
        log.setUserMobile(agent.getUserMobile());
        log.setLevel(agent.getLevel());
        return log;
    }

    /**
     * 按用户id的佣金日志（导购员提成用），记下佣金类型和当前时间
     */
    public static CommissionLogPO of(Long userId, CommissionType type) {
        CommissionLogPO log = new CommissionLogPO();
        log.setUserId(userId);
        // A null type is allowed and leaves commissionType null instead of failing.
        log.setCommissionType(type == null ? null : type.type);
        // time is the moment this log object is made, not when the order happened, and the query
        // window filters on this value.
        log.setTime(new Date());
        return log;
    }

    /**
     * 追加异常堆栈，每个元素一行
     */
    public void addExceptionStack(StackTraceElement[] stack) {
        // Null input is ignored, so callers can pass a throwable's stack without checking it
        // first.
        if (stack == null) {
            return;
        }
        // The list is created on first use, so logs without an exception keep exceptionStack null.
        if (this.exceptionStack == null) {
            this.exceptionStack = new ArrayList<>();
        }
        // Entries are appended, not replaced. Calling this for an exception and then its cause
        // gives one list with both stacks in that order, and a null element becomes the text null.
        for (StackTraceElement e : stack) {
            this.exceptionStack.add(String.valueOf(e));
        }
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(Integer commissionType) {
        this.commissionType = commissionType;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    /**
     * notes starts as an empty list, so callers can add steps straight away. After setNotes(null)
     * that no longer holds.
     */
    public List<String> getNotes() {
        return notes;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    public BigDecimal getComBase() {
        return comBase;
    }

    public void setComBase(BigDecimal comBase) {
        this.comBase = comBase;
    }

    public BigDecimal getComBonus() {
        return comBonus;
    }

    public void setComBonus(BigDecimal comBonus) {
        this.comBonus = comBonus;
    }

    /**
     * The key is a store product id and the value is its commission. The map stays null until set,
     * and the held map itself is returned.
     */
    public Map<Long, BigDecimal> getComProducts() {
        return comProducts;
    }

    public void setComProducts(Map<Long, BigDecimal> comProducts) {
        this.comProducts = comProducts;
    }

    public RuleLevelComVO getRawRule() {
        return rawRule;
    }

    public void setRawRule(RuleLevelComVO rawRule) {
        this.rawRule = rawRule;
    }

    public CommissionRule getComRule() {
        return comRule;
    }

    public void setComRule(CommissionRule comRule) {
        this.comRule = comRule;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public List<DistributionProductVO> getMpRules() {
        return mpRules;
    }

    public void setMpRules(List<DistributionProductVO> mpRules) {
        this.mpRules = mpRules;
    }

    public Date getBonusRuleStartTime() {
        return bonusRuleStartTime;
    }

    public void setBonusRuleStartTime(Date bonusRuleStartTime) {
        this.bonusRuleStartTime = bonusRuleStartTime;
    }

    public Date getBonusRuleEndTime() {
        return bonusRuleEndTime;
    }

    public void setBonusRuleEndTime(Date bonusRuleEndTime) {
        this.bonusRuleEndTime = bonusRuleEndTime;
    }

    public RuleLevelBonusVO getBonusRule() {
        return bonusRule;
    }

    public void setBonusRule(RuleLevelBonusVO bonusRule) {
        this.bonusRule = bonusRule;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public List<String> getExceptionStack() {
        return exceptionStack;
    }

    public void setExceptionStack(List<String> exceptionStack) {
        this.exceptionStack = exceptionStack;
    }
}
