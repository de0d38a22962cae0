/*
 * Carries one distributor application record: who applied, who invited them, and how and when it
 * was audited. Bean Validation and Swagger annotations sit on the fields, but the accessors are
 * plain and do no checking, so the constraints apply only where a validator is run on the object.
 * The audit fields have the same names and types as the audit fields of AgentDTO.
 */
package com.calvatro.agent.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("分销员申请记录表DTO")
public class AgentApplyDTO implements IEntity, IBaseId<Long> {
	/**
	 * id has no constraint, so validation accepts null here.
	 */
	@ApiModelProperty()
	private Long id;

	/**
	 * 申请编号
	 */
	@Size(min=0, max=20)
	@ApiModelProperty(value = "申请编号", notes = "最大长度：20")
	private String code;

	/**
	 * 申请人／客户id
	 */
	@NotNull
	@ApiModelProperty(value = "用户id", notes = "最大长度：19")
	private Long userId;

	/**
	 * 手机号
	 */
	@Size(min=0, max=20)
	@ApiModelProperty(value = "手机号", notes = "最大长度：20")
	private String userMobile;

	/**
	 * 邀请人／上级分销员id
	 */
	@ApiModelProperty(value = "邀请人/上级分销员id", notes = "最大长度：19")
	private Long primaryAgentId;

	/**
	 * 邀请人手机号
	 */
	@Size(min=0, max=20)
	@ApiModelProperty(value = "邀请人手机号", notes = "最大长度：20")
	private String primaryAgentMobile;

	/**
	 * 0待审核1审核拒绝2审核通过
	 */
	@ApiModelProperty(value = "审核状态0待审核1审核拒绝2审核通过", notes = "最大长度：3")
	private Integer auditStatus;

	/**
	 * 审核操作用户id
	 */
	@ApiModelProperty(value = "审核操作用户id", notes = "最大长度：19")
	private Long auditUserId;

	/**
	 * 审核人
	 */
	@Size(min=0, max=100)
	@ApiModelProperty(value = "审核人", notes = "最大长度：100")
	private String auditUsername;

	/**
	 * 申请审核日期
	 */
	@ApiModelProperty(value = "申请审核日期", notes = "最大长度：26")
	private Date auditApplyTime;

	/**
	 * 审核日期
	 */
	@ApiModelProperty(value = "审核日期", notes = "最大长度：26")
	private Date auditTime;

	/**
	 * 备注
	 */
	@Size(min=0, max=1000)
	@ApiModelProperty(value = "备注", notes = "最大长度：1000")
	private String remark;

	/**
	 * type has no constraint, Javadoc or Swagger description, so validation accepts any value,
	 * including null.
	 */
	private Integer type;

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

	public void setAuditUsername(String auditUsername) {
		this.auditUsername = auditUsername;
	}

	public String getAuditUsername() {
		return this.auditUsername;
	}

	/**
	 * Date is mutable, and this setter and getter keep the caller's instance rather than a copy,
	 * so changing that Date later changes this record too; the same holds for auditTime.
	 */
	public void setAuditApplyTime(Date auditApplyTime) {
		this.auditApplyTime = auditApplyTime;
	}

	public Date getAuditApplyTime() {
		return this.auditApplyTime;
	}

	public void setAuditTime(Date auditTime) {
		this.auditTime = auditTime;
	}

	public Date getAuditTime() {
		return this.auditTime;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return this.remark;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
