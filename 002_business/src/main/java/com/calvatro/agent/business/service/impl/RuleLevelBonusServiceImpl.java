/*
 * Spring service for level bonus rows; its batch add, batch update and delete calls, used by
 * RuleConfigServiceImpl, come from OdyEntityService, which runs them through the mapper that
 * getMapper returns.
 */
package com.calvatro.agent.business.service.impl;

import com.calvatro.agent.business.service.RuleLevelBonusService;
import com.calvatro.agent.mapper.RuleLevelBonusMapper;
import com.calvatro.agent.model.po.RuleLevelBonusPO;
import com.calvatro.agent.model.vo.RuleLevelBonusVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RuleLevelBonusServiceImpl extends OdyEntityService<RuleLevelBonusPO, RuleLevelBonusVO, PageQueryArgs, QueryArgs, RuleLevelBonusMapper> implements RuleLevelBonusService {

    @Resource
    private RuleLevelBonusMapper mapper;

    /**
     * Links the inherited operations to the injected bonus mapper.
     */
    @Override
    protected RuleLevelBonusMapper getMapper() {
        return mapper;
    }
}
