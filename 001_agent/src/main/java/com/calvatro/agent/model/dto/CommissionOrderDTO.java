/*
 * Carries one commission record between layers: which agent earns how much, from what kind of
 * event, tied to which order and which customer. It is a plain bean with no logic. Each field has
 * a getter and setter that store and return the reference as given. The Bean Validation
 * annotations only take effect where a caller runs a validator on the object, and the Swagger
 * annotations describe the fields in the API docs.
 */
package com.calvatro.agent.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("佣金表DTO")
public class CommissionOrderDTO implements IEntity, IBaseId<Long> {
    @ApiModelProperty
    private Long id;

    @ApiModelProperty(value = "分销员id", notes="最大长度：19")
    private Long agentId;

    /**
     * Type codes per the annotation are 1 direct registration, 2 indirect registration, 3 direct
     * commission, 4 indirect commission, 5 direct upgrade, 6 indirect upgrade and 9 shopping-guide
     * commission; only null is rejected, other integers are not.
     */
    @NotNull
    @ApiModelProperty(value = "1直接注册 2间接注册 3直接提成 4间接提成 5直接升级 6间接升级 9导购提成", notes="最大长度：10")
    private Integer type;

    @Size(min = 0, max = 20)
    @ApiModelProperty(value = "提成时订单", notes="最大长度：20")
    private String orderCode;

    @NotNull
    @ApiModelProperty(value = "当前佣金", notes="最大长度：16")
    private BigDecimal amount;

    /**
     * Status codes are 1 added as frozen, 2 after-sale and 3 moved to available.
     */
    @NotNull
    @ApiModelProperty(value = "1已加冻结2已售后3已转可用", notes="最大长度：10")
    private Integer status;

    @ApiModelProperty(value = "订单状态", notes="最大长度：10")
    private Integer orderStatus;

    @NotNull
    @ApiModelProperty(value = "订单金额", notes="最大长度：16")
    private BigDecimal orderAmount;

    @Size(min = 0, max = 20)
    @ApiModelProperty(value = "下单/注册/升级客户手机", notes="最大长度：20")
    private String userMobile;

    @ApiModelProperty(value = "下单/注册/升级客户", notes="最大长度：19")
    private Long userId;

    @ApiModelProperty(value = "下单/注册/升级客户等级", notes="最大长度：10")
    private Integer userLevel;

    /**
     * java.util.Date is mutable and the getter returns the stored instance, so changes made
     * through it alter this DTO.
     */
    @ApiModelProperty(value = "下单/注册绑定时间", notes="最大长度：26")
    private Date orderTime;

    /**
     * Free-form extra text with no size limit or validation.
     */
    @ApiModelProperty(value = "额外信息")
    private String extInfo;

    public void setId(Long id) {this.id = id;}

    public Long getId() {return id;}

    public void setAgentId(Long agentId) {this.agentId = agentId;}

    public Long getAgentId() {return agentId;}

    public void setType(Integer type) {this.type = type;}

    public Integer getType() {return type;}

    public void setOrderCode(String orderCode) {this.orderCode = orderCode;}

    public String getOrderCode() {return orderCode;}

    public void setAmount(BigDecimal amount) {this.amount = amount;}

    public BigDecimal getAmount() {return amount;}

    public void setStatus(Integer status) {this.status = status;}

    public Integer getStatus() {return status;}

    public void setOrderStatus(Integer orderStatus) {this.orderStatus = orderStatus;}

    public Integer getOrderStatus() {return orderStatus;}

    public void setOrderAmount(BigDecimal orderAmount) {this.orderAmount = orderAmount;}

    public BigDecimal getOrderAmount() {return orderAmount;}

    public void setUserMobile(String userMobile) {this.userMobile = userMobile;}

    public String getUserMobile() {return userMobile;}

    public void setUserId(Long userId) {this.userId = userId;}

    public Long getUserId() {return userId;}

    public void setUserLevel(Integer userLevel) {this.userLevel = userLevel;}

    public Integer getUserLevel() {return userLevel;}

    public void setOrderTime(Date orderTime) {this.orderTime = orderTime;}

    public Date getOrderTime() {return orderTime;}

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }
}
