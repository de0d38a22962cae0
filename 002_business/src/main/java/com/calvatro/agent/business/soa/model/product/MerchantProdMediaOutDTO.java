/*
 * Describes one media resource attached to a merchant product, as returned to callers. It holds an
 * id, a type code, a sort value and a main-picture flag. It also holds separate picture and video
 * URLs, the owning merchant product id and item id, and codes for client and upload type. Each
 * field is a nullable wrapper with a plain accessor pair, and no method checks that the filled URL
 * matches the type code. Jackson ignores unknown JSON properties when binding it, and the class is
 * Java-serializable.
 */
package com.calvatro.agent.business.soa.model.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProdMediaOutDTO implements Serializable {

	/**
	 * Fixed version id: changing it stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 549761215938167081L;

	@ApiModelProperty(value = "id")
	private Long id;

	@ApiModelProperty(value = "资源类型：0、图片 1、视频")
	private Integer type;

	/**
	 * Ordering key among media entries; the class imposes no range, and null is allowed.
	 */
	@ApiModelProperty(value = "排序值")
	private Integer sortValue;
	
	@ApiModelProperty(value = "是否主图 0、不是主图 1、是主图")
	private Integer isMainPicture;

	@ApiModelProperty(value = "图片URL")
	private String pictureUrl;

	/**
	 * Kept beside pictureUrl rather than merged into one field, so both may hold values at once
	 * regardless of type.
	 */
	@ApiModelProperty(value = "视频URL")
	private String videoUrl;

	@ApiModelProperty(value = "店铺商品id")
	private Long merchantProductId;

	/**
	 * Item id without an API description, unlike the surrounding fields.
	 */
	private Long itemId;

	@ApiModelProperty(value = "客户端类型 0-pc 1-移动")
	private Integer clientType;

	/**
	 * Only a code is stored here; any URL interpretation it implies is left to the reader of
	 * videoUrl.
	 */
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

    public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

    public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getSortValue() {
		return sortValue;
	}

	public void setSortValue(Integer sortValue) {
		this.sortValue = sortValue;
	}

	public Integer getIsMainPicture() {
		return isMainPicture;
	}

	public void setIsMainPicture(Integer isMainPicture) {
		this.isMainPicture = isMainPicture;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public Long getMerchantProductId() {
		return merchantProductId;
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}

}
