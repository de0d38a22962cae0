/*
 * Declares agent operations on the generic base service, keyed by Long, with AgentPO entities and
 * AgentVO views. It covers agent creation, lookups and counts by user, level and commission
 * information, customer paging, and the trigger, binding and amount-update steps. The registration
 * listener calls updateBindAgentWithTx to attach an invited user to an inviter's code. It then
 * calls updateTriggerAgentWithTx with null products and amount.
 */
package com.calvatro.agent.business.service;

import com.calvatro.agent.model.dto.AgentDTO;
import com.calvatro.agent.model.po.AgentPO;
import com.calvatro.agent.model.vo.AgentCountVO;
import com.calvatro.agent.model.vo.AgentVO;
import com.calvatro.agent.model.vo.CommissionEstimateVO;
import com.calvatro.agent.model.vo.RuleLevelComVO;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * 代理商表 提供 单个以及批量基本增、删(标记删除)、改、查
 */
public interface AgentService extends IBaseService<Long, AgentPO, IEntity, AgentVO, PageQueryArgs, QueryArgs> {


    /**
     * 创建分销员，如果已经是分销员则不会批量创建
     * @param agentDTOs
     * @return
     */
    List<AgentDTO> addAllWithTx(List<AgentDTO> agentDTOs) throws Exception;

    /**
     * 根据平台会员ID查询代理商信息
     * @param userId
     * @return
     */
    Optional<AgentVO> getByUserId(Long userId);

    /**
     * 根据分销员id查询下面的客户总数和直接下级总数
     * @param agentIds
     * @return
     */
    Collection<AgentCountVO> countCustomerAndInvite(List<Long> agentIds);

    /**
     * 判断当前用户是否是代理商以及有代理商信息，获取当前代理商的级别和累计佣金、累计销售额
     * @return
     */
    AgentVO getLevelInfo();

    List<RuleLevelComVO> getLevelRights();

    PageVO<AgentVO> listCustomerPage(PageQueryArgs param);

    /**
     * Returns an untyped map rather than a view object, so callers must know the keys the
     * implementation fills.
     */
    Map<String,Object> checkIsAgent();

    /**
     * 前台注册成功或支付成功 等触发场景 触发分销员变成代理申请
     * @param agentId
     * @param productIds
     * @param paidAmount
     */
    void updateTriggerAgentWithTx(Long agentId, List<Long> productIds, BigDecimal paidAmount);

    /**
     * 变成分销员之后操作
     * @param agentIds
     */
    void afterBecameAgentWithTx(List<Long> agentIds);


    /**
     * 模拟已发货的订单成功以便把用于晋升的累计销售额和累计佣金增加
     * @param agentIds
     */
    void afterAgentUpgrade(List<Long> agentIds);

    /**
     * Declared to throw Exception, so callers must handle or propagate a checked failure alongside
     * the buyer's paid amount.
     */
    void updatePeriodAmountWithTx(Long agentId, BigDecimal buyerRealPayAmount) throws Exception;

    /**
     * The registration listener passes the new user's id, the inviter's agent code and the
     * register invite type, and ignores the returned AgentPO.
     */
    AgentPO updateBindAgentWithTx(Long userId, String invitationCode, int bingType);

    /**
     * 返佣率估算
     * @param storeMpId
     * @return
     */
    CommissionEstimateVO estimateProductCommission(Long agentUserId, Long storeMpId);
}
