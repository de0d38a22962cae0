/*
 * Declares store-level rights configuration records on the generic base service.
 */
package com.calvatro.agent.business.service;

import com.calvatro.agent.model.dto.RuleLevelComDTO;
import com.calvatro.agent.model.po.RuleLevelComPO;
import com.calvatro.agent.model.vo.RuleLevelComVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * 活动规则配置-店铺等级 提供 单个以及批量基本增、删(标记删除)、改、查
 */
public interface RuleLevelComService extends IBaseService<Long, RuleLevelComPO, IEntity, RuleLevelComVO, PageQueryArgs, QueryArgs> {


    /**
     * Uses a RuleLevelComDTO as the filter and returns RuleLevelComVO views, the same type
     * RuleConfigService.getLevelComConfig returns.
     */
    List<RuleLevelComVO> listRuleLevelComListByComType(RuleLevelComDTO ruleLevelComDTO);


}
