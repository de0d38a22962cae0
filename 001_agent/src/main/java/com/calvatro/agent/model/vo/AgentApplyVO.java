/*
 * Carries one distributor application record: the applicant's user id and mobile, the inviting
 * distributor, and the audit outcome with who audited it and when. Every field is a plain value
 * that callers fill and read through setters and getters; nothing here validates, converts or
 * links the fields, so any field may be null until a caller sets it.
 */
package com.calvatro.agent.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel(value = "分销员申请记录表VO")
public class AgentApplyVO extends BaseVO {
    @ApiModelProperty(value = "申请编号")
    private String code;

    @ApiModelProperty(value = "用户id")
    private Long userId;

    @ApiModelProperty(value = "手机号")
    private String userMobile;

    /**
     * Holds the inviter's id, and primaryAgentMobile holds that same inviter's mobile; the class
     * does not check that the two refer to one person.
     */
    @ApiModelProperty(value = "邀请人/上级分销员id")
    private Long primaryAgentId;

    @ApiModelProperty(value = "邀请人手机号")
    private String primaryAgentMobile;

    /**
     * Uses codes 0 pending, 1 rejected and 2 approved; setAuditStatus stores any Integer,
     * including null or an out-of-range code, so callers must keep to these three values.
     */
    @ApiModelProperty(value = "审核状态0待审核1审核拒绝2审核通过")
    private Integer auditStatus;

    /**
     * The auditor's id and auditUsername are set separately, and both stay null while the
     * application is still pending.
     */
    @ApiModelProperty(value = "审核操作用户id")
    private Long auditUserId;

    @ApiModelProperty(value = "审核人")
    private String auditUsername;

    /**
     * Holds when the audit was requested, while auditTime holds when it was decided; the class
     * does not require auditTime to come after this value.
     */
    @ApiModelProperty(value = "申请审核日期")
    private Date auditApplyTime;

    @ApiModelProperty(value = "审核日期")
    private Date auditTime;

    @ApiModelProperty(value = "备注")
    private String remark;

    public void setCode(String code){
        this.code = code;
    }

    public String getCode(){
        return this.code;
    }

    public void setUserId(Long userId){
        this.userId = userId;
    }

    public Long getUserId(){
        return this.userId;
    }

    public void setUserMobile(String userMobile){
        this.userMobile = userMobile;
    }

    public String getUserMobile(){
        return this.userMobile;
    }

    public void setPrimaryAgentId(Long primaryAgentId){
        this.primaryAgentId = primaryAgentId;
    }

    public Long getPrimaryAgentId(){
        return this.primaryAgentId;
    }

    public void setPrimaryAgentMobile(String primaryAgentMobile){
        this.primaryAgentMobile = primaryAgentMobile;
    }

    public String getPrimaryAgentMobile(){
        return this.primaryAgentMobile;
    }

    public void setAuditStatus(Integer auditStatus){
        this.auditStatus = auditStatus;
    }

    public Integer getAuditStatus(){
        return this.auditStatus;
    }

    public void setAuditUserId(Long auditUserId){
        this.auditUserId = auditUserId;
    }

    public Long getAuditUserId(){
        return this.auditUserId;
    }

    public void setAuditUsername(String auditUsername){
        this.auditUsername = auditUsername;
    }

    public String getAuditUsername(){
        return this.auditUsername;
    }

    public void setAuditApplyTime(Date auditApplyTime){
        this.auditApplyTime = auditApplyTime;
    }

    public Date getAuditApplyTime(){
        return this.auditApplyTime;
    }

    public void setAuditTime(Date auditTime){
        this.auditTime = auditTime;
    }

    public Date getAuditTime(){
        return this.auditTime;
    }

    public void setRemark(String remark){
        this.remark = remark;
    }

    public String getRemark(){
        return this.remark;
    }
}
