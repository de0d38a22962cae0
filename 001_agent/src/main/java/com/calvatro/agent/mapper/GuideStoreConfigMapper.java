package com.calvatro.agent.mapper;

import com.calvatro.agent.model.po.GuideStoreConfigPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

/**
 * <p>
 * 导购员门店配置表 Mapper 接口
 * </p>
 *
 */
public interface GuideStoreConfigMapper extends BaseJdbcMapper<GuideStoreConfigPO, Long> {

}
