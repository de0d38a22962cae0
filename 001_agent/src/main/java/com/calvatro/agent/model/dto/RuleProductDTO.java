/*
 * Links one product id to a rule. The type field says which side the link belongs to, 0 for
 * application and 1 for commission according to its label, and relId points at a related record.
 * The class is plain fields and accessors.
 */
package com.calvatro.agent.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

/**
 * 规则配置商品DTO
 */
@ApiModel("规则配置商品DTO")
public class RuleProductDTO implements IEntity, IBaseId<Long> {
	@ApiModelProperty("")
	private Long id;

	/**
	 * 类型：0申请，1分佣
	 * 
	 * 
	 * 最大长度：1
	 */
	@NotNull
	@ApiModelProperty(value = "类型：0申请，1分佣", notes = "最大长度：1")
	private Integer type;

	/**
	 * 关联ID
	 * 
	 * 
	 * 最大长度：19
	 */
	@ApiModelProperty(value = "关联ID", notes = "最大长度：19")
	private Long relId;

	/**
	 * 商品ID
	 * 
	 * 
	 * 最大长度：19
	 */
	@NotNull
	@ApiModelProperty(value = "商品ID", notes = "最大长度：19")
	private Long mpId;

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return id;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getType() {
		return type;
	}

	public void setRelId(Long relId) {
		this.relId = relId;
	}

	public Long getRelId() {
		return relId;
	}

	public void setMpId(Long mpId) {
		this.mpId = mpId;
	}

	public Long getMpId() {
		return mpId;
	}
}
