/*
 * Supplies the entity service for the agent commission-order flow records by handing the injected
 * CommissionOrderFlowMapper to OdyEntityService through getMapper; CommissionOrderServiceImpl uses
 * its list method to attach an order's flow entries.
 */
package com.calvatro.agent.business.service.impl;

import com.calvatro.agent.business.service.CommissionOrderFlowService;
import com.calvatro.agent.mapper.CommissionOrderFlowMapper;
import com.calvatro.agent.model.po.CommissionOrderFlowPO;
import com.calvatro.agent.model.vo.CommissionOrderFlowVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 分销员佣金订单流水记录表服务类
 */
@Service
public class CommissionOrderFlowServiceImpl extends OdyEntityService<CommissionOrderFlowPO, CommissionOrderFlowVO, PageQueryArgs, QueryArgs, CommissionOrderFlowMapper> implements CommissionOrderFlowService {

    @Resource
    private CommissionOrderFlowMapper mapper;

    /**
     * The base class gets every database operation's mapper from here.
     */
    @Override
    protected CommissionOrderFlowMapper getMapper() {
        return mapper;
    }
}
