/*
 * Describes one product line of an order detail: product, merchant, category and brand ids with
 * their names, plus code, picture path, name, spec and quantity. These are plain fields with
 * accessors; the only logic is that the mpId accessors act on storeMpId.
 */
package com.calvatro.agent.business.soa.model.oms;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class OrderDetailProductDTO {
	@ApiModelProperty("产品ID")
	private Long productId;
	@ApiModelProperty("商家ID")
    private Long merchantId;
	/**
	 * mpId and storeMpId carry the same label, and the accessors below treat mpId as another name
	 * for storeMpId.
	 */
	@ApiModelProperty("店铺商品ID")
    private Long mpId;
    @ApiModelProperty("店铺商品ID")
    private Long storeMpId;
    @ApiModelProperty("商品编码")
    private String code;
    @ApiModelProperty("类目ID")
    private Long categoryId;
    @ApiModelProperty("类目名")
    private String categoryName;
    @ApiModelProperty("品牌ID")
    private Long brandId;
    @ApiModelProperty("品牌名称")
    private String brandName;

    @ApiModelProperty("图片URL")
    private String productPicPath;
    @ApiModelProperty("名称")
    private String productCname;
    @ApiModelProperty("规格")
    private String standard;

    /**
     * Quantity is a BigDecimal, so it can hold fractional amounts and is null until set. Compare
     * values with compareTo: equals also checks scale, which makes 2 and 2.0 unequal.
     */
    @ApiModelProperty("数量")
    private BigDecimal productItemNum;
    
	public Long getProductId() {
		return productId;
	}
	public void setProductId(Long productId) {
		this.productId = productId;
	}
	public Long getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}
	/**
	 * getMpId returns storeMpId and setMpId writes it, so after setStoreMpId(9L) getMpId() also
	 * returns 9, while the mpId field itself stays null.
	 */
	public Long getMpId() {
		return storeMpId;
	}
	public void setMpId(Long mpId) {
		this.storeMpId = mpId;
	}
	public Long getStoreMpId() {
		return storeMpId;
	}
	public void setStoreMpId(Long storeMpId) {
		this.storeMpId = storeMpId;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public Long getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public Long getBrandId() {
		return brandId;
	}
	public void setBrandId(Long brandId) {
		this.brandId = brandId;
	}
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getProductPicPath() {
		return productPicPath;
	}
	public void setProductPicPath(String productPicPath) {
		this.productPicPath = productPicPath;
	}
	public String getProductCname() {
		return productCname;
	}
	public void setProductCname(String productCname) {
		this.productCname = productCname;
	}
	public String getStandard() {
		return standard;
	}
	public void setStandard(String standard) {
		this.standard = standard;
	}
	public BigDecimal getProductItemNum() {
		return productItemNum;
	}
	public void setProductItemNum(BigDecimal productItemNum) {
		this.productItemNum = productItemNum;
	}

}
