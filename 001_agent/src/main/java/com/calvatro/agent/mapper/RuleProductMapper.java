package com.calvatro.agent.mapper;

import com.calvatro.agent.model.po.RuleProductPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

/**
 * <p>
 * 商品身份表 Mapper 接口
 * </p>
 *
 */
public interface RuleProductMapper extends BaseJdbcMapper<RuleProductPO, Long> {

}
