/*
 * Maps one row of the agent table, which holds customers and agents alike; the type code tells
 * them apart. Each row records the user, the inviting agent and the agent one level above that,
 * the enabled flag, bind, agent and register dates, a level, and running totals. The class
 * implements CommissionSourceInfo by overriding the user id, user mobile and level getters.
 * Per-level upgrade counts are kept as a JSON string rather than a typed list. Accessors only read
 * and write fields and recompute nothing, so whichever code sets the totals must also keep them
 * consistent.
 */
package com.calvatro.agent.model.po;

import com.calvatro.agent.model.dto.CommissionSourceInfo;
import com.calvatro.project.support.base.model.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 分销员表/分销员绑定表（表 agent）
 */
public class AgentPO extends BaseEntity implements CommissionSourceInfo {

    /**
     * 分销员编码兼邀请码，客户为null
     */
    private String code;

    /**
     * 当前客户或分销员
     */
    private Long userId;

    /**
     * 当前客户或分销员的手机号
     */
    private String userMobile;

    /**
     * 邀请人／上级分销员id，原mama_id
     */
    private Long primaryAgentId;

    /**
     * 邀请人手机号，原mama_mobile
     */
    private String primaryAgentMobile;

    /**
     * 上上级分销员id，原nana_id
     */
    private Long secondaryAgentId;

    /**
     * 0客户8外部分销员9内部
     */
    private Integer type;

    /**
     * 0下单1注册
     */
    private Integer inviteType;

    /**
     * 0禁用1启用（客户总为0）
     */
    private Integer isEnabled;

    /**
     * 绑定关系时间
     */
    private Date bindTime;

    /**
     * 成为分销员的日期
     */
    private Date agentTime;

    /**
     * 注册日期
     */
    private Date registerTime;

    /**
     * 分销员等级，字典LEVEL_AGENT
     */
    private Integer level;

    /**
     * 累计邀请数
     */
    private Integer totalInviteCount;

    /**
     * 下级升级数，JSON格式：[{level:1, num:0},{level:2, num:3},...]
     */
    private String levelUpgradeCount;

    /**
     * 累计获得可用佣金
     */
    private BigDecimal sumCommissionAmount;

    /**
     * 消费金额累积
     */
    private BigDecimal sumPaidAmount;

    /**
     * 推广累计金额
     */
    private BigDecimal sumPromoteAmount;

    /**
     * 周期内推广累计金额
     */
    private BigDecimal sumPeriodAmount;

    /**
     * 周期起点
     */
    private Date periodStartTime;

    /**
     * 周期终点
     */
    private Date periodEndTime;

    /**
     * The code doubles as the invite code, and it is null for customer rows according to the field
     * comment.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Overrides the CommissionSourceInfo accessor, so this row can be passed wherever that
     * interface is expected; it returns the field as stored.
     */
    @Override
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Also implements CommissionSourceInfo and returns the stored mobile string unchanged.
     */
    @Override
    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public Long getPrimaryAgentId() {
        return primaryAgentId;
    }

    public void setPrimaryAgentId(Long primaryAgentId) {
        this.primaryAgentId = primaryAgentId;
    }

    public String getPrimaryAgentMobile() {
        return primaryAgentMobile;
    }

    public void setPrimaryAgentMobile(String primaryAgentMobile) {
        this.primaryAgentMobile = primaryAgentMobile;
    }

    /**
     * Stored on the row alongside primaryAgentId, so both agents above this user can be read from
     * one object without another lookup.
     */
    public Long getSecondaryAgentId() {
        return secondaryAgentId;
    }

    public void setSecondaryAgentId(Long secondaryAgentId) {
        this.secondaryAgentId = secondaryAgentId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getInviteType() {
        return inviteType;
    }

    public void setInviteType(Integer inviteType) {
        this.inviteType = inviteType;
    }

    /**
     * The flag is an Integer code rather than a Boolean, so a null value counts as neither enabled
     * nor disabled until a caller decides how to treat it.
     */
    public Integer getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * Returns the stored Date itself rather than a copy; the same applies to the other date
     * getters in this class.
     */
    public Date getBindTime() {
        return bindTime;
    }

    public void setBindTime(Date bindTime) {
        this.bindTime = bindTime;
    }

    public Date getAgentTime() {
        return agentTime;
    }

    public void setAgentTime(Date agentTime) {
        this.agentTime = agentTime;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    /**
     * The third CommissionSourceInfo override, returning the stored level code without checking it
     * against the LEVEL_AGENT dictionary.
     */
    @Override
    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getTotalInviteCount() {
        return totalInviteCount;
    }

    public void setTotalInviteCount(Integer totalInviteCount) {
        this.totalInviteCount = totalInviteCount;
    }

    /**
     * Returns the raw JSON text of per-level counts without parsing it, so a null or malformed
     * value reaches callers unchanged.
     */
    public String getLevelUpgradeCount() {
        return levelUpgradeCount;
    }

    /**
     * Stores any string as given, with no check that it is valid JSON.
     */
    public void setLevelUpgradeCount(String levelUpgradeCount) {
        this.levelUpgradeCount = levelUpgradeCount;
    }

    /**
     * This total and the other BigDecimal sums can be null on a new row, so adding to one requires
     * a null check first.
     */
    public BigDecimal getSumCommissionAmount() {
        return sumCommissionAmount;
    }

    public void setSumCommissionAmount(BigDecimal sumCommissionAmount) {
        this.sumCommissionAmount = sumCommissionAmount;
    }

    public BigDecimal getSumPaidAmount() {
        return sumPaidAmount;
    }

    public void setSumPaidAmount(BigDecimal sumPaidAmount) {
        this.sumPaidAmount = sumPaidAmount;
    }

    public BigDecimal getSumPromoteAmount() {
        return sumPromoteAmount;
    }

    public void setSumPromoteAmount(BigDecimal sumPromoteAmount) {
        this.sumPromoteAmount = sumPromoteAmount;
    }

    /**
     * This is the amount within the current period only; the class does not reset it when
     * periodStartTime or periodEndTime change.
     */
    public BigDecimal getSumPeriodAmount() {
        return sumPeriodAmount;
    }

    public void setSumPeriodAmount(BigDecimal sumPeriodAmount) {
        this.sumPeriodAmount = sumPeriodAmount;
    }

    public Date getPeriodStartTime() {
        return periodStartTime;
    }

    public void setPeriodStartTime(Date periodStartTime) {
        this.periodStartTime = periodStartTime;
    }

    /**
     * The class does not check that the end of the period falls after its start.
     */
    public Date getPeriodEndTime() {
        return periodEndTime;
    }

    public void setPeriodEndTime(Date periodEndTime) {
        this.periodEndTime = periodEndTime;
    }
}
