package com.calvatro.agent.mapper;

import com.calvatro.agent.model.po.RuleLevelBonusPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

/**
 * <p>
 * 等级红利表 Mapper 接口
 * </p>
 *
 */
public interface RuleLevelBonusMapper extends BaseJdbcMapper<RuleLevelBonusPO, Long> {

}
