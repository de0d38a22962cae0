/*
 * Declares the apply-condition product SPU records. Its three lookups return distribution product
 * views rather than rule product views.
 */
package com.calvatro.agent.business.service;

import com.calvatro.agent.model.po.RuleProductPO;
import com.calvatro.agent.model.vo.DistributionProductVO;
import com.calvatro.agent.model.vo.RuleProductVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * 活动规则配置-申请条件: 报名商品SPU
 */
public interface RuleProductService extends IBaseService<Long, RuleProductPO, IEntity, RuleProductVO, PageQueryArgs, QueryArgs> {

    List<DistributionProductVO> listApplyProducts(Long storeId);

    /**
     * Overloaded below. This form takes a Long level id, the other an Integer level.
     */
    List<DistributionProductVO> listLevelProducts(Long levelId);

    /**
     * A bare null argument would be ambiguous between this overload and the Long one, so callers
     * must pass a typed value.
     */
    List<DistributionProductVO> listLevelProducts(Integer level);
}
