/*
 * Carries the detail view of one order between service layers and API responses. It holds the
 * order header, delivery, remarks, invoice and cancellation data, plus the order's line items as
 * OrderDetailSoItemDTO objects. Each member is a plain field with a getter and setter that do no
 * validation, conversion or copying, so values and object references pass through unchanged. The
 * Swagger annotations only document the fields for API docs and do not change runtime behaviour.
 */
package com.calvatro.agent.business.soa.model.oms;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Every field is a wrapper or object type with no initialiser, so a value that was never set reads
 * as null, not 0 or an empty string, and callers must null-check before unboxing.
 */
public class OrderDetailSoDTO {

    /**
     * orderCode, parentOrderCode and isLeaf describe an order's place in a parent/child tree, but
     * nothing here checks that they agree with each other.
     */
    @ApiModelProperty(value = "订单编码")
    private String orderCode;
    @ApiModelProperty(value = "父订单编号")
    private String parentOrderCode;
    @ApiModelProperty(value = "是否是叶子节点")
    private Integer isLeaf;
    /**
     * The numeric status and its display text in orderStatusStr are set separately, so code that
     * changes one must also update the other or the two will disagree.
     */
    @ApiModelProperty(value = "订单状态编码 1010待支付；1050待发货；1060已发货；1070待评价；1999已完成；9000已取消")
    private Integer orderStatus;
    @ApiModelProperty(value = "订单状态")
    private String orderStatusStr;
    @ApiModelProperty(value = "商家id")
    private Long merchantId;
    @ApiModelProperty(value = "商家名称")
    private String merchantName;
    /**
     * The delivery method id is a String even though its documented codes are numbers, so checks
     * must compare strings, for example "50".equals(getOrderDeliveryMethodId()), not integers.
     */
    @ApiModelProperty(value = "配送方式枚举 50 到店自提 其他 其他方式 ")
    private String orderDeliveryMethodId;
    @ApiModelProperty(value = "配送方式")
    private String orderDeliveryMethod;
    /**
     * Money and points are BigDecimal, so compare them with compareTo rather than equals, because
     * equals also compares scale: 5.0 and 5.00 are not equal under equals.
     */
    @ApiModelProperty(value = "运费")
    private BigDecimal orderDeliveryFee;
    @ApiModelProperty(value = "用户备注")
    private String orderRemarkUser;
    @ApiModelProperty(value = "商家给用户的备注 remarkMerchant2user")
    private String orderRemarkReply;
    @ApiModelProperty(value = "赠送用户积分")
    private BigDecimal orderGivePoints;
    /**
     * The invoice fields are independent, and this class does not fill in any default title
     * content for personal invoices; whatever the producer sets is what is returned.
     */
    @ApiModelProperty(value = "发票ID (发票是子单纬度的)")
    private Long invoiceId;
    @ApiModelProperty(value = "发票类型：1：普通发票 ；2 ：增值税发票")
    private Integer invoiceType;
    @ApiModelProperty(value = "发票抬头类型：1：个人；2：公司")
    private Integer invoiceTitleType;
    @ApiModelProperty(value = "发票抬头内容，类型为1，值默认填写个人。")
    private String invoiceTitleContent;
    @ApiModelProperty(value = "pdf文件下载路径")
    private String invoicePdfUrl;
    @ApiModelProperty(value = "发票种类：1:电子发票;2:纸质发票")
    private Integer invoiceMode;
    @ApiModelProperty(value = "单位名称")
    private String invoiceUnitName;
    /**
     * Each cancellation code is paired with a text field, and the pairs are set separately. The
     * cancel time is held as a preformatted String, whereas orderCreateTime is a Date, so the two
     * need different handling.
     */
    @ApiModelProperty(value = "取消操作人类型 0用户取消 1超时未支付 2客服取消")
    private Integer orderCanceOperateType;
    @ApiModelProperty(value = "取消操作类型内容")
    private String orderCanceOperateTypeContext;
    @ApiModelProperty(value = "取消原因ID")
    private Integer orderCancelReasonId;
    @ApiModelProperty(value = "取消原因")
    private String orderCancelReasonStr;
    @ApiModelProperty(value = "订单取消用户备注")
    private String orderCsCancelReason;
    @ApiModelProperty(value = "取消时间")
    private String orderCancelDateStr;
    /**
     * The line items for this order. The list may be null, and it is stored and returned by
     * reference.
     */
    @ApiModelProperty(value = "订单行项目")
    private List<OrderDetailSoItemDTO> items;

    /**
     * These fields are documented as not returned by the interface, but this class carries no
     * serialization exclusion. Keeping them out of responses depends on whatever builds or
     * serializes the response.
     */
    @ApiModelProperty(value = "分销推广码，接口不返回")
    private String rebateCode;
    @ApiModelProperty(value = "导购员用户id，接口不返回")
    private Long guideId;
    @ApiModelProperty(value = "店铺id，接口不返回")
    private Long storeId;
    @ApiModelProperty(value = "下单用户id，接口不返回")
    private Long userId;
    /**
     * java.util.Date is mutable and is stored by reference, so changing the passed-in Date later
     * also changes this order's creation time.
     */
    @ApiModelProperty(value = "下单时间，接口不返回")
    private Date orderCreateTime;
    @ApiModelProperty(value = "下单实付金额，接口不返回")
    private BigDecimal orderAmount;
    @ApiModelProperty(value = "订单支付状态，接口不返回")
    private Integer orderPaymentStatus;

