/*
 * Serves rule-level-com rows through the generic OdyEntityService base, which gets the injected
 * mapper from getMapper. It also adds a lookup that lists the level, primaryCom and secondaryCom
 * columns for one comType, ordered by level ascending.
 */
package com.calvatro.agent.business.service.impl;

import com.calvatro.agent.business.service.RuleLevelComService;
import com.calvatro.agent.mapper.RuleLevelComMapper;
import com.calvatro.agent.model.dto.RuleLevelComDTO;
import com.calvatro.agent.model.po.RuleLevelComPO;
import com.calvatro.agent.model.vo.RuleLevelComVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.List;

import javax.annotation.Resource;

import org.assertj.core.util.Lists;
import org.springframework.stereotype.Service;

@Service
public class RuleLevelComServiceImpl
        extends OdyEntityService<RuleLevelComPO, RuleLevelComVO, PageQueryArgs, QueryArgs, RuleLevelComMapper>
        implements RuleLevelComService {

    @Resource
    private RuleLevelComMapper mapper;

    @Override
    protected RuleLevelComMapper getMapper() {
        return mapper;
    }

	/**
	 * The DTO itself must be non-null; only its comType is read.
	 */
	@Override
	public List<RuleLevelComVO> listRuleLevelComListByComType(RuleLevelComDTO ruleLevelComDTO) {
		List<RuleLevelComVO> ruleLevelComVOList = Lists.newArrayList();
		// A null comType skips the query and returns the empty, mutable list created above rather
		// than null.
		if (ruleLevelComDTO.getComType() != null) {
			ruleLevelComVOList = mapper.listForEntity(new EQ(RuleLevelComVO.class).selects("level","primaryCom","secondaryCom").eq("comType", ruleLevelComDTO.getComType()).asc("level"));
		}
		return ruleLevelComVOList;
	}
}
