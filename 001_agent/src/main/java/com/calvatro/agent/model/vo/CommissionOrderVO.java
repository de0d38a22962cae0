/*
 * Holds one commission order for an agent, with its customer and order details and some @Transient
 * extras: a type name, a level name, its movement rows and a parsed form of the extra-info text.
 * Most accessors only copy a reference in or out. setExtInfo also fills ext when the text looks
 * like a JSON object, so ext shares state with extInfo. The two stay aligned only when callers go
 * through setExtInfo.
 */
package com.calvatro.agent.model.vo;

import com.alibaba.fastjson.JSON;
import com.calvatro.agent.model.dto.CommissionOrderExtInfo;
import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@ApiModel("佣金表VO")
public class CommissionOrderVO extends BaseVO {

    @ApiModelProperty("分销员id")
    private Long agentId;


    /**
     * Type and status are bare Integer codes; no setter in this class checks them against the
     * values the annotations list.
     */
    @ApiModelProperty("1直接注册 2间接注册 3直接提成 4间接提成 5直接升级 6间接升级 9导购提成")
    private Integer type;


    @ApiModelProperty("提成时订单")
    private String orderCode;
    @ApiModelProperty("当前佣金")
    private BigDecimal amount;


    @ApiModelProperty("1已加冻结2已售后3已转可用")
    private Integer status;


    @ApiModelProperty("订单状态")
    private Integer orderStatus;


    @ApiModelProperty("订单金额")
    private BigDecimal orderAmount;


    @ApiModelProperty("下单/注册/升级客户手机")
    private String userMobile;


    @ApiModelProperty("下单/注册/升级客户")
    private Long userId;


    @ApiModelProperty("下单/注册/升级客户等级")
    private Integer userLevel;


    @ApiModelProperty("下单/注册绑定时间")
    private Date orderTime;

    @ApiModelProperty("额外信息")
    private String extInfo;

    @Transient
    @ApiModelProperty("下单/注册/升级客户等级名称")
    private String userLevelName;

    @Transient
    @ApiModelProperty("佣金类型名称")
    private String typeName;

    /**
     * Filled only through its setter; this class never loads, filters or sorts these rows.
     */
    @Transient
    @ApiModelProperty("佣金流水")
    private List<CommissionOrderFlowVO> commissionOrderFlowList;

    /**
     * Written by setExtInfo when the text is brace-wrapped, or directly by setExt; the class
     * derives it in no other way.
     */
    @Transient
    @ApiModelProperty("额外信息对象")
    private CommissionOrderExtInfo ext;

    public void setAgentId(Long value) {
        this.agentId = value;
    }

    public Long getAgentId() {
        return this.agentId;
    }

    public void setType(Integer value) {
        this.type = value;
    }

    public Integer getType() {
        return this.type;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return orderCode;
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

    public void setOrderStatus(Integer value) {
        this.orderStatus = value;
    }

    public Integer getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderAmount(BigDecimal value) {
        this.orderAmount = value;
    }

    public BigDecimal getOrderAmount() {
        return this.orderAmount;
    }

    public void setUserMobile(String value) {
        this.userMobile = value;
    }

    public String getUserMobile() {
        return this.userMobile;
    }

    public void setUserId(Long value) {
        this.userId = value;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserLevel(Integer value) {
        this.userLevel = value;
    }

    public Integer getUserLevel() {
        return this.userLevel;
    }

    public void setOrderTime(Date value) {
        this.orderTime = value;
    }

    public Date getOrderTime() {
        return this.orderTime;
    }

    public String getExtInfo() {
        return extInfo;
    }

    /**
     * Stores the raw text first, then parses it only if it is non-blank and, once trimmed, starts
     * with { and ends with }. For example, ' {"a":1} ' is parsed. '[1]', a blank string or null is
     * stored but skips the parse, and ext keeps whatever it held before instead of being cleared.
     * Text such as {abc} passes the brace check, so any exception the parser throws reaches the
     * caller after extInfo has already been replaced.
     */
    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
        // json格式大多以{}包裹
        if (StringUtils.isNoneBlank(extInfo) && extInfo.trim().startsWith("{") && extInfo.trim().endsWith("}")) {
            this.ext = JSON.parseObject(extInfo, CommissionOrderExtInfo.class);
        }
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<CommissionOrderFlowVO> getCommissionOrderFlowList() {
        return commissionOrderFlowList;
    }

    public void setCommissionOrderFlowList(List<CommissionOrderFlowVO> commissionOrderFlowList) {
        this.commissionOrderFlowList = commissionOrderFlowList;
    }

    public CommissionOrderExtInfo getExt() {
        return ext;
    }

    /**
     * Sets the parsed object alone and leaves extInfo as it was, so a later setExtInfo call with
     * brace-wrapped text overwrites this value.
     */
    public void setExt(CommissionOrderExtInfo ext) {
        this.ext = ext;
    }
}
