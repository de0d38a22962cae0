/*
 * Carries the ordering customer's nickname and remark plus a store name as a plain
 * Swagger-annotated bean. Its class comment says it is stored as JSON in the ext_info column of
 * the commission order. Each getter returns its field unchanged, and each setter overwrites it
 * without checks, so null is accepted for every field.
 */
package com.calvatro.agent.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 佣金表额外信息，以 JSON 存于 commission_order.ext_info（导购提成时记录下单客户与店铺）
 */
@ApiModel("佣金额外信息")
public class CommissionOrderExtInfo {

    /**
     * 下单客户昵称
     */
    @ApiModelProperty("下单客户昵称")
    private String nickname;

    /**
     * 下单客户备注
     */
    @ApiModelProperty("下单客户备注")
    private String remarks;

    /**
     * 导购员提成所在店铺名
     */
    @ApiModelProperty("店铺名")
    private String storeName;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
