/*
 * Holds one user's distributor record: identity and mobile, upline links, the customer-or-agent
 * type, lifecycle timestamps, invite and upgrade counters, accumulated amounts and a period
 * window. Seven fields carry the project's @Transient marker: the export date range, the four
 * audit fields that match AgentApplyDTO, and enabledStr. Every accessor only stores or returns its
 * field, so no field is computed from another. Rules stated in the annotations, such as code being
 * null for customers, are not enforced by this class. The Bean Validation constraints take effect
 * only where a validator runs.
 */
package com.calvatro.agent.model.dto;

import com.calvatro.db.annotation.Transient;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("分销员表/分销员绑定表DTO")
public class AgentDTO implements IEntity, IBaseId<Long> {
    /**
     * Kept as a yyyy-MM-dd string rather than a Date, so no parsing or format check happens here,
     * and a malformed value passes through unchanged to whatever reads it.
     */
    @ApiModelProperty(value = "成为分销员的开始日期，导出时使用", notes = "格式 yyyy-MM-dd")
    @Transient
    private String startAgentTime;
    /**
     * Handled like startAgentTime; nothing here checks that the end is not before the start.
     */
    @ApiModelProperty(value = "成为分销员的结束日期，导出时使用", notes = "格式 yyyy-MM-dd")
    @Transient
    private String endAgentTime;
    /**
     * id has no constraint, so validation accepts null.
     */
    @ApiModelProperty()
    private Long id;

    /**
     * 分销员编码兼邀请码
     */
    @Size(min = 0, max = 20)
    @ApiModelProperty(value = "分销员编码兼邀请码，客户为null", notes = "最大长度：20")
    private String code;

    /**
     * 当前客户或分销员
     */
    @NotNull
    @ApiModelProperty(value = "当前客户或分销员", notes = "最大长度：19")
    private Long userId;

    /**
     * 当前客户或分销员的手机号
     */
    @NotNull
    @Size(min = 1, max = 20)
    @ApiModelProperty(value = "当前客户或分销员的手机号", notes = "最大长度：20")
    private String userMobile;

    /**
     * 邀请人／上级分销员id，原mama_id
     */
    @ApiModelProperty(value = "邀请人/上级分销员id，原mama_id", notes = "最大长度：19")
    private Long primaryAgentId;

    /**
     * 邀请人手机号，原mama_mobile
     */
    @Size(min = 0, max = 20)
    @ApiModelProperty(value = "邀请人手机号，原mama_mobile", notes = "最大长度：20")
    private String primaryAgentMobile;

    /**
     * 上上级分销员id，原nana_id
     */
    @ApiModelProperty(value = "上上级分销员id，原nana_id", notes = "最大长度：19")
    private Long secondaryAgentId;

    /**
     * 0客户8分销员
     */
    @NotNull
    @ApiModelProperty(value = "0客户8分销员", notes = "最大长度：10")
    private Integer type;

    /**
     * 0待审核1审核拒绝2审核通过
     */
    @ApiModelProperty(value = "0待审核1审核拒绝2审核通过", notes = "最大长度：10")
    @Transient
    private Integer auditStatus;

    /**
     * 审核操作用户id
     */
    @ApiModelProperty(value = "审核操作用户id", notes = "最大长度：19")
    @Transient
    private Long auditUserId;

    /**
     * 审核人
     */
    @Transient
    private String auditUsername;

    /**
     * 申请审核日期
     */
    @ApiModelProperty(value = "申请审核日期", notes = "最大长度：26")
    @Transient
    private Date auditApplyTime;

    /**
     * 0下级1注册
     */
    @ApiModelProperty(value = "0下级1注册", notes = "最大长度：10")
    private Integer inviteType;

    /**
     * 0禁用1启用（客户总为0）
     */
    @ApiModelProperty(value = "0禁用1启用（客户总为0）", notes = "最大长度：10")
    private Integer isEnabled;

