/*
 * Computes and grants distributor and store-guide commissions for registration invites, order
 * payment, order completion, after-sale returns and level upgrades. Each public entry point loads
 * agents and rule configuration and prices the reward with calcCommission (one flat amount) or
 * calcProductCommission (an amount per product). It then hands the result to CommissionSyncService
 * to record it. Both pricing methods run commissionRequirements and matchRuleFor, and they write a
 * CommissionLogPO through CommissionLogService whether they return normally or throw. Payment
 * commissions start in the frozen status: completion turns frozen rows usable, and returns deduct
 * from rows still frozen using the items stored on the ORDER_PAY flow.
 */
package com.calvatro.agent.business.algo.service;

import static java.util.stream.Collectors.groupingBy;
import static org.apache.commons.collections.CollectionUtils.isEmpty;
import static org.apache.commons.collections.CollectionUtils.isNotEmpty;

import com.alibaba.fastjson.JSON;
import com.calvatro.agent.business.algo.model.CommissionExtInfo;
import com.calvatro.agent.business.algo.model.CommissionFlowType;
import com.calvatro.agent.business.algo.model.CommissionItem;
import com.calvatro.agent.business.algo.model.CommissionLogPO;
import com.calvatro.agent.business.algo.model.CommissionRule;
import com.calvatro.agent.business.algo.model.CommissionType;
import com.calvatro.agent.business.mq.model.ReturnStatusChangeDTO;
import com.calvatro.agent.business.service.AgentService;
import com.calvatro.agent.business.service.CommissionOrderFlowService;
import com.calvatro.agent.business.service.CommissionOrderService;
import com.calvatro.agent.business.service.DistributionProductService;
import com.calvatro.agent.business.service.GuideStoreConfigService;
import com.calvatro.agent.business.service.RuleConfigService;
import com.calvatro.agent.business.soa.model.oms.OrderDetailProductDTO;
import com.calvatro.agent.business.soa.model.oms.OrderDetailSoDTO;
import com.calvatro.agent.business.soa.model.oms.OrderReturnItemDTO;
import com.calvatro.agent.business.soa.model.user.UserOutDTO;
import com.calvatro.agent.business.soa.rpc.SocialRpcService;
import com.calvatro.agent.business.utils.BonusPeriod;
import com.calvatro.agent.constants.AgentConstant;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.model.dto.CommissionOrderExtInfo;
import com.calvatro.agent.model.dto.CommissionSourceInfo;
import com.calvatro.agent.model.po.AgentPO;
import com.calvatro.agent.model.po.CommissionOrderFlowPO;
import com.calvatro.agent.model.po.CommissionOrderPO;
import com.calvatro.agent.model.po.GuideStoreConfigPO;
import com.calvatro.agent.model.vo.DistributionProductVO;
import com.calvatro.agent.model.vo.RuleLevelComVO;
import com.calvatro.agent.model.vo.RuleLevelConfigVO;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 佣金主算法
 * 1. 用户注册触发的佣金
 * 2. 用户支付触发的佣金
 * 3. 交易完成触发的冻结佣金入账
 * 4. 售后退款触发的佣金冲减
 * 5. 分销员升级触发的佣金
 */
@Service
public class CommissionCalcService {

  /**
   * Lifetime of the per-order deduplication keys in Redis, one hour, after which the same order
   * code could pass the cache check again and relies on the database existence check alone.
   */
  private static final int ORDER_LOCK_SECONDS = 60 * 60;
  private static final Logger LOGGER = LoggerFactory.getLogger(CommissionCalcService.class);

  @Autowired
  private SocialRpcService socialRpcService;
  @Resource
  private RuleConfigService ruleConfigService;
  @Resource
  private CommissionOrderService commissionOrderService;
  @Resource
  private CommissionOrderFlowService commissionOrderFlowService;
  @Resource
  private AgentService agentService;
  @Resource
  private CommissionSyncService commissionSyncService;
  @Resource
  @Lazy
  private DistributionProductService distributionProductService;
  @Resource
  private CommissionLogService commissionLogService;
  @Resource
  private GuideStoreConfigService guideStoreConfigService;
  @Resource
  private RedisCacheProxy cache;

