/*
 * Carries the three lookup conditions for fetching the referral-code rebate details of an order:
 * order number, referral code and the id of the user who placed it. It is a plain serializable
 * bean; Jackson skips unknown JSON properties instead of failing, and any field left out of the
 * JSON stays null.
 */
package com.calvatro.agent.business.soa.model.promotion;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;

/**
 * 查订单使用推荐码的返利信息的条件
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReferralCodeOrderInputDTO implements Serializable {

    private static final long serialVersionUID = 1250839691789098209L;

    @ApiModelProperty(value = "订单号")
    private String orderCode;
    @ApiModelProperty(value = "推荐码")
    private String referralCode;
    /**
     * Boxed Long, so an absent user id arrives as null rather than 0.
     */
    @ApiModelProperty(value = "下单用户id")
    private Long userId;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
