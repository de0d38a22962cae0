package com.calvatro.agent.mapper;

import com.calvatro.agent.model.po.RuleLevelPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

/**
 * <p>
 * 商家等级表 Mapper 接口
 * </p>
 *
 */
public interface RuleLevelMapper extends BaseJdbcMapper<RuleLevelPO, Long> {

}
