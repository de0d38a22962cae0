/*
 * Maps one row of agent_specified_product, whose BaseEntity id is the user's id. The row holds the
 * paid total of completed orders and a JSON map from level keys to booleans. Both values are
 * stored and returned as given, and the JSON is never parsed or validated here.
 */
package com.calvatro.agent.model.po;

import com.calvatro.project.support.base.model.BaseEntity;

import java.math.BigDecimal;

/**
 * 指定商品记录/消费金额统计表，id 即用户id（表 agent_specified_product）
 */
public class AgentSpecifiedProductPO extends BaseEntity {

    /**
     * 完成订单实付总金额
     */
    private BigDecimal totalAmounts;

    /**
     * JSON支付订单商品对应升级条件如{'L1':true,'L3':true}
     */
    private String conditionProducts;

    public BigDecimal getTotalAmounts() {
        return totalAmounts;
    }

    public void setTotalAmounts(BigDecimal totalAmounts) {
        this.totalAmounts = totalAmounts;
    }

    /**
     * Returns the JSON text unparsed; callers must decode the level keys themselves.
     */
    public String getConditionProducts() {
        return conditionProducts;
    }

    public void setConditionProducts(String conditionProducts) {
        this.conditionProducts = conditionProducts;
    }
}
