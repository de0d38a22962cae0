/*
 * Plugs the rule-level entity into the generic OdyEntityService base and adds no operations of its
 * own; getMapper is the one hook this class fills.
 */
package com.calvatro.agent.business.service.impl;

import com.calvatro.agent.business.service.RuleLevelService;
import com.calvatro.agent.mapper.RuleLevelMapper;
import com.calvatro.agent.model.po.RuleLevelPO;
import com.calvatro.agent.model.vo.RuleLevelVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RuleLevelServiceImpl extends OdyEntityService<RuleLevelPO, RuleLevelVO, PageQueryArgs, QueryArgs, RuleLevelMapper> implements RuleLevelService {

    @Resource
    private RuleLevelMapper mapper;

    @Override
    protected RuleLevelMapper getMapper() {
        return mapper;
    }
}