    /**
     * 启用说明
     */
    @Transient
    private String enabledStr;

    /**
     * bindTime, agentTime and registerTime are independent Date fields with no ordering check
     * between them; each setter keeps the caller's mutable Date instance rather than a copy.
     */
    @ApiModelProperty(value = "绑定关系时间", notes = "最大长度：26")
    private Date bindTime;

    /**
     * 成为分销员的日期
     */
    @ApiModelProperty(value = "成为分销员的日期", notes = "最大长度：26")
    private Date agentTime;

    /**
     * 注册日期
     */
    @ApiModelProperty(value = "注册日期", notes = "最大长度：26")
    private Date registerTime;

    /**
     * 分销员等级，字典LEVEL_INNER
     */
    @ApiModelProperty(value = "分销员等级，字典LEVEL_INNER", notes = "最大长度：10")
    private Integer level;

    /**
     * 累计邀请数
     */
    @NotNull
    @ApiModelProperty(value = "累计邀请数", notes = "最大长度：10")
    private Integer totalInviteCount;
    /**
     * 下级升级数
     */
    @ApiModelProperty(value = " 下级升级数", notes = "JSON格式：[{level:1, num:0},{level:2, num:3},...]。最大长度：500")
    private String levelUpgradeCount;

    /**
     * 累计获得可用佣金
     */
    @ApiModelProperty(value = "累计获得可用佣金", notes = "最大长度：16")
    private BigDecimal sumCommissionAmount;

    /**
     * 消费金额累积
     */
    @ApiModelProperty(value = "消费金额累积", notes = "最大长度：16")
    private BigDecimal sumPaidAmount;

    /**
     * 推广累计金额
     */
    @ApiModelProperty(value = "推广累计金额", notes = "最大长度：16")
    private BigDecimal sumPromoteAmount;

    /**
     * 周期内推广累计金额
     */
    @ApiModelProperty(value = "周期内推广累计金额", notes = "最大长度：16")
    private BigDecimal sumPeriodAmount;

    /**
     * 周期起点
     */
    @ApiModelProperty(value = "周期起点", notes = "最大长度：26")
    private Date periodStartTime;

    /**
     * 周期终点
     */
    @ApiModelProperty(value = "周期终点", notes = "最大长度：26")
    private Date periodEndTime;

    /**
     * isAvailable has no constraint, Javadoc or Swagger description, so its allowed values are
     * stated nowhere in this class.
     */
    private Integer isAvailable;

    /**
     * versionNo is only stored and returned; nothing in this class increments or compares it.
     */
    @ApiModelProperty(value = "版本")
    private Integer versionNo;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserMobile() {
        return this.userMobile;
    }

    public void setPrimaryAgentId(Long primaryAgentId) {
        this.primaryAgentId = primaryAgentId;
    }

    public Long getPrimaryAgentId() {
        return this.primaryAgentId;
    }

    public void setPrimaryAgentMobile(String primaryAgentMobile) {
        this.primaryAgentMobile = primaryAgentMobile;
    }

    public String getPrimaryAgentMobile() {
        return this.primaryAgentMobile;
    }

    public void setSecondaryAgentId(Long secondaryAgentId) {
        this.secondaryAgentId = secondaryAgentId;
    }

    public Long getSecondaryAgentId() {
        return this.secondaryAgentId;
    }

