/*
 * Maps one row of agent_apply, an application to become an agent. The row holds the applicant, the
 * inviting agent by both id and mobile, and the audit outcome with who audited it and when.
 * BaseEntity supplies the shared entity fields. Every accessor is a plain field read or write with
 * no validation or defaulting, so a new instance has every field null until it is set.
 */
package com.calvatro.agent.model.po;

import com.calvatro.project.support.base.model.BaseEntity;

import java.util.Date;

/**
 * 分销员申请记录表（表 agent_apply）
 */
public class AgentApplyPO extends BaseEntity {

    /**
     * 申请编号
     */
    private String code;

    /**
     * 申请人／客户id
     */
    private Long userId;

    /**
     * 手机号
     */
    private String userMobile;

    /**
     * 邀请人／上级分销员id
     */
    private Long primaryAgentId;

    /**
     * 邀请人手机号
     */
    private String primaryAgentMobile;

    /**
     * 0待审核1审核拒绝2审核通过
     */
    private Integer auditStatus;

    /**
     * 审核操作用户id
     */
    private Long auditUserId;

    /**
     * 审核人
     */
    private String auditUsername;

    /**
     * 申请审核日期
     */
    private Date auditApplyTime;

    /**
     * 审核日期
     */
    private Date auditTime;

    /**
     * 备注
     */
    private String remark;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The applicant id is stored independently of userMobile; nothing here keeps the two
     * consistent with each other.
     */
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

    /**
     * The inviter is kept as both an id and a separate mobile string, and the class does not
     * require both to be set.
     */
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
     * Returns the raw status code without validation, and it can be null. Because it is an
     * Integer, comparing it with == tests object identity rather than value.
     */
    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Long getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(Long auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getAuditUsername() {
        return auditUsername;
    }

    public void setAuditUsername(String auditUsername) {
        this.auditUsername = auditUsername;
    }

    /**
     * Returns the stored Date instance itself, so changing that object also changes this entity's
     * value.
     */
    public Date getAuditApplyTime() {
        return auditApplyTime;
    }

    public void setAuditApplyTime(Date auditApplyTime) {
        this.auditApplyTime = auditApplyTime;
    }

    /**
     * Like the apply time, this is the stored Date itself and stays null until the audit step sets
     * it.
     */
    public Date getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