    /**
     * Free-form extension strings with no meaning defined in this class. The item DTO has its own
     * separate set of five, so values are not shared between an order and its items.
     */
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

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getParentOrderCode() {
        return parentOrderCode;
    }

    public void setParentOrderCode(String parentOrderCode) {
        this.parentOrderCode = parentOrderCode;
    }

    public Integer getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(Integer isLeaf) {
        this.isLeaf = isLeaf;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getOrderDeliveryMethodId() {
        return orderDeliveryMethodId;
    }

    public void setOrderDeliveryMethodId(String orderDeliveryMethodId) {
        this.orderDeliveryMethodId = orderDeliveryMethodId;
    }

    public String getOrderDeliveryMethod() {
        return orderDeliveryMethod;
    }

    public void setOrderDeliveryMethod(String orderDeliveryMethod) {
        this.orderDeliveryMethod = orderDeliveryMethod;
    }

    public BigDecimal getOrderDeliveryFee() {
        return orderDeliveryFee;
    }

    public void setOrderDeliveryFee(BigDecimal orderDeliveryFee) {
        this.orderDeliveryFee = orderDeliveryFee;
    }

    public String getOrderRemarkUser() {
        return orderRemarkUser;
    }

    public void setOrderRemarkUser(String orderRemarkUser) {
        this.orderRemarkUser = orderRemarkUser;
    }

    public String getOrderRemarkReply() {
        return orderRemarkReply;
    }

    public void setOrderRemarkReply(String orderRemarkReply) {
        this.orderRemarkReply = orderRemarkReply;
    }

    public BigDecimal getOrderGivePoints() {
        return orderGivePoints;
    }

    public void setOrderGivePoints(BigDecimal orderGivePoints) {
        this.orderGivePoints = orderGivePoints;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public Integer getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(Integer invoiceType) {
        this.invoiceType = invoiceType;
    }

    public Integer getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public void setInvoiceTitleType(Integer invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
    }

    public String getInvoiceTitleContent() {
        return invoiceTitleContent;
    }

    public void setInvoiceTitleContent(String invoiceTitleContent) {
        this.invoiceTitleContent = invoiceTitleContent;
    }

    public String getInvoicePdfUrl() {
        return invoicePdfUrl;
    }

    public void setInvoicePdfUrl(String invoicePdfUrl) {
        this.invoicePdfUrl = invoicePdfUrl;
    }

    public Integer getInvoiceMode() {
        return invoiceMode;
    }

    public void setInvoiceMode(Integer invoiceMode) {
        this.invoiceMode = invoiceMode;
    }

    public String getInvoiceUnitName() {
        return invoiceUnitName;
    }

    public void setInvoiceUnitName(String invoiceUnitName) {
        this.invoiceUnitName = invoiceUnitName;
    }

    public Integer getOrderCanceOperateType() {
        return orderCanceOperateType;
    }

    public void setOrderCanceOperateType(Integer orderCanceOperateType) {
        this.orderCanceOperateType = orderCanceOperateType;
    }

    public String getOrderCanceOperateTypeContext() {
        return orderCanceOperateTypeContext;
    }

    public void setOrderCanceOperateTypeContext(String orderCanceOperateTypeContext) {
        this.orderCanceOperateTypeContext = orderCanceOperateTypeContext;
    }

    public Integer getOrderCancelReasonId() {
        return orderCancelReasonId;
    }

    public void setOrderCancelReasonId(Integer orderCancelReasonId) {
        this.orderCancelReasonId = orderCancelReasonId;
    }

    public String getOrderCancelReasonStr() {
        return orderCancelReasonStr;
    }

    public void setOrderCancelReasonStr(String orderCancelReasonStr) {
        this.orderCancelReasonStr = orderCancelReasonStr;
    }

    public String getOrderCsCancelReason() {
        return orderCsCancelReason;
    }

    public void setOrderCsCancelReason(String orderCsCancelReason) {
        this.orderCsCancelReason = orderCsCancelReason;
    }

    public String getOrderCancelDateStr() {
        return orderCancelDateStr;
    }

    public void setOrderCancelDateStr(String orderCancelDateStr) {
        this.orderCancelDateStr = orderCancelDateStr;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this DTO's items.
     */
    public List<OrderDetailSoItemDTO> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list instance, not a copy, so later changes the caller makes to that list
     * show up here.
     */
    public void setItems(List<OrderDetailSoItemDTO> items) {
        this.items = items;
    }

    public String getRebateCode() {
        return rebateCode;
    }

    public void setRebateCode(String rebateCode) {
        this.rebateCode = rebateCode;
    }

    public Long getGuideId() {
        return guideId;
    }

    public void setGuideId(Long guideId) {
        this.guideId = guideId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored Date instance, so mutating the result changes this object.
     */
    public Date getOrderCreateTime() {
        return orderCreateTime;
    }

    /**
     * Stores the given Date by reference.
     */
    public void setOrderCreateTime(Date orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public Integer getOrderPaymentStatus() {
        return orderPaymentStatus;
    }

    public void setOrderPaymentStatus(Integer orderPaymentStatus) {
        this.orderPaymentStatus = orderPaymentStatus;
    }

    /**
     * All five extension getters and setters pass values straight through with no trimming or
     * defaulting.
     */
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
