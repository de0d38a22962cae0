/*
 * Describes one line of an order and extends OrderDetailProductDTO with line status, pricing, buy
 * type and package (setmeal) data. Items of this type are held in the items list of
 * OrderDetailSoDTO. Apart from plain getters and setters, there are two special cases.
 * getProductSetmealNum derives a per-package quantity from setmealNum and the inherited item
 * count. The productPriceFinal accessors read and write productPriceSale.
 */
package com.calvatro.agent.business.soa.model.oms;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * Inherits product data from OrderDetailProductDTO, including the getProductItemNum count that
 * getProductSetmealNum depends on.
 */
public class OrderDetailSoItemDTO extends OrderDetailProductDTO{

    @ApiModelProperty(value = "订单行ID")
    private Long soItemId;

    /**
     * The status code and itemStatusStr are independent setters, so both must be kept in step by
     * whoever fills them.
     */
    @ApiModelProperty(value = "订单行状态枚举 1010待支付；1050待发货；1060已发货；1070待评价；1999已完成；9000已取消")
    private Integer itemStatus;
    
    @ApiModelProperty(value="订单行状态")
    private String itemStatusStr;

    /**
     * The order code is repeated on each line, and nothing here ties it to the owning
     * OrderDetailSoDTO's orderCode.
     */
    @ApiModelProperty(value = "订单编码")
    private String orderCode;

    @ApiModelProperty(value = "虚品ID")
    private Long seriesParentId;

    @ApiModelProperty(value = "市场价/划线价")
    private BigDecimal productPriceMarket;

    /**
     * Its accessors below go through productPriceSale, so this field and productPriceSale cannot
     * be read or set apart through them.
     */
    @ApiModelProperty(value = "销售单价（已经废弃，2.5删除）")
    @Deprecated
    private BigDecimal productPriceFinal;

    @ApiModelProperty(value = "商品原始价")
    private BigDecimal productPriceOriginal;

    @ApiModelProperty(value = "销售单价")
    private BigDecimal productPriceSale;

    /**
     * This is the line total. A unit price has to be derived from it: 30.00 for 3 units gives
     * 10.00. Use BigDecimal.divide with a scale and rounding mode, because 10.00 / 3 has no exact
     * decimal form and plain divide throws ArithmeticException.
     */
    @ApiModelProperty(value = "购买金额(总价，单价需要自己除)")
    private BigDecimal productItemAmount;

    @ApiModelProperty(value = "产品毛重")
    private BigDecimal productGrossWeight;

    @ApiModelProperty(value = "计量单位")
    private String unit;

    /**
     * Type codes are raw integers with no enum check, so an unknown value is stored as is.
     */
    @ApiModelProperty(value = "商品类型    (1普通商品、2卡券、5生鲜产品、6增值服务、7其他、31称重商品)")
    private Integer type;

    @ApiModelProperty(value = "商品赠送积分")
    private BigDecimal pmGivePoints;

    @ApiModelProperty(value = "评论状态 0未评 1已评 2追评")
    private Integer commentStatus;

    @ApiModelProperty(value = "0普通 2积分兑换 3抽奖 4满赠")
    private Integer buyType;

    @ApiModelProperty(value = "套餐编码")
    private String setmealCode;

    @ApiModelProperty(value = "套餐名称")
    private String setmealName;

    /**
     * The total count for the package on this line, which getProductSetmealNum splits by the item
     * count.
     */
    @ApiModelProperty(value = "套餐数量")
    private Integer setmealNum;

    @ApiModelProperty(value = "套餐子品加价")
    private BigDecimal productAddPrice;

    @ApiModelProperty(value = "套餐序号")
    private Integer setmealSeqNo;

    /**
     * Derived, not stored: this getter has no field and no setter, yet the annotation makes it
     * appear as a property in the API docs.
     */
    @ApiModelProperty(value = "套餐商品数量")
    public Integer getProductSetmealNum() {
        // Returns null if either operand is missing, so callers cannot tell which input was
        // absent.
        if (this.setmealNum != null && this.getProductItemNum() != null) {
            // Integer division truncates: setmealNum 6 with item count 2 gives 3, and 7 with 2
            // also gives 3. The item count goes through intValue() first. If it is 0, the division
            // throws ArithmeticException.
            return setmealNum / getProductItemNum().intValue();
        }
        return null;
    }

