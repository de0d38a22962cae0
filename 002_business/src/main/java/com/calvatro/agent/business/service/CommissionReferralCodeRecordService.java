package com.calvatro.agent.business.service;

import com.calvatro.agent.business.soa.model.oms.OrderDetailSoDTO;
import com.calvatro.agent.model.po.CommissionReferralCodeRecordPO;
import com.calvatro.agent.model.vo.CommissionReferralCodeRecordVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * 推荐码佣金计算
 */
public interface CommissionReferralCodeRecordService extends IBaseService<Long, CommissionReferralCodeRecordPO, IEntity, CommissionReferralCodeRecordVO, PageQueryArgs, QueryArgs> {


    /**
     * 推荐码返佣 - 佣金发放
     */
    void referralCodeRebateWithTx(OrderDetailSoDTO so);
}
