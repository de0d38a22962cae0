package com.calvatro.agent.mapper;

import com.calvatro.agent.model.po.CommissionReferralCodeRecordPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

/**
 * <p>
  * 推荐码获赠发放记录表 Mapper 接口
 * </p>
 *
 */
public interface CommissionReferralCodeRecordMapper extends BaseJdbcMapper<CommissionReferralCodeRecordPO, Long> {

}