  /**
   * Grants registration invite commissions: one L1_REGISTER reward to each invited agent's primary
   * agent and, if enabled, one L2_REGISTER reward to the secondary agent. The caller's list is
   * modified when duplicates are removed, so it must be mutable.
   */
  public void updateInviteCommisionWithTx(List<Long> agentIdList) throws Exception
  {
    // An empty or null input list is treated as a business error with code 090002 rather than a
    // no-op.
    if (CollectionUtils.isEmpty(agentIdList)) {
      throw OdyExceptionFactory.businessException("090002");
    }

    // 读取注册奖励规则配置。如果注册奖励未启用， 不处理
    RuleLevelConfigVO config = ruleConfigService.getLevelConfig();
    if (!Boolean.TRUE.equals(config.getRewardInviteOn())) {
      LOGGER.warn("邀请奖励开关未打开");
      return;
    }

    // 检查有没有重复赠送的佣金
    Set<Long> ignoreAgents = commissionOrderService.listPO(new Q("userId")
        .in("userId", agentIdList)
        .eq("type", CommissionType.L1_REGISTER.type)).stream().map(CommissionOrderPO::getUserId)
        .collect(Collectors.toSet());
    if (isNotEmpty(ignoreAgents)) {
      LOGGER.warn(String.format("以下分销员尝试多次给其上级赠送邀请佣金，将会忽略："
          + "%s", ignoreAgents));
      agentIdList.removeAll(ignoreAgents);
      if (agentIdList.isEmpty()) {
        return;
      }
    }

    // 查询所有被邀请人， 有上级
    List<AgentPO> agents = agentService.listPO(new Q()
        .in("id", agentIdList)
        .eq("inviteType", AgentConstant.INVITE_TYPE_REGISTER)
        .notNvl("primaryAgentId"));
    // Fewer rows than ids means some agents were not invited by registration or have no primary
    // agent; they are only logged and skipped.
    if (agents.size() < agentIdList.size()) {
      LOGGER.warn(String.format("存在分销员不是被邀请或者没有上级 %s 过滤后：%s",
          agentIdList, JSON.toJSONString(agents)));
    }
    if (isEmpty(agents)) {
      return;
    }

    // 1. 分销员的一级分销员, 上级
    Map<Long, List<AgentPO>> mamaIndex = agents.stream().filter(a -> a.getPrimaryAgentId() != null)
        .collect(groupingBy(AgentPO::getPrimaryAgentId));
    if (mamaIndex.isEmpty()) {
      return;
    }
    List<AgentPO> mamas = agentService.listPO(new Q().in("id", mamaIndex.keySet()));
    for (AgentPO mama : mamas) {
      List<AgentPO> agentsOfMama = mamaIndex.get(mama.getId());
      if (!isNotEmpty(agentsOfMama)) {
        continue;
      }

      // Priced once per primary agent but granted once per invited agent, so a primary agent with
      // 3 invitees and a computed amount of 5 receives 3 grants of 5.
      BigDecimal commission = calcCommission(mama, null, CommissionType.L1_REGISTER, null);
      // Zero means the requirements failed or no rule matched; calcCommission never yields a
      // negative base, so this also skips those cases.
      if (commission.compareTo(BigDecimal.ZERO) <= 0) {
        continue;
      }

      LOGGER.info(String.format("给分销员 %s 赠送1级 邀请佣金 %s", mama.getUserMobile(), commission));
      for (AgentPO agent: agentsOfMama) {
        commissionSyncService.giveInviteCommissionWithTx(agent, mama, commission, CommissionType.L1_REGISTER);
      }
    }

    // 赠送一级邀请佣金后， 判断是否需要赠送二级
    if (! Boolean.TRUE.equals(config.getRewardSecondaryComOn())) {
      LOGGER.warn("邀请奖励：未启用二级佣金");
      return;
    }

    // Primary agents as loaded above, keyed by id; L2 grants look up each invitee's own primary
    // agent here because the L2 requirement check needs it.
    Map<Long, AgentPO> mamaMap = mamas.stream()
        .collect(Collectors.toMap(BaseEntity::getId, Function.identity())); // 一堆妈妈
    Map<Long, List<AgentPO>> nanaIndex = agents.stream()
        .filter(a -> a.getSecondaryAgentId() != null)
        .collect(groupingBy(AgentPO::getSecondaryAgentId));
    if (nanaIndex.isEmpty()) {
      return;
    }
    List<AgentPO> nanas = agentService.listPO(new Q() .in("id", nanaIndex.keySet()));
    for (AgentPO nana: nanas) {
      List<AgentPO> agentsOfNana = nanaIndex.get(nana.getId());

      if (! isNotEmpty(agentsOfNana)) {
        continue;
      }

      for (AgentPO agent: agentsOfNana) {
        // 使用agent.primaryAgentId 从妈妈map 里面得到真正的妈妈
        AgentPO mama = mamaMap.get(agent.getPrimaryAgentId());
        // An invitee whose primary agent row was not loaded above gets no L2 reward, since the L2
        // check depends on the primary agent.
        if (mama == null) {
          LOGGER.error(String.format("出现没有1级分销员的二级分销员%s，客户信息:%s",
              nana.getId(), JSON.toJSONString(agent)));
          continue;
        }
        // Passing mama as l1Agent makes the L2 reward depend on the primary agent also being
        // enabled and approved.
        BigDecimal commission = calcCommission(nana, mama, CommissionType.L2_REGISTER, null);
        if (commission.compareTo(BigDecimal.ZERO) <= 0) {
          continue;
        }

        LOGGER.info(String.format("给分销员 %s 赠送2级 邀请佣金 %s", nana.getUserMobile(), commission));
        commissionSyncService.giveInviteCommissionWithTx(agent, nana, commission, CommissionType.L2_REGISTER);
      }
    }

  }

