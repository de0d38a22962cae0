package com.calvatro.agent.mapper;

import com.calvatro.agent.model.po.RuleLevelComPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

/**
 * <p>
 * 等级佣金配置表 Mapper 接口
 * </p>
 *
 */
public interface RuleLevelComMapper extends BaseJdbcMapper<RuleLevelComPO, Long> {

}
