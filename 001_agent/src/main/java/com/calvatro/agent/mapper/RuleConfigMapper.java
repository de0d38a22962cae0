package com.calvatro.agent.mapper;

import com.calvatro.agent.model.po.RuleConfigPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

/**
 * <p>
 * 系统基础配置，并不是每个商家都需要也支持自行配置 Mapper 接口
 * </p>
 *
 */
public interface RuleConfigMapper extends BaseJdbcMapper<RuleConfigPO, Long> {

}
