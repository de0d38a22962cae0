package com.calvatro.agent.mapper;

import com.calvatro.agent.model.po.DistributionProductCommissionRatePO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

/**
 * <p>
 * 各级比例表。系统内代销规则有效时，按无效时的商家级别比例生效 Mapper 接口
 * </p>
 *
 */
public interface DistributionProductCommissionRateMapper extends BaseJdbcMapper<DistributionProductCommissionRatePO, Long> {

}
