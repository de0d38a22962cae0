/*
 * Records commission orders and their flows (individual ledger movements) in the database, then
 * pushes each flow to the remote user account service. Each public give method builds a commission
 * order and/or a flow with status INT_BOOL_NO, stores it, and passes the new flow id to sync. sync
 * calls syncWithTx through this bean's Spring proxy, so that method runs asynchronously in its own
 * new transaction. syncWithTx holds a flow back while an earlier flow of the same commission order
 * is unsynced. It takes a Redis counter lock per commission order, marks the flow synced, may add
 * to the agent's running total, and invokes the remote account request.
 */
package com.calvatro.agent.business.algo.service;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.calvatro.agent.business.algo.model.CommissionExtInfo;
import com.calvatro.agent.business.algo.model.CommissionFlowType;
import com.calvatro.agent.business.algo.model.CommissionItem;
import com.calvatro.agent.business.algo.model.CommissionType;
import com.calvatro.agent.business.service.CommissionOrderFlowService;
import com.calvatro.agent.business.service.CommissionOrderService;
import com.calvatro.agent.business.soa.facade.SOAs;
import com.calvatro.agent.business.soa.model.oms.OrderDetailSoDTO;
import com.calvatro.agent.business.soa.model.user.UserAccountInputDTO;
import com.calvatro.agent.business.soa.model.user.UserAccountProcessDTO;
import com.calvatro.agent.constants.AgentConstant;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.mapper.AgentMapper;
import com.calvatro.agent.model.dto.CommissionSourceInfo;
import com.calvatro.agent.model.po.AgentPO;
import com.calvatro.agent.model.po.CommissionOrderFlowPO;
import com.calvatro.agent.model.po.CommissionOrderPO;
import com.calvatro.agent.model.vo.AgentExportVO;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.util.spring.SpringApplicationContext;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.SoaSdkException;
import ody.soa.ouser.request.UserAccountAddAccountRequest;
import ody.soa.ouser.request.UserAccountProcessUserAccountRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CommissionSyncService {

    private static final Logger LOGGER = LoggerFactory.getLogger(CommissionSyncService.class);

    /**
     * 防重复编码留存半分钟，避免同时提交多个同步任务
     */
    private static final int SYNC_LOCK_SECONDS = 30;

    @Resource
    private CommissionOrderService commissionOrderService;
    @Resource
    private CommissionOrderFlowService commissionOrderFlowService;
    @Resource
    private AgentMapper agentMapper;
    @Resource
    private RedisCacheProxy redisCacheProxy;

    /**
     * 同步一笔佣金流水
     *
     * @param flowId 佣金流水id
     */
    @Async("userAsync")
    @Transactional(transactionManager = "transactionManager", propagation = Propagation.REQUIRES_NEW)
    public void syncWithTx(Long flowId) throws Exception {
        CommissionOrderFlowPO flow = commissionOrderFlowService.getPOById(flowId);
        // Only unsynced flows go on, so a repeat call for an id that is already synced, or for a
        // missing id, does nothing.
        if (flow == null || !SysConstant.INT_BOOL_NO.equals(flow.getStatus())) {return;}

        // 获取佣金流水类型
        CommissionFlowType flowType = CommissionFlowType.of(flow.getType());
        // These null checks run before the lock is taken, so a failure here leaves no Redis key
        // behind.
        Objects.requireNonNull(flowType, "未定义的佣金流水类型: " + flow.getType());

        // 判断当前流水是否可以进行操作，需要查询当前佣金订单下的流水，判断是否有顺序在先但未同步的流水
        PageHelper.startPage(1, 1, false);
        // The page is limited to one row with no count query, because only existence matters.
        // Example: an ORDER_PAY flow created at t1 is still unsynced and an ORDER_COMPLETE flow
        // was created at t2; a call for the t2 flow finds the t1 flow and stops, so a commission
        // order's flows reach the account in creation order. Flows with equal createTime do not
        // block each other, because the filter is a strict less-than.
        List<CommissionOrderFlowPO> unsyncedSiblings = commissionOrderFlowService.listPO(new Q("id")
                .eq("commissionOrderId", flow.getCommissionOrderId()).eq("status", SysConstant.INT_BOOL_NO)
                .lt("createTime", flow.getCreateTime())
        );
        // The blocked flow keeps status INT_BOOL_NO; nothing in this method schedules it again.
        if (CollectionUtils.isNotEmpty(unsyncedSiblings)) {
            LOGGER.error(String.format("佣金记录 %s 下存在需要先进行同步的其他流水", flow.getCommissionOrderId()));
            return;
        }

        // 获取流水对应的佣金订单，查询其所属代言人
        CommissionOrderPO order = commissionOrderService.getPO(new Q().eq("id", flow.getCommissionOrderId()));
        Objects.requireNonNull(order, String.format("佣金记录 id = %s 不存在", flow.getId()));

        // 判断佣金订单类型
        CommissionType orderType = CommissionType.of(order.getType());
        Objects.requireNonNull(orderType, "未定义的佣金类型:" + order.getType());

        // 防重复 + 加锁
        String deduplicateKey = "CommissionSyncService_" + order.getId();
        // incr returns the counter after incrementing. The first caller for a commission order
        // sees 1 and proceeds; any concurrent caller for the same commission order sees 2 or more
        // and returns without syncing or removing the key.
        if (redisCacheProxy.incr(deduplicateKey) > 1) {return;}
        // The 30-second expiry clears the key if the finally block below never gets to run.
        redisCacheProxy.expire(deduplicateKey, SYNC_LOCK_SECONDS);

        try {
            // 将流水状态更新为已同步
            commissionOrderFlowService.updateFieldsByParamWithTx(new UpdateFieldParam("status", SysConstant.INT_BOOL_YES).eq("id", flow.getId()));
            // 增加累计佣金记录
            if (flowType.usableIncr) {
                // Only flow types whose usableIncr flag is set add the flow amount to the agent's
                // cumulative commission.
                agentMapper.incrSumCommissionAmount(order.getAgentId(), flow.getAmount());
            }

            // Built as "<flowType>_<flowId>", so each flow maps to one remote entry; the remote
            // side reports USER_ACCOUNT_DONE when it already holds one.
            String uniqueId = String.format("%s_%s", flowType, flow.getId());
            // 同步到用户账户
            UserAccountProcessUserAccountRequest request = new UserAccountProcessUserAccountRequest();
            request.copyFrom(UserAccountProcessDTO.of(order.getAgentId(), flow.getAmount(), uniqueId, orderType, flowType, CommissionExtInfo.parse(flow.getExtInfo())));
            SoaSdk.invoke(request);
        } catch (SoaSdkException.SoaSdkResponseException e) {
            // An existing entry counts as success: the method returns normally, and the finally
            // block still releases the lock.
            if (SOAs.USER_ACCOUNT_DONE.equals(e.getCode())) {
                // 已有相关流水记录
                return;
            }
            // GUIDE commission orders address the account by guide id; all other types address it
            // as an agent.
            UserAccountInputDTO agentDTO = Objects.equals(orderType, CommissionType.GUIDE) ? UserAccountInputDTO.ofGuideId(order.getAgentId()) : UserAccountInputDTO.ofAgent(order.getAgentId());
            // The account is created, but the exception below is still thrown, so this attempt
            // fails even after creation.
            if (SOAs.USER_ACCOUNT_NOT_EXIST.equals(e.getCode())) {
                // 账户不存在，需要创建账户
                SoaSdk.invoke(new UserAccountAddAccountRequest().copyFrom(agentDTO));
            }
            // Also reached for every other remote error code.
            throw OdyExceptionFactory.businessException(e, "090034");
        } catch (Exception e) {
            LOGGER.error("同步佣金流水异常：" + JSON.toJSONString(flow), e);
            throw OdyExceptionFactory.businessException(e, "090034");
        } finally {
            // Runs on every exit from the try block, including the USER_ACCOUNT_DONE return, so
            // the next flow of the same order can take the lock at once.
            redisCacheProxy.remove(deduplicateKey);
        }
    }

    private volatile CommissionSyncService me = null;

    private void sync(Long flowId) {
        if (me == null) {
            me = SpringApplicationContext.getBean(CommissionSyncService.class);
        }
        try {
            // Through the proxy this returns once the work is handed to the executor, so errors
            // raised inside the sync itself do not reach this catch.
            me.syncWithTx(flowId);
        } catch (Exception e) {
            throw OdyExceptionFactory.businessException(e, "090003");
        }
    }

    /**
     * 邀请佣金
     *
     * @param user   注册用户信息
     * @param agent  待获取佣金的人
     * @param amount 获取的佣金金额
     * @param type   佣金类型
     */
    public void giveInviteCommissionWithTx(AgentPO user, AgentPO agent, BigDecimal amount, CommissionType type) throws Exception {
        // 记录佣金收益
        CommissionOrderPO co = new CommissionOrderPO();
        // Creates a usable commission order for the inviting agent, carrying the invited user's
        // data and using the bind time as the order time. Unlike the other give methods, checked
        // exceptions from the inserts propagate unwrapped.
        co.setAgentId(agent.getId());
        co.setType(type.type);
        co.setAmount(amount);
        co.setStatus(AgentConstant.COMMISSION_ORDER_STATUS_USABLE);
        co.setUserMobile(user.getUserMobile());
        co.setUserId(user.getUserId());
        co.setUserLevel(user.getLevel());
        co.setOrderTime(user.getBindTime());
        // co.getId() is read right after this call to link the flow, so the insert is relied on to
        // set the generated id.
        commissionOrderService.addWithTx(co);

        CommissionOrderFlowPO cof = new CommissionOrderFlowPO();
        cof.setCommissionOrderId(co.getId());
        cof.setType(CommissionFlowType.REGISTER.type);
        cof.setAmount(amount);
        cof.setStatus(SysConstant.INT_BOOL_NO);
        // syncWithTx orders a commission order's flows by this createTime.
        cof.setCreateTime(new Date());
        cof.setExtInfo(JSON.toJSONString(CommissionExtInfo.ofInvite(user.getUserMobile())));
        commissionOrderFlowService.addWithTx(cof);
        // Each give method ends the same way: it stores an unsynced flow, then hands its id to
        // sync.
        sync(cof.getId());
    }

    /**
     * 订单冻结佣金
     *
     * @param user    买家
     * @param agentId 代言人id
     * @param amount  计划获得的佣金
     * @param type    佣金类型
     * @param so      订单
     * @param items   商品佣金信息
     */
    public void giveOrderFreezeCommissionWithTx(CommissionSourceInfo user, Long agentId, BigDecimal amount, CommissionType type, OrderDetailSoDTO so, List<CommissionItem> items) {
        // Creates a frozen commission order that keeps a snapshot of the sales order's code,
        // status, amount and creation time, followed by an ORDER_PAY flow carrying the per-item
        // details; insert failures are wrapped as business exception "090003".
        CommissionOrderPO co = new CommissionOrderPO();
        co.setAgentId(agentId);
        co.setType(type.type);
        co.setAmount(amount);
        co.setStatus(AgentConstant.COMMISSION_ORDER_STATUS_FREEZE);
        co.setUserMobile(user.getUserMobile());
        co.setUserId(user.getUserId());
        co.setUserLevel(user.getLevel());
        co.setOrderTime(so.getOrderCreateTime());
        co.setOrderCode(so.getOrderCode());
        co.setOrderStatus(so.getOrderStatus());
        co.setOrderAmount(so.getOrderAmount());
        // The source ext is serialized only when present; otherwise the column stays null.
        co.setExtInfo(user.getExt() != null ? JSON.toJSONString(user.getExt()) : null);
        try {
            commissionOrderService.addWithTx(co);
        } catch (Exception e) {
            throw OdyExceptionFactory.businessException(e, "090003");
        }

        CommissionOrderFlowPO cof = new CommissionOrderFlowPO();
        cof.setCommissionOrderId(co.getId());
        cof.setType(CommissionFlowType.ORDER_PAY.type);
        cof.setAmount(amount);
        cof.setStatus(SysConstant.INT_BOOL_NO);
        cof.setCreateTime(new Date());
        cof.setOrderCode(so.getOrderCode());
        cof.setExtInfo(JSON.toJSONString(CommissionExtInfo.ofOrder(so.getOrderCode(), items)));
        try {
            commissionOrderFlowService.addWithTx(cof);
        } catch (Exception e) {
            throw OdyExceptionFactory.businessException(e, "090003");
        }
        sync(cof.getId());
    }

    /**
     * 订单完成，佣金可用
     *
     * @param co 佣金订单信息
     */
    public void giveOrderUsableCommissionWithTx(CommissionOrderPO co) {
        // Adds only an ORDER_COMPLETE flow to an existing commission order, for the order's full
        // amount and with no item list; the order's own status is not changed here.
        CommissionOrderFlowPO cof = new CommissionOrderFlowPO();
        cof.setCommissionOrderId(co.getId());
        cof.setType(CommissionFlowType.ORDER_COMPLETE.type);
        cof.setAmount(co.getAmount());
        cof.setStatus(SysConstant.INT_BOOL_NO);
        cof.setCreateTime(new Date());
        cof.setOrderCode(co.getOrderCode());
        cof.setExtInfo(JSON.toJSONString(CommissionExtInfo.ofOrder(co.getOrderCode(), null)));
        try {
            commissionOrderFlowService.addWithTx(cof);
        } catch (Exception e) {
            throw OdyExceptionFactory.businessException(e, "090003");
        }
        sync(cof.getId());
    }

    /**
     * 退款退货
     *
     * @param orderCode         订单code
     * @param returnCode        售后编码（可为空）
     * @param commissionOrderId 佣金订单id
     * @param removeAmount      需要扣减的佣金金额
     * @param items             变化的佣金商品信息
     */
    public void giveOrderReturnCommissionWithTx(String orderCode, String returnCode, Long commissionOrderId, BigDecimal removeAmount, List<CommissionItem> items) {
        // Adds an ORDER_RETURN flow to an existing commission order; removeAmount is stored
        // exactly as given, with no sign change here.
        CommissionOrderFlowPO cof = new CommissionOrderFlowPO();
        cof.setCommissionOrderId(commissionOrderId);
        cof.setType(CommissionFlowType.ORDER_RETURN.type);
        cof.setAmount(removeAmount);
        cof.setStatus(SysConstant.INT_BOOL_NO);
        cof.setCreateTime(new Date());
        cof.setOrderCode(orderCode);
        cof.setReturnCode(returnCode);
        // A non-blank returnCode makes the ext info return-keyed; otherwise it is keyed by the
        // order code.
        if (StringUtils.isNotBlank(returnCode)) {
            cof.setExtInfo(JSON.toJSONString(CommissionExtInfo.ofReturn(returnCode, items)));
        } else {
            cof.setExtInfo(JSON.toJSONString(CommissionExtInfo.ofOrder(orderCode, items)));
        }
        try {
            commissionOrderFlowService.addWithTx(cof);
        } catch (Exception e) {
            throw OdyExceptionFactory.businessException(e, "090003");
        }
        sync(cof.getId());
    }

    /**
     * 升级佣金
     *
     * @param agent  升级人
     * @param mama   获取佣金的团长
     * @param type   升级佣金类型
     * @param amount 升级的佣金金额
     */
    public void giveUpgradeCommissionWithTx(AgentPO agent, AgentPO mama, CommissionType type, BigDecimal amount) {
        // The usable commission order is credited to mama, carries the upgrading agent's user id,
        // mobile and level, and uses the current time as its order time.
        CommissionOrderPO co = new CommissionOrderPO();
        co.setAgentId(mama.getId());
        co.setUserId(agent.getUserId());
        co.setUserMobile(agent.getUserMobile());
        co.setUserLevel(agent.getLevel());
        co.setType(type.type);
        co.setAmount(amount);
        co.setStatus(AgentConstant.COMMISSION_ORDER_STATUS_USABLE);
        co.setOrderTime(new Date());
        try {
            commissionOrderService.addWithTx(co);
        } catch (Exception e) {
            throw OdyExceptionFactory.businessException(e, "090003");
        }

        CommissionOrderFlowPO cof = new CommissionOrderFlowPO();
        cof.setCommissionOrderId(co.getId());
        cof.setAmount(amount);
        cof.setType(CommissionFlowType.UPGRADE.type);
        cof.setStatus(SysConstant.INT_BOOL_NO);
        cof.setCreateTime(new Date());
        // Records the upgrader's mobile number and the level text produced by
        // AgentExportVO.levelStr.
        cof.setExtInfo(JSON.toJSONString(CommissionExtInfo.ofUpgrade(agent.getUserMobile(), AgentExportVO.levelStr(agent.getLevel()))));
        try {
            commissionOrderFlowService.addWithTx(cof);
        } catch (Exception e) {
            throw OdyExceptionFactory.businessException(e, "090003");
        }
        sync(cof.getId());
    }
}
