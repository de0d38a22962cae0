package com.calvatro.agent.business.service;

import com.calvatro.agent.model.po.AgentSpecifiedProductPO;
import com.calvatro.agent.model.vo.AgentSpecifiedProductVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 代理指定商品表 提供 单个以及批量基本增、删(标记删除)、改、查
 */
public interface AgentSpecifiedProductService extends IBaseService<Long, AgentSpecifiedProductPO, IEntity, AgentSpecifiedProductVO, PageQueryArgs, QueryArgs> {

    /**
     * Result is keyed by user id.
     */
    Map<Long, BigDecimal> listAmountsBy(List<Long> userIds);

    /**
     * Adds amount to the amount recorded for user userId.
     */
    void addAmountWithTx(Long userId,BigDecimal amount);
    /**
     * 签署协议流程的绑定指定商品
     * @param agentId
     * @param productIds
     */
    void addProductsWithTx(Long agentId, List<Long> productIds);

    /**
     * 是否购买过指定商品
     * @param userId
     * @param optionalLevel
     * @return
     */
    Boolean purchasedSpecifiedProduct(Long userId, Integer optionalLevel);

    /**
     * 返回和购买的商品id命中的指定商品
     * @param agentType
     * @param storeMpIds
     * @return
     */
    List<Integer> checkMpIdInLevelCondtion(Integer agentType, List<Long> storeMpIds);


}
