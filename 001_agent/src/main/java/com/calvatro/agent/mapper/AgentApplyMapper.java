package com.calvatro.agent.mapper;

import com.calvatro.agent.model.po.AgentApplyPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

/**
 * <p>
  * 商家申请记录表，每提交一次申请，就记录一次 Mapper 接口
 * </p>
 *
 */
public interface AgentApplyMapper extends BaseJdbcMapper<AgentApplyPO, Long> {

}