  /**
   * Grants the store-guide commission for a paid order when the order carries a guideId. It uses
   * its own dedup key, separate from the agent payment key, so guide and agent commissions for the
   * same order do not block each other.
   */
  public void updateOrderPayGuideCommissionWithTx(OrderDetailSoDTO so, UserOutDTO user)
  {
    if (so.getGuideId() == null) {
      return;
    }

    String deduplicateKey = String.format("orderPayGuideCommission_%s", so.getOrderCode());
    // Only the caller whose increment brings the counter to 1 continues; concurrent or repeated
    // messages for the same order return here.
    if (cache.incr(deduplicateKey) > 1) {
      return;
    }
    cache.expire(deduplicateKey, ORDER_LOCK_SECONDS);

    // 导购佣金， 不允许重复
    if (commissionOrderService.exists(new Q().eq("orderCode", so.getOrderCode())
        .eq("userId", so.getUserId())
        .in("type", CommissionType.TYPES_GUIDE))) {
      return ;
    }

    // 查询导购提成配置
    List<GuideStoreConfigPO> guideStoreConf = guideStoreConfigService.listPO(new Q("id", "commissionRate", "storeName")
        .eq("userId", so.getGuideId()).eq("merchantId", so.getMerchantId())
        .eq("storeId", so.getStoreId())
        .gt("commissionRate", BigDecimal.ZERO));
    if (guideStoreConf.isEmpty()) {
      return;
    }
    Optional<GuideStoreConfigPO> first = guideStoreConf.stream().findFirst();
    if (first.isPresent()) {
      calcOrderPayGuidComission(so.getGuideId(), user, so, first.get());
    }
  }

  /**
   * Grants order payment commissions to agents. An ordinary buyer's primary agent gets L1 and the
   * secondary agent gets L2. An agent buying with self-purchase enabled gets L1 and their primary
   * agent gets L2.
   */
  public void updateOrderPayCommissionWithTx(OrderDetailSoDTO so)
  {
    // 订单支付的佣金， 使用缓存去重
    String deduplicateKey = String.format("orderPayCommission_%s", so.getOrderCode());
    if (cache.incr(deduplicateKey) > 1) {
      return;
    }
    cache.expire(deduplicateKey, ORDER_LOCK_SECONDS);

    // Any existing agent-type commission for this order and buyer stops processing, guarding
    // against replays after the cache key expires.
    if (commissionOrderService.exists(new Q().eq("orderCode", so.getOrderCode())
        .eq("userId", so.getUserId())
        .in("type", CommissionType.TYPES_AGENT))) {
      return ;
    }

    AgentPO agent = agentService.getPO(new Q().eq("userId", so.getUserId()));
    if (agent == null) {
      return;
    }
    RuleLevelConfigVO config = ruleConfigService.getLevelConfig();

    // For example, a buyer of type 0, or any agent while self-purchase is off, follows this
    // branch; the second level is only paid when both a secondaryAgentId exists and the secondary
    // switch is on.
    if (AgentConstant.AGENT_TYPE_0.equals(agent.getType()) || !Boolean.TRUE.equals(config.getRewardSelfPurchaseOn())) { // 普通用户或未开启自购佣金， 处理上级的1级佣金和2级佣金
      if (agent.getPrimaryAgentId() != null) {
        AgentPO mama = agentService.getPO(new Q().eq("id", agent.getPrimaryAgentId()));
        calcOderPayCommission(agent, mama, null, so, CommissionType.L1_ORDER, config.getComCalcType());

        if (agent.getSecondaryAgentId() != null && Boolean.TRUE.equals(config.getRewardSecondaryComOn())) {
          AgentPO nana = agentService.getPO(new Q().eq("id", agent.getSecondaryAgentId()));
          calcOderPayCommission(agent, nana, mama, so, CommissionType.L2_ORDER, config.getComCalcType());
        }
      }
    } else { // 分销员自购
      // Self purchase: the buyer is both source and earner of the L1 commission.
      calcOderPayCommission(agent, agent, null, so, CommissionType.L1_ORDER, config.getComCalcType());

      if (agent.getPrimaryAgentId() != null && Boolean.TRUE.equals(config.getRewardSecondaryComOn()))  {
        AgentPO mama = agentService.getPO(new Q().eq("id", agent.getPrimaryAgentId()));
        // Here the buyer takes the l1Agent role, so the primary agent's L2 reward requires the
        // buyer to be enabled and approved.
        calcOderPayCommission(agent, mama, agent, so, CommissionType.L2_ORDER, config.getComCalcType());
      }
    }
  }

