/*
 * Carries one movement row of a commission order: an amount, a type code and a status code, plus
 * the order and return codes it relates to. Each field is reached through a plain getter and
 * setter pair, and none of them checks its value.
 */
package com.calvatro.agent.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel("佣金流水表VO")
public class CommissionOrderFlowVO extends BaseVO {


    /**
     * Links this row to its parent commission order; CommissionOrderVO keeps rows of this type in
     * its flow list.
     */
    @ApiModelProperty("佣金表id")
    private Long commissionOrderId;


    @ApiModelProperty("0注册1订单支付2订单售后3订单完成4升级")
    private Integer type;


    /**
     * BigDecimal keeps the amount exact; the setter accepts any value, including null.
     */
    @ApiModelProperty("金额")
    private BigDecimal amount;


    @ApiModelProperty("0待处理1同步账户成功")
    private Integer status;

    @ApiModelProperty("订单编码")
    private String orderCode;

    @ApiModelProperty("售后编码")
    private String returnCode;

    /**
     * Stored only as raw text; unlike CommissionOrderVO.setExtInfo, nothing here parses it into an
     * object.
     */
    @ApiModelProperty("下单/售后商品增减佣金明细")
    private String extInfo;

    public void setCommissionOrderId(Long value) {
        this.commissionOrderId = value;
    }

    public Long getCommissionOrderId() {
        return this.commissionOrderId;
    }

    public void setType(Integer value) {
        this.type = value;
    }

    public Integer getType() {
        return this.type;
    }

    public void setAmount(BigDecimal value) {
        this.amount = value;
    }

    public BigDecimal getAmount() {
        return this.amount;
    }

    public void setStatus(Integer value) {
        this.status = value;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getExtInfo() {
        return extInfo;
    }

}
