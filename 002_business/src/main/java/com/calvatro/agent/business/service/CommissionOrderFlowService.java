package com.calvatro.agent.business.service;

import com.calvatro.agent.model.po.CommissionOrderFlowPO;
import com.calvatro.agent.model.vo.CommissionOrderFlowVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * 订单佣金流水表 提供 单个以及批量基本增、删(标记删除)、改、查
 */
public interface CommissionOrderFlowService extends IBaseService<Long, CommissionOrderFlowPO, IEntity, CommissionOrderFlowVO, PageQueryArgs, QueryArgs> {


}