  /**
   * Computes the guide's frozen commission from the store rate applied to each order item. The log
   * row is saved in finally, so even the zero-total early return leaves a record.
   */
  private void calcOrderPayGuidComission(Long guideId, UserOutDTO user, OrderDetailSoDTO so, GuideStoreConfigPO comissionConf) {
    CommissionLogPO log = CommissionLogPO.of(guideId, CommissionType.GUIDE);
    try {
      log.setComBase(comissionConf.getCommissionRate());
      log.getNotes().add(String.format("导购提成比例为 %s ", comissionConf.getCommissionRate()));

      List<CommissionItem> itemList = so.getItems().stream()
          .map(si -> CommissionItem.of(si)
              .offer(AgentConstant.COMMISSION_CALC_BY_VALUE, comissionConf.getCommissionRate()))
          .filter(i-> i.getCommission() !=null && i.getCommission().compareTo(BigDecimal.ZERO) > 0)
          .collect(Collectors.toList());
      // Items sharing a storeMpId are merged by adding their commissions, so the log holds one
      // total per store product.
      log.setComProducts(itemList.stream().collect(Collectors.toMap(CommissionItem::getStoreMpId,
          CommissionItem::getCommission, BigDecimal::add)));

      BigDecimal totalCommission = itemList.stream().map(CommissionItem::getCommission)
          .reduce(BigDecimal.ZERO, BigDecimal::add);
      log.getNotes().add(String.format("总提成为 %s", totalCommission));
      if (totalCommission.compareTo(BigDecimal.ZERO) <= 0) {
        return;
      }
      CommissionOrderExtInfo ext = new CommissionOrderExtInfo();
      ext.setNickname(user.getNickname());
      ext.setRemarks(user.getRemarks());
      ext.setStoreName(comissionConf.getStoreName());
      // Adapts the buyer from UserOutDTO into a CommissionSourceInfo so it can be passed as the
      // commission source, carrying nickname, remarks and store name as extra info.
      CommissionSourceInfo si = new CommissionSourceInfo() {
        @Override
        public Long getUserId() { return user.getId(); }
        @Override
        public String getUserMobile() { return user.getMobile(); }
        @Override
        public CommissionOrderExtInfo getExt() { return ext; }
      };
      commissionSyncService.giveOrderFreezeCommissionWithTx(si, guideId, totalCommission,
          CommissionType.GUIDE, so, itemList);
      // The notification is best effort: its failure is logged and does not propagate after the
      // commission has been recorded.
      try {
        socialRpcService.sendInnerSiteNewFronzenMessage(guideId, totalCommission);
      } catch (Exception e) {
        LOGGER.error("发送站内信报错", e);
      }
    } finally {
      commissionLogService.addLog(log);
    }
  }

