/*
 * One rebate attached to an order: the kind of rebate, the promotion or agent code, and which type
 * of user receives it and their id.
 */
package com.calvatro.agent.business.soa.model.oms;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;

/**
 * 订单的一条返利：推广码或分销员、导购
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetailRebateDTO implements Serializable {

    private static final long serialVersionUID = -6353438417090454437L;

    /**
     * type 1 means a promotion code, and other values are passed through unchanged.
     */
    @ApiModelProperty(value = "返利类型 1推广码")
    private Integer type;
    @ApiModelProperty(value = "推广码/分销员编码")
    private String code;
    /**
     * userType tells how to read userId: 1 means an agent and 3 means a shopping guide.
     */
    @ApiModelProperty(value = "返利用户类型 1分销员 3导购")
    private Integer userType;
    @ApiModelProperty(value = "返利用户id")
    private Long userId;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Integer and possibly null, so compare it with equals rather than unboxing.
     */
    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
