/*
 * Carries one tier of a rule's level ladder: a numeric level and a name, plus several on/off
 * switches, each paired with a threshold (accumulated spend, spread amount, group amount, invite
 * count) and a text field listing invite counts per level. Bean-validation annotations mark most
 * fields required, and the id is exposed through IBaseId so generic code can read and set it.
 * setLevelItems is the only member with logic: it turns a list of RuleLevelItemConfigDTO into the
 * JSON text kept in inviteLevelCount, so callers can pass structured items while the DTO holds
 * them as one string.
 */
package com.calvatro.agent.model.dto;

import com.alibaba.fastjson.JSON;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 规则配置等级阶梯DTO
 */
@ApiModel("规则配置等级阶梯DTO")
public class RuleLevelDTO implements IEntity, IBaseId<Long> {
	@ApiModelProperty("")
	private Long id;

	/**
	 * 等级
	 * 
	 * 
	 * 最大长度：3
	 */
	@NotNull
	@ApiModelProperty(value = "等级", notes = "最大长度：3")
	private Integer level;

	/**
	 * 等级名称
	 * 
	 * 
	 * 最大长度：16
	 */
	@NotNull
	@Size(min = 1,max= 50)
	@ApiModelProperty(value = "等级名称", notes = "最大长度：16")
	private String name;

	/**
	 * 指定商品开关
	 * 
	 * 
	 * 最大长度：1
	 */
	@NotNull
	@ApiModelProperty(value = "指定商品开关", notes = "最大长度：1")
	private Boolean assignedProductOn;

	/**
	 * 消费金额累积开关
	 * 
	 * 
	 * 最大长度：1
	 */
	@NotNull
	@ApiModelProperty(value = "消费金额累积开关", notes = "最大长度：1")
	private Boolean amountAccumOn;

	/**
	 * 消费金额累积
	 * 
	 * 
	 * 最大长度：16
	 */
	@NotNull
	@ApiModelProperty(value = "消费金额累积", notes = "最大长度：16")
	private BigDecimal amountAccum;

	/**
	 * 推广金额累积开关
	 *
	 *
	 * 最大长度：1
	 */
	@NotNull
	@ApiModelProperty(value = "推广金额累积开关", notes = "最大长度：1")
	private Boolean amountSpreadOn;

	/**
	 * 推广金额累积
	 *
	 *
	 * 最大长度：16
	 */
	@NotNull
	@ApiModelProperty(value = "推广金额累积", notes = "最大长度：16")
	private BigDecimal amountSpread;

	/**
	 * 团队金额累积开关
	 * 
	 * 
	 * 最大长度：1
	 */
	@NotNull
	@ApiModelProperty(value = "团队金额累积开关", notes = "最大长度：1")
	private Boolean amountGroupOn;

	/**
	 * 团队金额累积
	 * 
	 * 
	 * 最大长度：16
	 */
	@NotNull
	@ApiModelProperty(value = "团队金额累积", notes = "最大长度：16")
	private BigDecimal amountGroup;

	/**
	 * 邀请分销员数开关
	 * 
	 * 
	 * 最大长度：1
	 */
	@NotNull
	@ApiModelProperty(value = "邀请分销员数开关", notes = "最大长度：1")
	private Boolean inviteCountOn;

	/**
	 * 邀请分销员数
	 * 
	 * 
	 * 最大长度：16
	 */
	@NotNull
	@ApiModelProperty(value = "邀请分销员数", notes = "最大长度：16")
	private BigDecimal inviteCount;

	/**
	 * 
	 * 
	 * 最大长度：1073741824
	 */
	@Size(min = 0,max = 1073741824)
	@ApiModelProperty(value = "邀请各等级分销员数[{level:1,on:true,value:数量}]", notes = "最大长度：1073741824")
	private String inviteLevelCount;

	/*商品集合*/
	private List<Long> mpIds;

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return id;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getLevel() {
		return level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setAssignedProductOn(Boolean assignedProductOn) {
		this.assignedProductOn = assignedProductOn;
	}

	public Boolean getAssignedProductOn() {
		return assignedProductOn;
	}

	/**
	 * The switches are Boolean wrappers that stay null until set; unboxing one into a primitive
	 * boolean before it is set throws NullPointerException.
	 */
	public void setAmountAccumOn(Boolean amountAccumOn) {
		this.amountAccumOn = amountAccumOn;
	}

	public Boolean getAmountAccumOn() {
		return amountAccumOn;
	}

	public void setAmountAccum(BigDecimal amountAccum) {
		this.amountAccum = amountAccum;
	}

	public BigDecimal getAmountAccum() {
		return amountAccum;
	}

	/**
	 * Same wrapper rule as the other switches: read as null until setAmountSpreadOn is called.
	 */
	public Boolean getAmountSpreadOn() {
		return amountSpreadOn;
	}

	public void setAmountSpreadOn(Boolean amountSpreadOn) {
		this.amountSpreadOn = amountSpreadOn;
	}

	public BigDecimal getAmountSpread() {
		return amountSpread;
	}

	public void setAmountSpread(BigDecimal amountSpread) {
		this.amountSpread = amountSpread;
	}

	public void setAmountGroupOn(Boolean amountGroupOn) {
		this.amountGroupOn = amountGroupOn;
	}

	public Boolean getAmountGroupOn() {
		return amountGroupOn;
	}

	public void setAmountGroup(BigDecimal amountGroup) {
		this.amountGroup = amountGroup;
	}

	public BigDecimal getAmountGroup() {
		return amountGroup;
	}

	public void setInviteCountOn(Boolean inviteCountOn) {
		this.inviteCountOn = inviteCountOn;
	}

	public Boolean getInviteCountOn() {
		return inviteCountOn;
	}

	public void setInviteCount(BigDecimal inviteCount) {
		this.inviteCount = inviteCount;
	}

	public BigDecimal getInviteCount() {
		return inviteCount;
	}

	public void setInviteLevelCount(String inviteLevelCount) {
		this.inviteLevelCount = inviteLevelCount;
	}

	public String getInviteLevelCount() {
		return inviteLevelCount;
	}

	/**
	 * Returns the stored list reference itself, so edits made by the caller show up in this DTO.
	 */
	public List<Long> getMpIds() {
		return mpIds;
	}

	/**
	 * Keeps the caller's list reference rather than a copy.
	 */
	public void setMpIds(List<Long> mpIds) {
		this.mpIds = mpIds;
	}

    /**
     * Serializes items with fastjson into a JSON array string, one object per item with that
     * item's properties as keys. A null or empty list leaves inviteLevelCount as it was rather
     * than clearing it, so when both this and setInviteLevelCount are used, the last call that has
     * data decides the value.
     */
    public void setLevelItems(List<RuleLevelItemConfigDTO> items){
		if(items != null && items.size() > 0){
			// Overwrites any text set earlier through setInviteLevelCount.
			this.inviteLevelCount = JSON.toJSONString(items);
		}
	}
}
