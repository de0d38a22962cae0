/*
 * Reacts to paid order status changes by running a fixed chain of commission and agent processors
 * on each sub-order. tryHandel reloads the full order detail through SoaSdk, drops return-exchange
 * orders, and derives a rebate code and a guide user id from the order's rebates. Each sub-order
 * and status pair is claimed once in Redis for an hour and gets order-level fields copied onto it.
 * It is then passed, in list order, to every processor in PROCESSORS whose predicate accepts it.
 * An exception in one processor is logged and does not stop the rest of the chain or the other
 * sub-orders.
 */
package com.calvatro.agent.business.mq.service.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ImmutableList;
import com.calvatro.agent.business.algo.service.CommissionCalcService;
import com.calvatro.agent.business.mq.model.OrderStatusChangeDTO;
import com.calvatro.agent.business.mq.model.ReturnStatusChangeDTO;
import com.calvatro.agent.business.mq.service.OrderStatusListener;
import com.calvatro.agent.business.service.AgentService;
import com.calvatro.agent.business.service.AgentSpecifiedProductService;
import com.calvatro.agent.business.service.CommissionReferralCodeRecordService;
import com.calvatro.agent.business.soa.model.oms.OrderDetailDTO;
import com.calvatro.agent.business.soa.model.oms.OrderDetailProductDTO;
import com.calvatro.agent.business.soa.model.oms.OrderDetailRebateDTO;
import com.calvatro.agent.business.soa.model.oms.OrderDetailSoDTO;
import com.calvatro.agent.business.soa.model.oms.OrderQueryDTO;
import com.calvatro.agent.business.soa.model.oms.OrderReturnDTO;
import com.calvatro.agent.business.soa.model.oms.OrderReturnItemDTO;
import com.calvatro.agent.business.soa.model.user.UserInDTO;
import com.calvatro.agent.business.soa.model.user.UserOutDTO;
import com.calvatro.agent.business.soa.rpc.SocialRpcService;
import com.calvatro.agent.business.utils.FlexBiConsumer;
import com.calvatro.agent.constants.AgentConstant;
import com.calvatro.agent.constants.SoConstants;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.model.po.AgentPO;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.exception.factory.OdyExceptionFactory;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.oms.request.OrderQueryGetOrderRequest;
import ody.soa.oms.request.OrderReturnQueryReturnListRequest;
import ody.soa.oms.response.OrderReturnQueryReturnListResponse;
import ody.soa.ouser.request.UserGetUserInfoListByUserAPIRequest;
import ody.soa.ouser.response.UserGetUserInfoListByUserAPIResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 监听订单事件的实现
 */