    /**
     * Accepts any Integer, including values other than 0 and 8. Setting type does not clear code
     * or reset isEnabled, so a record switched to customer keeps whatever those fields held.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return this.type;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Integer getAuditStatus() {
        return this.auditStatus;
    }

    public void setAuditUserId(Long auditUserId) {
        this.auditUserId = auditUserId;
    }

    public Long getAuditUserId() {
        return this.auditUserId;
    }

    public String getAuditUsername() {
        return auditUsername;
    }

    public void setAuditUsername(String auditUsername) {
        this.auditUsername = auditUsername;
    }

    public void setAuditApplyTime(Date auditApplyTime) {
        this.auditApplyTime = auditApplyTime;
    }

    public Date getAuditApplyTime() {
        return this.auditApplyTime;
    }

    public void setInviteType(Integer inviteType) {
        this.inviteType = inviteType;
    }

    public Integer getInviteType() {
        return this.inviteType;
    }

    /**
     * Stores the flag only and does not refresh enabledStr; a caller that changes isEnabled must
     * set enabledStr separately if that text is shown.
     */
    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }

    public Integer getIsEnabled() {
        return this.isEnabled;
    }

    public void setBindTime(Date bindTime) {
        this.bindTime = bindTime;
    }

    public Date getBindTime() {
        return this.bindTime;
    }

    public void setAgentTime(Date agentTime) {
        this.agentTime = agentTime;
    }

    public Date getAgentTime() {
        return this.agentTime;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public Date getRegisterTime() {
        return this.registerTime;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getLevel() {
        return this.level;
    }

    public void setTotalInviteCount(Integer totalInviteCount) {
        this.totalInviteCount = totalInviteCount;
    }

    public Integer getTotalInviteCount() {
        return this.totalInviteCount;
    }

    /**
     * Returns the raw JSON text without parsing it. Unlike conditionProducts in
     * AgentSpecifiedProductDTO, no helper here reads single level entries, so callers must parse
     * it themselves.
     */
    public String getLevelUpgradeCount() {
        return levelUpgradeCount;
    }

    public void setLevelUpgradeCount(String levelUpgradeCount) {
        this.levelUpgradeCount = levelUpgradeCount;
    }

    /**
     * The four sum fields are BigDecimal, so compare them with compareTo; equals also compares
     * scale and treats 1.0 and 1.00 as different.
     */
    public void setSumCommissionAmount(BigDecimal sumCommissionAmount) {
        this.sumCommissionAmount = sumCommissionAmount;
    }

    public BigDecimal getSumCommissionAmount() {
        return this.sumCommissionAmount;
    }

    public void setSumPaidAmount(BigDecimal sumPaidAmount) {
        this.sumPaidAmount = sumPaidAmount;
    }

    public BigDecimal getSumPaidAmount() {
        return this.sumPaidAmount;
    }

    public void setSumPromoteAmount(BigDecimal sumPromoteAmount) {
        this.sumPromoteAmount = sumPromoteAmount;
    }

    public BigDecimal getSumPromoteAmount() {
        return this.sumPromoteAmount;
    }

    public void setSumPeriodAmount(BigDecimal sumPeriodAmount) {
        this.sumPeriodAmount = sumPeriodAmount;
    }

    public BigDecimal getSumPeriodAmount() {
        return this.sumPeriodAmount;
    }

    /**
     * The period bounds are not checked against each other, and moving the window does not reset
     * sumPeriodAmount here.
     */
    public void setPeriodStartTime(Date periodStartTime) {
        this.periodStartTime = periodStartTime;
    }

    public Date getPeriodStartTime() {
        return this.periodStartTime;
    }

    public void setPeriodEndTime(Date periodEndTime) {
        this.periodEndTime = periodEndTime;
    }

    public Date getPeriodEndTime() {
        return this.periodEndTime;
    }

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

    /**
     * Has no Swagger annotation and is never derived from isEnabled in this class, so it is null
     * until set.
     */
    public String getEnabledStr() {
        return enabledStr;
    }

    public void setEnabledStr(String enabledStr) {
        this.enabledStr = enabledStr;
    }

    /**
     * Returns the export filter text exactly as it was set, possibly null.
     */
    public String getStartAgentTime() {
        return startAgentTime;
    }

    public void setStartAgentTime(String startAgentTime) {
        this.startAgentTime = startAgentTime;
    }

    public String getEndAgentTime() {
        return endAgentTime;
    }

    public void setEndAgentTime(String endAgentTime) {
        this.endAgentTime = endAgentTime;
    }
}
