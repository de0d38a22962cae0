package com.calvatro.agent.mapper;

import com.calvatro.agent.model.po.CommissionOrderFlowPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

/**
 * <p>
 * 佣金订单流水表 Mapper 接口
 * </p>
 *
 */
public interface CommissionOrderFlowMapper extends BaseJdbcMapper<CommissionOrderFlowPO, Long> {

}
