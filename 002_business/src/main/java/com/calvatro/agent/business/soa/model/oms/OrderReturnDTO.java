/*
 * Describes a return request to match by return code, or by one or more order codes together with
 * a status, plus its refunded product and freight amounts. Three static factories each build a new
 * instance and set only the fields for one kind of lookup, leaving the rest null. Setters store
 * the value they are given as it is.
 */
package com.calvatro.agent.business.soa.model.oms;

import com.google.common.collect.ImmutableList;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

public class OrderReturnDTO {

    @ApiModelProperty(desc = "售后单号")
    private String returnCode;

    /**
     * 订单编码
     */
    @ApiModelProperty(desc = "订单编码")
    private List<String> orderCode;

    /**
     * Fields use the ApiModelProperty from the soa annotation package, whose attribute is desc,
     * not the Swagger one used by the sibling DTOs.
     */
    @ApiModelProperty(desc = "售后单状态")
    private Integer returnStatus;

    @ApiModelProperty(desc = "订单商品金额部分，实际退款金额")
    private BigDecimal actualReturnAmount;

    /**
     * Kept apart from actualReturnAmount, so a caller wanting the whole refund adds the two, e.g.
     * 50.00 + 6.00 = 56.00. Neither factory sets either amount.
     */
    @ApiModelProperty(desc = "订单运费部分退款金额")
    private BigDecimal freight;

    /**
     * Sets only returnCode; orderCode, returnStatus and both amounts stay null.
     */
    public static OrderReturnDTO ofReturnCode(String returnCode){
        OrderReturnDTO orderReturnDTO = new OrderReturnDTO();
        orderReturnDTO.setReturnCode(returnCode);
        return orderReturnDTO;
    }

    /**
     * Wraps the single code in a Guava ImmutableList, which throws NullPointerException for a null
     * code. A later add or remove on getOrderCode() throws UnsupportedOperationException. A call
     * with a bare null literal as the first argument does not compile, since neither overload is
     * more specific.
     */
    public static OrderReturnDTO ofOrderCode(String orderCode,Integer returnStatus){
        OrderReturnDTO orderReturnDTO = new OrderReturnDTO();
        orderReturnDTO.setOrderCode(ImmutableList.of(orderCode));
        orderReturnDTO.setReturnStatus(returnStatus);
        return orderReturnDTO;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through this object; a
     * null or empty list is stored as it is.
     */
    public static OrderReturnDTO ofOrderCode(List<String> orderCodes,Integer returnStatus){
        OrderReturnDTO orderReturnDTO = new OrderReturnDTO();
        orderReturnDTO.setOrderCode(orderCodes);
        orderReturnDTO.setReturnStatus(returnStatus);
        return orderReturnDTO;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public List<String> getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(List<String> orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(Integer returnStatus) {
        this.returnStatus = returnStatus;
    }

    public BigDecimal getActualReturnAmount() {
        return actualReturnAmount;
    }

    public void setActualReturnAmount(BigDecimal actualReturnAmount) {
        this.actualReturnAmount = actualReturnAmount;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }
}
