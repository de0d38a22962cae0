/*
 * Holds, for one distributor identified by userId, three counts: invited distributors, first-level
 * customers and second-level customers. The counts are boxed Integers that stay null until set, so
 * readers must tell an unset count apart from zero.
 */
package com.calvatro.agent.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 邀请的分销员和推广的客户数统计，客户数不包含成为分销员的客户
 */
@ApiModel(value = "分销员邀请的分销员和推广的客户数统计，客户数不包含成为分销员的客户")
public class AgentCountVO implements Serializable {
    @ApiModelProperty(value = "当前分销员的userId")
    private Long userId;

    /**
     * Counts first-level customers who became distributors; customerCount leaves exactly these
     * out, so adding the two gives all first-level customers.
     */
    @ApiModelProperty(value = "邀请的分销员数(一级客户中成为分销员的数)")
    private Integer totalInviteCount;

    @ApiModelProperty(value = "一级客户(不包含成为分销员的客户)")
    private Integer customerCount;

    /**
     * Uses the same exclusion as customerCount, but one level further down the invitation chain.
     */
    @ApiModelProperty(value = "二级客户(不包含成为分销员的客户)")
    private Integer secondaryCustomerCount;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getTotalInviteCount() {
        return totalInviteCount;
    }

    public void setTotalInviteCount(Integer totalInviteCount) {
        this.totalInviteCount = totalInviteCount;
    }

    public Integer getCustomerCount() {
        return customerCount;
    }

    public void setCustomerCount(Integer customerCount) {
        this.customerCount = customerCount;
    }

    public Integer getSecondaryCustomerCount() {
        return secondaryCustomerCount;
    }

    public void setSecondaryCustomerCount(Integer secondaryCustomerCount) {
        this.secondaryCustomerCount = secondaryCustomerCount;
    }
}