    @ApiModelProperty(value = "扩展字段1")
    private String extField1;
    @ApiModelProperty(value = "扩展字段2")
    private String extField2;
    @ApiModelProperty(value = "扩展字段3")
    private String extField3;
    @ApiModelProperty(value = "扩展字段4")
    private String extField4;
    @ApiModelProperty(value = "扩展字段5")
    private String extField5;

    public Long getSoItemId() {
        return soItemId;
    }

    public void setSoItemId(Long soItemId) {
        this.soItemId = soItemId;
    }

    public Integer getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(Integer itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getItemStatusStr() {
        return itemStatusStr;
    }

    public void setItemStatusStr(String itemStatusStr) {
        this.itemStatusStr = itemStatusStr;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Long getSeriesParentId() {
        return seriesParentId;
    }

    public void setSeriesParentId(Long seriesParentId) {
        this.seriesParentId = seriesParentId;
    }

    public BigDecimal getProductPriceMarket() {
        return productPriceMarket;
    }

    public void setProductPriceMarket(BigDecimal productPriceMarket) {
        this.productPriceMarket = productPriceMarket;
    }

    /**
     * Returns productPriceSale, so it always matches getProductPriceSale.
     */
    public BigDecimal getProductPriceFinal() {
        return productPriceSale;
    }

    /**
     * Writes productPriceSale, so this call and setProductPriceSale overwrite each other, and
     * whichever runs last wins.
     */
    public void setProductPriceFinal(BigDecimal productPriceFinal) {
        this.productPriceSale = productPriceFinal;
    }

    public BigDecimal getProductPriceOriginal() {
        return productPriceOriginal;
    }

    public void setProductPriceOriginal(BigDecimal productPriceOriginal) {
        this.productPriceOriginal = productPriceOriginal;
    }

    /**
     * Shared with the deprecated final-price accessors above.
     */
    public BigDecimal getProductPriceSale() {
        return productPriceSale;
    }

    public void setProductPriceSale(BigDecimal productPriceSale) {
        this.productPriceSale = productPriceSale;
    }

    public BigDecimal getProductItemAmount() {
        return productItemAmount;
    }

    public void setProductItemAmount(BigDecimal productItemAmount) {
        this.productItemAmount = productItemAmount;
    }

    public BigDecimal getProductGrossWeight() {
        return productGrossWeight;
    }

    public void setProductGrossWeight(BigDecimal productGrossWeight) {
        this.productGrossWeight = productGrossWeight;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public BigDecimal getPmGivePoints() {
        return pmGivePoints;
    }

    public void setPmGivePoints(BigDecimal pmGivePoints) {
        this.pmGivePoints = pmGivePoints;
    }

    public Integer getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(Integer commentStatus) {
        this.commentStatus = commentStatus;
    }

    public Integer getBuyType() {
        return buyType;
    }

    public void setBuyType(Integer buyType) {
        this.buyType = buyType;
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

    public BigDecimal getProductAddPrice() {
        return productAddPrice;
    }

    public void setProductAddPrice(BigDecimal productAddPrice) {
        this.productAddPrice = productAddPrice;
    }

    public Integer getSetmealSeqNo() {
        return setmealSeqNo;
    }

    public void setSetmealSeqNo(Integer setmealSeqNo) {
        this.setmealSeqNo = setmealSeqNo;
    }

    public String getExtField1() {
        return extField1;
    }

    public void setExtField1(String extField1) {
        this.extField1 = extField1;
    }

    public String getExtField2() {
        return extField2;
    }

    public void setExtField2(String extField2) {
        this.extField2 = extField2;
    }

    public String getExtField3() {
        return extField3;
    }

    public void setExtField3(String extField3) {
        this.extField3 = extField3;
    }

    public String getExtField4() {
        return extField4;
    }

    public void setExtField4(String extField4) {
        this.extField4 = extField4;
    }

    public String getExtField5() {
        return extField5;
    }

    public void setExtField5(String extField5) {
        this.extField5 = extField5;
    }
}