  /**
   * Gives one earner (mamaOrNana) a frozen commission for a paid order. The per-product amounts
   * are priced for that earner, and nullOrMama is the L1 agent checked for L2 rewards. A null
   * earner, from a missing agent row, simply yields nothing.
   */
  private void calcOderPayCommission(AgentPO agent, AgentPO mamaOrNana, AgentPO nullOrMama, OrderDetailSoDTO so, CommissionType commissionType, Integer comCalcType)
  {
    if (mamaOrNana == null) {
      return;
    }

    // Every requested storeMpId comes back in the map, defaulting to zero, so the lookup below
    // does not return null for these items unless the requirement check fails on an empty item
    // list.
    Map<Long, BigDecimal> productCommissions = calcProductCommission(mamaOrNana, nullOrMama, commissionType, so.getItems().stream()
        .map(OrderDetailProductDTO::getStoreMpId).collect(Collectors.toList()));
    // comCalcType tells CommissionItem how to apply the per-product value to each item; items
    // whose resulting commission is null or not positive are dropped and are not recorded.
    List<CommissionItem> itemList = so.getItems().stream()
        .map(si -> CommissionItem.of(si)
            .offer(comCalcType, productCommissions.get(si.getStoreMpId())))
        .filter(i-> i.getCommission() !=null && i.getCommission().compareTo(BigDecimal.ZERO) > 0)
        .collect(Collectors.toList());

    BigDecimal totalCommission = itemList.stream().map(CommissionItem::getCommission)
        .reduce(BigDecimal.ZERO, BigDecimal::add);
    if (totalCommission.compareTo(BigDecimal.ZERO) <= 0) {
      return;
    }

    commissionSyncService.giveOrderFreezeCommissionWithTx(agent, mamaOrNana.getId(), totalCommission,
        commissionType, so, itemList);
    try {
      socialRpcService.sendInnerSiteNewFronzenMessage(mamaOrNana.getId(), totalCommission);
    } catch (Exception e) {
      LOGGER.error("发送站内信报错", e);
    }
  }

  /**
   * Moves every frozen commission order of this order and buyer to usable, since one order may
   * have produced several commissions for different earners. Each is then passed to the sync
   * service and notified.
   */
  public void updateOrderCompleteCommissionWithTx(OrderDetailSoDTO so) {
    // 考虑一个SO 可能有对应两个赠送给两个人的佣金
    List<CommissionOrderPO> coList = commissionOrderService.listPO(new Q()
        .eq("orderCode", so.getOrderCode())
        .eq("userId", so.getUserId())
        .eq("status", AgentConstant.COMMISSION_ORDER_STATUS_FREEZE));
    for (CommissionOrderPO co: coList) {
      try {
        commissionOrderService.updateFieldsByParamWithTx(new UpdateFieldParam("status",
            AgentConstant.COMMISSION_ORDER_STATUS_USABLE)
            .eq("id", co.getId()));
      } catch (Exception e) {
        // A failed status update aborts the whole loop with business error 090003, leaving later
        // commission orders still frozen.
        throw OdyExceptionFactory.businessException(e, "090003");
      }

      commissionSyncService.giveOrderUsableCommissionWithTx(co);
      try {
        socialRpcService.sendInnerSiteNewIncomeMessage(co.getAgentId(), co.getAmount());
      } catch (Exception e) {
        LOGGER.error("发送站内信报错", e);
      }
    }
  }

