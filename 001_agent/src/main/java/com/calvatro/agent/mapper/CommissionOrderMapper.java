/*
 * Adds, on top of base operations, a query for one agent's earliest commission month within a
 * company.
 */
package com.calvatro.agent.mapper;

import com.calvatro.agent.model.po.CommissionOrderPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

import java.util.Date;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 	佣金订单表 Mapper 接口
 * </p>
 *
 */
public interface CommissionOrderMapper extends BaseJdbcMapper<CommissionOrderPO, Long> {

    /**
     * The Java argument partnerAgentId is bound under the name agentId.
     */
    Date getMinCommissionMonthByAgnetId(@Param("agentId") Long partnerAgentId,
                                        @Param("companyId") Long companyId);


}
