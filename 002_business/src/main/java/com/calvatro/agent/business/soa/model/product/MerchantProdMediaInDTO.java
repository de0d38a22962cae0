/*
 * Holds the input for a merchant product media lookup. It carries merchant product ids, either as
 * a list or as a single id, plus item ids and integer codes for resource type, main-picture flag,
 * client type and video upload type. Every field is a nullable wrapper with a plain getter and
 * setter, so a criterion that is not set stays null. Jackson skips unknown JSON properties when
 * binding it, and the class is Java-serializable.
 */
package com.calvatro.agent.business.soa.model.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProdMediaInDTO implements Serializable{

	/**
	 * Fixed version id: changing it stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 3680870126249073807L;

	@ApiModelProperty(value = "店铺商品id集合")
	private List<Long> mpIds;

	@ApiModelProperty(value = "资源类型：0、图片 1、视频")
	private Integer type;

	@ApiModelProperty(value = "图片类型：0、不是主图 1、是主图")
	private Integer isMainPicture;

	/**
	 * Single-id counterpart of mpIds; nothing here links the two, so either, both or neither may
	 * be set.
	 */
	private Long mpId;

	/**
	 * Item ids kept apart from the merchant product ids, with no API description attached.
	 */
	private List<Long> itemIds;

	@ApiModelProperty(value = "客户端类型 0-pc 1-移动")
	private Integer clientType;

	@ApiModelProperty(value = "视频上传类型:0:本地上传 1:在线视频")
	private Integer videoUploadType;

	public Integer getClientType() {
		return clientType;
	}

	public void setClientType(Integer clientType) {
		this.clientType = clientType;
	}

	public Integer getVideoUploadType() {
		return videoUploadType;
	}

	public void setVideoUploadType(Integer videoUploadType) {
		this.videoUploadType = videoUploadType;
	}

	public List<Long> getItemIds() {
		return itemIds;
	}

	public void setItemIds(List<Long> itemIds) {
		this.itemIds = itemIds;
	}

	public Long getMpId() {
		return mpId;
	}

	public void setMpId(Long mpId) {
		this.mpId = mpId;
	}

	public List<Long> getMpIds() {
		return mpIds;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through
	 * getMpIds.
	 */
	public void setMpIds(List<Long> mpIds) {
		this.mpIds = mpIds;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getIsMainPicture() {
		return isMainPicture;
	}

	public void setIsMainPicture(Integer isMainPicture) {
		this.isMainPicture = isMainPicture;
	}


}