  /**
   * Deducts commission for returned or cancelled items from the frozen commission orders of the
   * order. Each deduction uses the items stored on that commission order's ORDER_PAY flow and the
   * returned quantity per order item.
   */
  public void updateOrderReturnCommissionWithTx(ReturnStatusChangeDTO sr) {
    List<CommissionOrderPO> coList = commissionOrderService
        .listPO(new Q()
            .eq("orderCode", sr.getOrderCode())
            .eq("userId", sr.getUserId())
            .eq("status", AgentConstant.COMMISSION_ORDER_STATUS_FREEZE));
    if (isEmpty(coList)) {
      return;
    }

    // 售后单号， 刚好可以当作日志记录
    String loggerCode = StringUtils.isNoneBlank(sr.getReturnCode())
        ? sr.getReturnCode() : "CANCEL_SO_" + sr.getOrderCode();
    // Duplicate soItemIds in the return items make toMap throw IllegalStateException, as would two
    // ORDER_PAY flows for one commission order below.
    Map<Long, BigDecimal> soItemReturnNum = sr.getReturnItems().stream()
        .collect(Collectors.toMap(OrderReturnItemDTO::getSoItemId,
            OrderReturnItemDTO::getReturnProductItemNum));
    Map<Long,CommissionOrderFlowPO> orderPayFlowMap = commissionOrderFlowService.listPO(new Q()
        .in("commissionOrderId", coList.stream().map(BaseEntity::getId).collect(Collectors.toList()))
        .eq("type", CommissionFlowType.ORDER_PAY.type)
    ).stream().collect(Collectors.toMap(CommissionOrderFlowPO::getCommissionOrderId,
        Function.identity()));

    for (CommissionOrderPO co: coList) {
      CommissionOrderFlowPO cof = orderPayFlowMap.get(co.getId());
      if (cof == null) {
        LOGGER.error(String.format("订单 %s 赠送给 agentId = %s 的佣金，其支付流水未找到",
            co.getOrderCode(), co.getAgentId()));
        continue;
      }

      // The items saved at payment time carry each item's commission, so the deduction uses the
      // amounts granted then rather than current rules.
      List<CommissionItem> items = CommissionExtInfo.parse(cof.getExtInfo()).getItems();
      assert items != null;
      BigDecimal sumRemoveCommissions = BigDecimal.ZERO;
      for (CommissionItem i : items) {
        BigDecimal returnNum = soItemReturnNum.get(i.getSoItemId());
        if (returnNum == null || returnNum.compareTo(BigDecimal.ZERO) <= 0) {
          continue;
        }
        // CommissionItem.remove applies the returned quantity to the item, and its
        // commissionReturn is the part of the commission to take back.
        sumRemoveCommissions = sumRemoveCommissions.add(i.remove(returnNum).getCommissionReturn());
      }

      if (sumRemoveCommissions.compareTo(BigDecimal.ZERO) <= 0) {
        LOGGER.info(String.format("售后单 %s 无佣金商品已忽略", loggerCode));
        continue;
      }

      // Caps the deduction at what is still frozen: with 10 frozen and 12 to deduct, only 10 is
      // removed.
      if (sumRemoveCommissions.compareTo(co.getAmount()) > 0) {
        LOGGER.warn(String.format("售后单 %s 的售后扣减佣金 %s 大于剩余冻结佣金 %s",
            loggerCode, sumRemoveCommissions, co.getAmount()));
        sumRemoveCommissions = co.getAmount();
      }

      // 设置好新的剩余冻结
      co.setAmount(co.getAmount().subtract(sumRemoveCommissions));
      // Once nothing remains the row is set to zero and marked returned, so completion no longer
      // picks it up as frozen.
      if (co.getAmount().compareTo(BigDecimal.ZERO) <= 0) {
        co.setAmount(BigDecimal.ZERO);
        co.setStatus(AgentConstant.COMMISSION_ORDER_STATUS_RETURN);
      }
      try {
        commissionOrderService.updateFieldsByParamWithTx(new UpdateFieldParam("amount", co.getAmount(),
            "status", co.getStatus())
            .eq("id", co.getId()));
      } catch (Exception e) {
        throw OdyExceptionFactory.businessException(e, "090003");
      }

      // Records the deduction with the raw return code (possibly blank), the commission order id,
      // the capped amount and the updated items.
      commissionSyncService.giveOrderReturnCommissionWithTx(sr.getOrderCode(), sr.getReturnCode(), co.getId(),
          sumRemoveCommissions, items);
    }
  }

  /**
   * Grants level-upgrade commissions to the upgraded agent's primary agent (L1) and, when
   * l2RewardsEnabled, secondary agent (L2). The agent's current level selects the rule as the
   * target level.
   */
  public void updateUpgradeCommissionWithTx(AgentPO agent, boolean l2RewardsEnabled) {
    AgentPO mama = agent.getPrimaryAgentId() == null ? null :
        agentService.getPO(new Q().eq("id", agent.getPrimaryAgentId()));
    if (mama != null) {
      BigDecimal amount = calcCommission(mama, null, CommissionType.L1_UPGRADE, agent.getLevel());
      if (amount.compareTo(BigDecimal.ZERO) > 0) {
        commissionSyncService.giveUpgradeCommissionWithTx(agent, mama, CommissionType.L1_UPGRADE, amount);
      }
    }

    if (!l2RewardsEnabled) return; // 未打开2级奖励开关， 不处理
    AgentPO nana = agent.getSecondaryAgentId() == null ? null :
        agentService.getPO(new Q().eq("id", agent.getSecondaryAgentId()));
    if (nana == null) {
      return;
    }

    // If the primary agent row is missing, mama is null here and the L2 check only covers the
    // secondary agent itself.
    BigDecimal amount = calcCommission(nana, mama, CommissionType.L2_UPGRADE, agent.getLevel());
    if (amount.compareTo(BigDecimal.ZERO) > 0) {
      commissionSyncService.giveUpgradeCommissionWithTx(agent, nana, CommissionType.L2_UPGRADE, amount);
    }
  }

