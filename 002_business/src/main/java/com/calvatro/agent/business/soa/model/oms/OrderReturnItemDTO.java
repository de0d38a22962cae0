/*
 * Holds one line of a return: the order, order line and product it refers to, its prices, bought
 * and returned quantities, the refund amounts assigned to it, and display data such as name,
 * picture, brand and set-meal details. It is a plain carrier with a getter and setter for each
 * field and no logic, so any field may be null. No relation between fields is enforced, such as
 * the returned quantity staying within the bought quantity.
 */
package com.calvatro.agent.business.soa.model.oms;

import com.calvatro.db.annotation.Transient;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class OrderReturnItemDTO {
    @ApiModelProperty("退货id")
    private Long returnId;

    @ApiModelProperty("订单编号")
    private String orderCode;

    @ApiModelProperty("商家ID")
    private Long merchantId;

    @ApiModelProperty("商品ID")
    private Long mpId;

    @ApiModelProperty("店铺商品ID")
    private Long storeMpId;

    /**
     * Independent of productPriceSale and productPriceSettle; none of the three prices is derived
     * from another here.
     */
    @ApiModelProperty("商品销售单价")
    private BigDecimal productPriceFinal;

    /**
     * Quantities are BigDecimal, so a fractional amount such as 1.5 fits, counted in the unit
     * named by pieceworkUnit. Compare them with compareTo, since BigDecimal.equals treats 2.0 and
     * 2.00 as different.
     */
    @ApiModelProperty("商品购买数量")
    private BigDecimal productItemNum;

    @ApiModelProperty("计件单位")
    private String pieceworkUnit;

    /**
     * Stored as set and not checked against price times quantity, e.g. 12.50 × 2 = 25.00; a caller
     * that needs them to agree must keep them in step itself.
     */
    @ApiModelProperty("商品总金额")
    private BigDecimal productTotalAmount;

    /**
     * Current returned quantity; the next field keeps the first one separately, so an original of
     * 3 and a current value of 2 can sit side by side.
     */
    @ApiModelProperty("退回商品购买数量")
    private BigDecimal returnProductItemNum;

    @ApiModelProperty("原始售后商品数量")
    private BigDecimal originalReturnProductItemNum;

    /**
     * Independent of actualReturnAmount further down; setting one does not set the other.
     */
    @ApiModelProperty("分摊到每个商品的实际退款金额")
    private BigDecimal amountShareActualReturn;

    @ApiModelProperty("产品中文名")
    private String productCname;

    /**
     * Null when unset rather than the 0 the annotation gives as the default, so a reader has to
     * handle null itself.
     */
    @ApiModelProperty("是否可用:默认0否;1是")
    private Integer isAvailable;

    @ApiModelProperty("图片URL")
    private String productPicPath;

    /**
     * Points to the order line by numeric id, next to the string orderCode of the whole order.
     */
    @ApiModelProperty("so_item表id")
    private Long soItemId;

    @ApiModelProperty("商品销售单价")
    private BigDecimal productPriceSale;

    /**
     * Takes any Integer; the listed codes are not enforced here.
     */
    @ApiModelProperty("0,普通 2积分兑换 3 抽奖 4 满赠")
    private Integer buyType;

    @ApiModelProperty("产品结算价格")
    private BigDecimal productPriceSettle;

    @ApiModelProperty("商品编码")
    private String code;

    /**
     * Kept as an unparsed string.
     */
    @ApiModelProperty("原商品扩展信息")
    private String extInfo;

    @ApiModelProperty("品牌名称 ")
    private String brandName;

    /**
     * Set independently of brandName; nothing here keeps the id and the name in step.
     */
    @ApiModelProperty("商品ID")
    private Long brandId;

    /**
     * Current amount to refund; the next field keeps the original request, following the same
     * current-and-original pattern as the quantities above.
     */
    @ApiModelProperty("应退金额")
    private BigDecimal applyReturnAmount;

    @ApiModelProperty("原始申请金额")
    private BigDecimal originalApplyReturnAmount;

    /**
     * Like every amount here it may be null, and BigDecimal.add throws on a null argument, so
     * check each one before summing lines.
     */
    @ApiModelProperty("实际分摊的退款金额")
    private BigDecimal actualReturnAmount;

    @ApiModelProperty("第三方商品编码")
    private String thirdMerchantProductCode;

    /**
     * Set-meal code, name and number are independent fields; a line may carry some of them and not
     * others.
     */
    @ApiModelProperty("套餐编码")
    private String setmealCode;

    @ApiModelProperty("套餐名称")
    private String setmealName;

    @Transient
    @ApiModelProperty("套餐数量")
    private Integer setmealNum;

    public Long getReturnId() {
        return returnId;
    }

    public void setReturnId(Long returnId) {
        this.returnId = returnId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }

    public BigDecimal getProductPriceFinal() {
        return productPriceFinal;
    }

    public void setProductPriceFinal(BigDecimal productPriceFinal) {
        this.productPriceFinal = productPriceFinal;
    }

    public BigDecimal getProductItemNum() {
        return productItemNum;
    }

    public void setProductItemNum(BigDecimal productItemNum) {
        this.productItemNum = productItemNum;
    }

    public String getPieceworkUnit() {
        return pieceworkUnit;
    }

    public void setPieceworkUnit(String pieceworkUnit) {
        this.pieceworkUnit = pieceworkUnit;
    }

    public BigDecimal getProductTotalAmount() {
        return productTotalAmount;
    }

    public void setProductTotalAmount(BigDecimal productTotalAmount) {
        this.productTotalAmount = productTotalAmount;
    }

    public BigDecimal getReturnProductItemNum() {
        return returnProductItemNum;
    }

    public void setReturnProductItemNum(BigDecimal returnProductItemNum) {
        this.returnProductItemNum = returnProductItemNum;
    }

    public BigDecimal getOriginalReturnProductItemNum() {
        return originalReturnProductItemNum;
    }

    public void setOriginalReturnProductItemNum(BigDecimal originalReturnProductItemNum) {
        this.originalReturnProductItemNum = originalReturnProductItemNum;
    }

    public BigDecimal getAmountShareActualReturn() {
        return amountShareActualReturn;
    }

    public void setAmountShareActualReturn(BigDecimal amountShareActualReturn) {
        this.amountShareActualReturn = amountShareActualReturn;
    }

    public String getProductCname() {
        return productCname;
    }

    public void setProductCname(String productCname) {
        this.productCname = productCname;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getProductPicPath() {
        return productPicPath;
    }

    public void setProductPicPath(String productPicPath) {
        this.productPicPath = productPicPath;
    }

    public Long getSoItemId() {
        return soItemId;
    }

    public void setSoItemId(Long soItemId) {
        this.soItemId = soItemId;
    }

    public BigDecimal getProductPriceSale() {
        return productPriceSale;
    }

    public void setProductPriceSale(BigDecimal productPriceSale) {
        this.productPriceSale = productPriceSale;
    }

    public Integer getBuyType() {
        return buyType;
    }

    public void setBuyType(Integer buyType) {
        this.buyType = buyType;
    }

    public BigDecimal getProductPriceSettle() {
        return productPriceSettle;
    }

    public void setProductPriceSettle(BigDecimal productPriceSettle) {
        this.productPriceSettle = productPriceSettle;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public BigDecimal getApplyReturnAmount() {
        return applyReturnAmount;
    }

    public void setApplyReturnAmount(BigDecimal applyReturnAmount) {
        this.applyReturnAmount = applyReturnAmount;
    }

    public BigDecimal getOriginalApplyReturnAmount() {
        return originalApplyReturnAmount;
    }

    public void setOriginalApplyReturnAmount(BigDecimal originalApplyReturnAmount) {
        this.originalApplyReturnAmount = originalApplyReturnAmount;
    }

    public BigDecimal getActualReturnAmount() {
        return actualReturnAmount;
    }

    public void setActualReturnAmount(BigDecimal actualReturnAmount) {
        this.actualReturnAmount = actualReturnAmount;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public String getSetmealCode() {
        return setmealCode;
    }

    public void setSetmealCode(String setmealCode) {
        this.setmealCode = setmealCode;
    }

    public String getSetmealName() {
        return setmealName;
    }

    public void setSetmealName(String setmealName) {
        this.setmealName = setmealName;
    }

    public Integer getSetmealNum() {
        return setmealNum;
    }

    public void setSetmealNum(Integer setmealNum) {
        this.setmealNum = setmealNum;
    }
}