@Service
public class OrderStatusListenerImpl implements OrderStatusListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(OrderStatusListenerImpl.class);

    /**
     * One hour in seconds: how long a deduplication key blocks a repeat of the same order code and
     * status.
     */
    private static final int ORDER_LOCK_SECONDS = 60 * 60;

    /**
     * The base rule: a leaf sub-order that is paid. PAYED, COMPLETED and CANCELED each add a
     * status check on top of it.
     */
    private static final Predicate<OrderDetailSoDTO> DEFAULT_PAYED = so -> SysConstant.INT_BOOL_YES.equals(so.getIsLeaf())
            && SoConstants.ORDER_PAYMENT_STATUS_PAYED.equals(so.getOrderPaymentStatus());
    /**
     * Matches every order status except canceled, completed included.
     */
    public static final Predicate<OrderDetailSoDTO> PAYED = DEFAULT_PAYED.and(so -> !SoConstants.ORDER_STATUS_CANCELED.equals(so.getOrderStatus()));
    public static final Predicate<OrderDetailSoDTO> COMPLETED = DEFAULT_PAYED.and(so -> SoConstants.ORDER_STATUS_COMPLETED.equals(so.getOrderStatus()));
    public static final Predicate<OrderDetailSoDTO> CANCELED = DEFAULT_PAYED.and(so -> SoConstants.ORDER_STATUS_CANCELED.equals(so.getOrderStatus()));
    /**
     * Unlike the three predicates above, this one checks neither the leaf flag nor the payment
     * status, only the parent order code constant and the completed status.
     */
    public static final Predicate<OrderDetailSoDTO> COMPLETED_NON_LEAF = so -> SoConstants.PARENT_ORDER_CODE_PLAIN.equals(so.getParentOrderCode())
            && SoConstants.ORDER_STATUS_COMPLETED.equals(so.getOrderStatus());
    /**
     * Tested on the whole order detail rather than on a sub-order; a match makes tryHandel skip
     * the entire order.
     */
    public static final Predicate<OrderDetailDTO> IS_RETURN_EXCHANGE = so -> SoConstants.ORDER_SOURCE_RETURN_EXCHANGE.equals(so.getOrderSource());

    /**
     * 订单状态事件处理器链条
     */
    private static final List<FlexBiConsumer<OrderStatusListenerImpl, OrderDetailSoDTO>> PROCESSORS = ImmutableList.of(
            FlexBiConsumer.of("绑定下单用户", OrderStatusListenerImpl::orderBindAgent, PAYED),
            FlexBiConsumer.of("计算分销佣金", OrderStatusListenerImpl::orderComputeAgentCommission, PAYED),
            FlexBiConsumer.of("计算导购提成", OrderStatusListenerImpl::orderComputeGuideCommission, PAYED),
            FlexBiConsumer.of("销售佣金解冻", OrderStatusListenerImpl::orderFreezeCommission, COMPLETED),
            FlexBiConsumer.of("销售佣金取消", OrderStatusListenerImpl::orderCancelCommission, CANCELED),
            FlexBiConsumer.of("订单金额累计", OrderStatusListenerImpl::statisticOfOrderAmount, COMPLETED),
            FlexBiConsumer.of("指定商品累计", OrderStatusListenerImpl::statisticOfSpecifiedProduct, PAYED),
            FlexBiConsumer.of("自动成为分销", OrderStatusListenerImpl::triggerAutoBecameAgent, PAYED),
            FlexBiConsumer.of("推荐码送佣金", OrderStatusListenerImpl::orderCompletedSendCommission, COMPLETED_NON_LEAF)
    );

    @Resource
    private AgentService agentService;

    @Resource
    private RedisCacheProxy redisCacheProxy;

    @Resource
    private CommissionCalcService commissionCalcService;

    @Autowired
    private SocialRpcService socialRpcService;

    @Resource
    private AgentSpecifiedProductService agentSpecifiedProductService;

    @Resource
    private CommissionReferralCodeRecordService commissionReferralCodeRecordService;

    @Override
    public void tryHandel(OrderStatusChangeDTO soMsg) {
        if (!SoConstants.ORDER_PAYMENT_STATUS_PAYED.equals(soMsg.getOrderPaymentStatus())) {
            return;
        }
        OrderQueryDTO inputData = new OrderQueryDTO();
        inputData.setFlag("tph");
        inputData.setOrderCode(soMsg.getOrderCode());
        // The message supplies only the order code and payment status; every value the processors
        // read comes from this reloaded detail.
        OrderDetailDTO orderDetail = SoaSdk.invoke(new OrderQueryGetOrderRequest().copyFrom(inputData)).copyTo(new OrderDetailDTO());

        if (orderDetail == null || CollectionUtils.isEmpty(orderDetail.getOrders())) {
            return;
        }

        // The first non-null code among rebates that are either promotion-code rebates or carry
        // the agent user type. It stays null when there are no rebates or none match, and
        // orderBindAgent then does nothing.
        String rebateCode = orderDetail.getRebates() == null ? null : orderDetail.getRebates().stream()
                .filter(r -> SoConstants.REBATE_TYPE_PROMOTION_CODE.equals(r.getType()) || SoConstants.REBATE_USER_TYPE_AGENT.equals(r.getUserType()))
                .map(OrderDetailRebateDTO::getCode).filter(Objects::nonNull).findFirst().orElse(null);
        // The first non-null user id among rebates with the guide user type, or null.
        Long guideUserId = orderDetail.getRebates() == null ? null : orderDetail.getRebates().stream()
                .filter(r -> SoConstants.REBATE_USER_TYPE_GUIDE.equals(r.getUserType()))
                .map(OrderDetailRebateDTO::getUserId).filter(Objects::nonNull).findFirst().orElse(null);

        if (IS_RETURN_EXCHANGE.test(orderDetail)) {
            return;
        }

        for (OrderDetailSoDTO so : orderDetail.getOrders()) {
            // 同一订单的同一状态只处理一次
            String deduplicateKey = String.format("OrderStatusListener_%s_%s", so.getOrderCode(), so.getOrderStatus());
            // incr returns 1 only for the first caller on this key, so any later delivery for the
            // same order code and status, on any instance, is skipped. The key is claimed before
            // the processors run and is not removed here, so a run that fails is not repeated
            // within the hour.
            if (redisCacheProxy.incr(deduplicateKey) > 1) {
                continue;
            }
            redisCacheProxy.expire(deduplicateKey, ORDER_LOCK_SECONDS);

            // 给订单拷入需要的属性
            so.setUserId(orderDetail.getUserId());
            so.setRebateCode(rebateCode);
            so.setGuideId(guideUserId);
            so.setStoreId(orderDetail.getStoreId());
            // Each sub-order receives the whole order's orderAmount unchanged;
            // statisticOfOrderAmount reads it from here.
            so.setOrderAmount(orderDetail.getOrderAmount());
            so.setOrderCreateTime(orderDetail.getOrderCreateTime());
            so.setOrderPaymentStatus(orderDetail.getOrderPaymentStatus());

            // 依次执行所有符合条件的订单处理器
            for (FlexBiConsumer<OrderStatusListenerImpl, OrderDetailSoDTO> processor : PROCESSORS) {
                if (!processor.test(so)) {
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug(String.format("策略 %s 不处理订单 %s 订单状态 %s", processor.getName(), so.getOrderCode(), so.getOrderStatus()));
                    }
                    continue;
                }

                try {
                    // 调用处理器
                    processor.accept(this, so);
                } catch (Exception e) {
                    // 为避免一个订单处理器错误影响其他子单和策略，特此捕获错误
                    LOGGER.error(String.format("以策略 %s 处理订单 %s 时报错 %s 订单详情：%s",
                            processor.getName(), so.getOrderCode(), e.getMessage(), JSON.toJSONString(so)), e);
                }
            }
        }
    }

    /**
     * Sums actualReturnAmount over this order code's completed returns, skipping nulls, and
     * subtracts the sum from orderAmount. For example, 100 with returns of 30 and 20 gives 50, and
     * with no returns the full 100 remains. The result is added first to the specified-product
     * amount, then to the agent's period amount.
     */
    void statisticOfOrderAmount(OrderDetailSoDTO so) {
        List<OrderReturnQueryReturnListResponse> srList = SoaSdk.invoke(new OrderReturnQueryReturnListRequest().copyFrom(OrderReturnDTO.ofOrderCode(so.getOrderCode(), SoConstants.RETURN_STATUS_COMPLETE)));
        BigDecimal remainAmount = so.getOrderAmount().subtract(srList.stream()
                .map(OrderReturnQueryReturnListResponse::getActualReturnAmount)
                .filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add));
        agentSpecifiedProductService.addAmountWithTx(so.getUserId(), remainAmount);
        // A failure here is rethrown as business exception "090003" and logged by tryHandel's
        // catch; addAmountWithTx above has already run by then.
        try {
            agentService.updatePeriodAmountWithTx(so.getUserId(), remainAmount);
        } catch (Exception e) {
            throw OdyExceptionFactory.businessException(e, "090003");
        }
    }

    void statisticOfSpecifiedProduct(OrderDetailSoDTO so) {
        agentSpecifiedProductService.addProductsWithTx(so.getUserId(), so.getItems().stream().map(OrderDetailProductDTO::getStoreMpId).collect(Collectors.toList()));
    }

    /**
     * Binds the buyer through the rebate code with the order invite type. Only when that call
     * returns an agent is the buyer looked up, and then a new-binding message with the buyer's
     * mobile goes to the agent's primary agent id. An empty user lookup skips the message without
     * logging.
     */
    void orderBindAgent(OrderDetailSoDTO so) {
        if (StringUtils.isBlank(so.getRebateCode())) {
            return;
        }
        AgentPO agent = agentService.updateBindAgentWithTx(so.getUserId(), so.getRebateCode(), AgentConstant.INVITE_TYPE_ORDER);
        // 发绑定通知
        if (agent != null) {
            List<UserGetUserInfoListByUserAPIResponse> page = SoaSdk.invoke(new UserGetUserInfoListByUserAPIRequest().copyFrom(UserInDTO.ofId(so.getUserId())));
            if (CollectionUtils.isNotEmpty(page)) {
                UserGetUserInfoListByUserAPIResponse user = page.get(0);
                socialRpcService.sendInnerSiteNewBindingMessage(agent.getPrimaryAgentId(), user.getMobile(), 0);
            }
        }
    }

    void orderComputeAgentCommission(OrderDetailSoDTO so) {
        commissionCalcService.updateOrderPayCommissionWithTx(so);
    }

    /**
     * Runs for every paid sub-order, whether or not tryHandel found a guide id. The first user
     * returned for the buyer is passed with the sub-order to the guide commission calculation.
     */
    void orderComputeGuideCommission(OrderDetailSoDTO so) {
        List<UserGetUserInfoListByUserAPIResponse> page = SoaSdk.invoke(new UserGetUserInfoListByUserAPIRequest().copyFrom(UserInDTO.ofId(so.getUserId())));
        if (CollectionUtils.isEmpty(page)) {
            LOGGER.error(String.format("查询不到用户 %s 的用户信息，无法计算导购员提成", so.getUserId()));
            return;
        }
        UserOutDTO user = page.get(0).copyTo(new UserOutDTO());

        commissionCalcService.updateOrderPayGuideCommissionWithTx(so, user);
    }

    void orderFreezeCommission(OrderDetailSoDTO so) {
        commissionCalcService.updateOrderCompleteCommissionWithTx(so);
    }

    /**
     * Treats a canceled sub-order as a full return: every item is listed with its whole product
     * item count. The result goes through the same return commission update that
     * ReturnStatusChangeListenerImpl uses, without a return code or return status set.
     */
    void orderCancelCommission(OrderDetailSoDTO so) {
        ReturnStatusChangeDTO sr = new ReturnStatusChangeDTO();
        sr.setOrderCode(so.getOrderCode());
        sr.setUserId(so.getUserId());
        sr.setReturnItems(so.getItems().stream().map(si -> {
            OrderReturnItemDTO item = new OrderReturnItemDTO();
            item.setSoItemId(si.getSoItemId());
            item.setReturnProductItemNum(si.getProductItemNum());
            return item;
        }).collect(Collectors.toList()));
        commissionCalcService.updateOrderReturnCommissionWithTx(sr);
    }

    /**
     * Reads the buyer's accumulated amount and passes it, with this sub-order's store product ids,
     * to the auto-agent trigger. If the returned map has no entry for the user, the amount passed
     * is null.
     */
    void triggerAutoBecameAgent(OrderDetailSoDTO so) {
        Map<Long, BigDecimal> amounts = agentSpecifiedProductService.listAmountsBy(ImmutableList.of(so.getUserId()));
        agentService.updateTriggerAgentWithTx(so.getUserId(),
                so.getItems().stream().map(OrderDetailProductDTO::getStoreMpId).collect(Collectors.toList()),
                amounts.get(so.getUserId())
                );
    }

    /**
     * 订单完成时同步给上级推荐码、返利佣金
     */
    public void orderCompletedSendCommission(OrderDetailSoDTO so){
        // Reached only for sub-orders matched by COMPLETED_NON_LEAF; it hands the whole sub-order
        // to the referral code rebate service.
        commissionReferralCodeRecordService.referralCodeRebateWithTx(so);
    }
}
