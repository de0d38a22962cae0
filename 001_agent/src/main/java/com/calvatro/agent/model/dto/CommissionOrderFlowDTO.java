/*
 * Describes one flow entry against a commission record, linked by commissionOrderId. It records an
 * amount change from an event such as registration, payment, after-sale, completion or upgrade,
 * and whether that change has been synced to the account. Like the other DTOs here, it is a
 * validated getter/setter bean with no behaviour.
 */
package com.calvatro.agent.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("佣金流水表DTO")
public class CommissionOrderFlowDTO implements IEntity, IBaseId<Long> {
    @ApiModelProperty
    private Long id;

    @NotNull
    @ApiModelProperty(value = "佣金表id", notes="最大长度：19")
    private Long commissionOrderId;

    /**
     * Event codes are 0 registration, 1 order payment, 2 order after-sale, 3 order completion and
     * 4 upgrade; they differ from the type codes on CommissionOrderDTO.
     */
    @NotNull
    @ApiModelProperty(value = "0注册1订单支付2订单售后3订单完成4升级", notes="最大长度：10")
    private Integer type;

    @NotNull
    @ApiModelProperty(value = "金额", notes="最大长度：16")
    private BigDecimal amount;

    /**
     * 0 means pending and 1 means the account sync succeeded.
     */
    @NotNull
    @ApiModelProperty(value = "0待处理1同步账户成功", notes="最大长度：10")
    private Integer status;

    @Size(min = 0, max = 20)
    @ApiModelProperty(value = "订单编码", notes="最大长度：20")
    private String orderCode;

    /**
     * The after-sale code may be empty or null and holds up to 30 characters.
     */
    @Size(min = 0, max = 30)
    @ApiModelProperty(value = "售后编码", notes="最大长度：30")
    private String returnCode;

    /**
     * This holds the per-product commission increase and decrease detail for an order or
     * after-sale; the upper bound of 1073741824 (2^30) characters seldom limits anything in
     * practice.
     */
    @Size(min = 0, max = 1073741824)
    @ApiModelProperty(value = "下单/售后商品增减佣金明细", notes="最大长度：1073741824")
    private String extInfo;

    public void setId(Long id) {this.id = id;}

    public Long getId() {return id;}

    public void setCommissionOrderId(Long commissionOrderId) {this.commissionOrderId = commissionOrderId;}

    public Long getCommissionOrderId() {return commissionOrderId;}

    public void setType(Integer type) {this.type = type;}

    public Integer getType() {return type;}

    public void setAmount(BigDecimal amount) {this.amount = amount;}

    public BigDecimal getAmount() {return amount;}

    public void setStatus(Integer status) {this.status = status;}

    public Integer getStatus() {return status;}

    public void setOrderCode(String orderCode) {this.orderCode = orderCode;}

    public String getOrderCode() {return orderCode;}

    public void setReturnCode(String returnCode) {this.returnCode = returnCode;}

    public String getReturnCode() {return returnCode;}

    public void setExtInfo(String extInfo) {this.extInfo = extInfo;}

    public String getExtInfo() {return extInfo;}
}
