/*
 * Supplies the entity service for distributor-application records: it extends OdyEntityService
 * with the PO, VO, query and mapper types and hands the injected AgentApplyMapper to the base
 * class through getMapper, so all data access runs in the base class.
 */
package com.calvatro.agent.business.service.impl;

import com.calvatro.agent.business.service.AgentApplyService;
import com.calvatro.agent.mapper.AgentApplyMapper;
import com.calvatro.agent.model.po.AgentApplyPO;
import com.calvatro.agent.model.vo.AgentApplyVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 分销员成为条件申请服务类
 */
@Service
public class AgentApplyServiceImpl extends OdyEntityService<AgentApplyPO, AgentApplyVO, PageQueryArgs, QueryArgs,AgentApplyMapper> implements AgentApplyService {

    @Resource
    private AgentApplyMapper mapper;

    @Override
    protected AgentApplyMapper getMapper() {
        return mapper;
    }

}