  /**
   * 匹配佣金规则
   */
  public CommissionRule matchRuleFor(AgentPO agent, CommissionType commissionType, Integer optionalLevel, CommissionLogPO log) {
    // Allows callers without a log; notes then go to a throwaway object.
    log = log != null ? log : new CommissionLogPO();
    // Rules are loaded for the earner's own level; a null result is treated as no rules.
    List<RuleLevelComVO> allTypeCommissionRules = ruleConfigService.getLevelComConfig(agent.getLevel());
    // 若获取不到配置规则，按空列表处理
    if (allTypeCommissionRules == null) {
      allTypeCommissionRules = Collections.emptyList();
    }

    // First rule whose comType matches the commission type and, when a level is given, whose
    // comLevel equals it; list order decides ties.
    RuleLevelComVO rawRule = allTypeCommissionRules.stream()
        .filter(r -> commissionType.ruleComType.equals(r.getComType()))
        .filter(r -> optionalLevel == null || optionalLevel.equals(r.getComLevel()))
        .findFirst().orElse(null);
    if (rawRule == null) {
      String info = String.format("找不到 %s 的分佣规则配置，客户信息是 level = %s，type = %s, 升级佣金目标等级: %s",
          commissionType, agent.getLevel(), commissionType.ruleComType, optionalLevel);
      LOGGER.warn(info);
      log.getNotes().add(info);
      return null;
    }
    log.setRawRule(rawRule);

    // Each commission type converts the raw configuration row into its own CommissionRule shape.
    CommissionRule rule = commissionType.ruleFunc.apply(rawRule);
    log.setComRule(rule);
    return rule;
  }

  /**
   * 判断是否符合意象佣金的要求
   * 1. 必须已启用且已审核通过
   * 2. 二级分销员需要一级分销员也满足一级的要求
   */
  private boolean commissionRequirements(AgentPO agent, AgentPO l1Agent, CommissionLogPO log) {
    // Ordinary users (type 0) never earn; others must be enabled and have a level, which an
    // unapproved application lacks.
    if (AgentConstant.AGENT_TYPE_0.equals(agent.getType())) {
      log.getNotes().add("不是正确的分销员类型不送佣金");
      return false;
    }
    if (!SysConstant.INT_BOOL_YES.equals(agent.getIsEnabled()) || agent.getLevel() == null) {
      log.getNotes().add("分销员已禁用或申请尚未审核通过");
      return false;
    }
    // For second-level rewards only the L1 agent's enabled flag and level are checked, not its
    // type.
    if (l1Agent != null && (!SysConstant.INT_BOOL_YES.equals(l1Agent.getIsEnabled()) || l1Agent.getLevel() == null)) {
      log.getNotes().add("二级分销员的佣金，因一级分销员已禁用而取消");
      return false;
    }
    return true;
  }

  /**
   * 计算佣金总和
   * @param agent 分销员
   * @param l1Agent 当1级佣金时为null, 当2级佣金时为其 1级 分销员
   * @param commissionType 佣金类型
   * @param optionalLevel 当升级佣金时， 为其 目标等级（必须）
   */
  public BigDecimal calcCommission(AgentPO agent, AgentPO l1Agent, CommissionType commissionType, Integer optionalLevel)
  {
    CommissionLogPO log = CommissionLogPO.of(agent, commissionType);
    try {
      if (! commissionRequirements(agent, l1Agent, log)) {
        return BigDecimal.ZERO;
      }

      CommissionRule rule = matchRuleFor(agent, commissionType, optionalLevel, log);
      if (rule == null) {
        log.setComBase(BigDecimal.ZERO);
        log.getNotes().add("无匹配的佣金规则，返回0");
        return BigDecimal.ZERO;
      }

      // Flat commission is base plus period bonus, for example base 10 and bonus 2 gives 12; a
      // rule without a base amount contributes 0 base.
      BigDecimal base = rule.getCommission() != null ? rule.getCommission() : BigDecimal.ZERO;
      // The bonus period comes from the global level config and is evaluated by the rule for this
      // agent.
      BigDecimal bonus = rule.calcBonus(agent, log, BonusPeriod.calc(ruleConfigService.getLevelConfig()));
      log.setComBase(base);
      log.setComBonus(bonus);
      return base.add(bonus);
    } catch (Exception e) {
      log.setException(e.getClass().getName());
      log.setExceptionMessage(e.getMessage());
      log.addExceptionStack(e.getStackTrace());
      throw OdyExceptionFactory.businessException(e, "090033");
    } finally {
      commissionLogService.addLog(log);
    }
  }

