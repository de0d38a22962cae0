/*
 * Declares the commission-order service on the generic base with Long ids, adding one query that
 * returns, as strings, the months holding commission detail.
 */
package com.calvatro.agent.business.service;

import com.calvatro.agent.model.po.CommissionOrderPO;
import com.calvatro.agent.model.vo.CommissionOrderVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

public interface CommissionOrderService extends IBaseService<Long, CommissionOrderPO, IEntity, CommissionOrderVO, PageQueryArgs, QueryArgs> {

    /**
     * 获取存在佣金明细信息的月份
     */
    List<String> getCommissionMonth();

}
