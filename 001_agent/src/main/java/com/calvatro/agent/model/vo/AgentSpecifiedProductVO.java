/*
 * Holds two results for a user: the paid total of completed orders and a JSON text that maps
 * upgrade conditions to flags. Both fields are plain values without any parsing or arithmetic
 * here.
 */
package com.calvatro.agent.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(value = "指定商品记录/消费金额统计表VO")
public class AgentSpecifiedProductVO extends BaseVO {
    @ApiModelProperty(value = "完成订单实付总金额")
    private BigDecimal totalAmounts;

    /**
     * Is kept as raw JSON text; readers must parse it themselves, and a malformed string is stored
     * as is without error.
     */
    @ApiModelProperty(value = "JSON支付订单商品对应升级条件如{'L1':true,'L3':true}")
    private String conditionProducts;

    public void setTotalAmounts(BigDecimal totalAmounts){
        this.totalAmounts = totalAmounts;
    }

    public BigDecimal getTotalAmounts(){
        return this.totalAmounts;
    }

    public void setConditionProducts(String conditionProducts){
        this.conditionProducts = conditionProducts;
    }

    public String getConditionProducts(){
        return this.conditionProducts;
    }
}