  /**
   * 计算佣金，分为基础 （必须） + 奖励 （可选）
   * 基础 分为 全局提成 和 自定义商品提成
   * @param agent 分销员
   * @param l1Agent 当1级佣金时为null, 当2级佣金时为其 1级 分销员
   * @param commissionType 佣金类型
   * @return 佣金流水对应商品佣金
   */
  public Map<Long, BigDecimal> calcProductCommission(AgentPO agent, AgentPO l1Agent, CommissionType commissionType, List<Long> storeMpIds) {
    CommissionLogPO log = CommissionLogPO.of(agent, commissionType);
    log.setMpIds(storeMpIds);
    try {
      // An empty input list produces an empty map, since the stream has nothing to map.
      if (storeMpIds.isEmpty()) {
        log.getNotes().add("分佣商品入参为空");
        return storeMpIds.stream()
            .collect(Collectors.toMap(Function.identity(),
                m-> BigDecimal.ZERO, (a,b)-> b));
      }

      // A failed requirement check returns zero for every requested product; the merge function
      // keeps duplicate ids from throwing.
      if (! commissionRequirements(agent, l1Agent, log)) {
        return storeMpIds.stream()
            .collect(Collectors.toMap(Function.identity(),
                m -> BigDecimal.ZERO,
                (a, b) -> b));
      }

      // 1. 查询佣金固定提成金额。 如果用户开启了 等级佣金配置， 提成可能跟层级以及佣金类型有关
      CommissionRule rule = matchRuleFor(agent, commissionType, null, log);
      // With no matching rule both base and bonus are zero, but products with their own rate still
      // get their product value.
      BigDecimal baseCommission = rule != null && rule.getCommission() != null
          ? rule.getCommission() : BigDecimal.ZERO;
      BigDecimal bonusCommission = rule != null ? rule.calcBonus(agent, log, BonusPeriod.calc(ruleConfigService.getLevelConfig())) : BigDecimal.ZERO;
      log.setComBase(baseCommission);
      log.setComBonus(bonusCommission);

      // 2. 查询自定义商品提成信息， 基础佣金 + 奖励佣金 = 佣金提成
      List<DistributionProductVO> products = distributionProductService
          .listDistributeProductCommissionRate(storeMpIds, agent.getUserId());
      log.setMpRules(products);

      Map<Long,BigDecimal> map = new HashMap<>();
      // For example with base 5 and bonus 1, a custom-rate product valued 3 gets 4 and a
      // global-rate product gets 6.
      for (DistributionProductVO p : products) {
        if (SysConstant.DEFINTION_RATE_TYPE.equals(p.getCommissionRateType())) {
          BigDecimal v = commissionType.productRuleFunc.apply(p);
          if (v != null) {
            log.getNotes().add(String.format("商品 %s 自定义佣金为 %s + %s", p.getMpId(), v, bonusCommission));
            map.put(p.getMpId(), v.add(bonusCommission));
          } else {
            // A custom-rate product whose value is null is left out here and ends up at zero
            // below.
            log.getNotes().add(String.format("商品 %s 自定义佣金值为空，配置错误", p.getMpId()));
          }
        } else {
          log.getNotes().add(String.format("商品 %s 全局佣金为 %s + %s", p.getMpId(), baseCommission, bonusCommission));
          map.put(p.getMpId(), baseCommission.add(bonusCommission));
        }
      }

      // Products the product service did not return are set to zero, so every requested storeMpId
      // has an entry.
      for (Long storeMpId : storeMpIds) {
        map.putIfAbsent(storeMpId, BigDecimal.ZERO);
      }

      log.setComProducts(map);
      return map;
    } catch (Exception e) {
      log.setException(e.getClass().getName());
      log.setExceptionMessage(e.getMessage());
      log.addExceptionStack(e.getStackTrace());
      throw OdyExceptionFactory.businessException(e, "090033");
    } finally {
      commissionLogService.addLog(log);
    }
  }

}
