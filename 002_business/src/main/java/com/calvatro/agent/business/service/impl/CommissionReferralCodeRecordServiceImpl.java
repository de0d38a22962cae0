/*
 * Pays a referral-code commission once per plain parent order. A Redis counter and a lookup of
 * stored records block concurrent and repeated runs. The method then fetches the order over SOA,
 * finds its promotion-code rebate, and subtracts completed returns from the paid amount. It asks
 * the promotion service for the rebate rule, credits the referrer's account and stores the outcome
 * as a record. The Redis key is removed only after the surrounding transaction completes, so the
 * method must run inside a Spring transaction with synchronization active.
 */
package com.calvatro.agent.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.agent.business.service.CommissionReferralCodeRecordService;
import com.calvatro.agent.business.soa.model.oms.OrderDetailSoDTO;
import com.calvatro.agent.business.soa.model.oms.OrderQueryDTO;
import com.calvatro.agent.business.soa.model.oms.OrderReturnDTO;
import com.calvatro.agent.business.soa.model.promotion.ReferralCodeOrderInputDTO;
import com.calvatro.agent.business.soa.model.user.UserAccountProcessDTO;
import com.calvatro.agent.constants.CodeConstants;
import com.calvatro.agent.constants.SoConstants;
import com.calvatro.agent.mapper.CommissionReferralCodeRecordMapper;
import com.calvatro.agent.model.po.CommissionReferralCodeRecordPO;
import com.calvatro.agent.model.vo.CommissionReferralCodeRecordVO;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.oms.request.OrderQueryGetOrderRequest;
import ody.soa.oms.request.OrderReturnQueryReturnListRequest;
import ody.soa.oms.response.OrderQueryGetOrderResponse;
import ody.soa.oms.response.OrderReturnQueryReturnListResponse;
import ody.soa.ouser.request.UserAccountProcessUserAccountRequest;
import ody.soa.promotion.request.ReferralCodeGetReferralCodeRebateInfoRequest;
import ody.soa.promotion.response.ReferralCodeGetReferralCodeRebateInfoResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * 分享推荐码赠送奖金返利记录服务类
 */
@Service
public class CommissionReferralCodeRecordServiceImpl extends OdyEntityService<CommissionReferralCodeRecordPO, CommissionReferralCodeRecordVO, PageQueryArgs, QueryArgs, CommissionReferralCodeRecordMapper> implements CommissionReferralCodeRecordService {

    @Resource
    private CommissionReferralCodeRecordMapper mapper;

    @Override
    protected CommissionReferralCodeRecordMapper getMapper() {
        return mapper;
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(CommissionReferralCodeRecordServiceImpl.class);

    /**
     * 锁定订单超时秒数
     */
    private static final int ORDER_LOCK_SECONDS = 60 * 60;

    @Resource
    private RedisCacheProxy redisCacheProxy;

    @Override
    public void referralCodeRebateWithTx(OrderDetailSoDTO so) {
        // Other orders return before any Redis key is created.
        if (!Objects.equals(so.getParentOrderCode(), SoConstants.PARENT_ORDER_CODE_PLAIN)) {
            return;
        }
        String deduplicateKey = String.format("CommissionReferralCodeRecordServiceImpl_%s", so.getOrderCode());
        // 防并发重复执行
        // Only the caller whose increment returns 1 goes on. The others return without doing
        // anything.
        if (redisCacheProxy.incr(deduplicateKey) > 1) {
            return;
        }
        // A caller stopped at the guard returns before this line and before the try, so it
        // registers no cleanup and leaves the key to the first caller.
        redisCacheProxy.expire(deduplicateKey, ORDER_LOCK_SECONDS);
        LOGGER.info("分享推荐码送佣金开始：" + JSON.toJSONString(so));
        // 防重复执行
        CommissionReferralCodeRecordVO recordVo = get(new Q("id").eq("orderCode", so.getOrderCode()));
        // This return comes before the try, so the key is not removed here and lapses with its
        // expiry.
        if (recordVo != null) {
            LOGGER.debug("分享推荐码送佣金重复执行：" + JSON.toJSONString(recordVo));
            return;
        }
        // Any exception below is logged and rethrown to the caller. The key is removed once the
        // transaction ends, whatever the outcome.
        try {
            // 获取订单详情
            OrderQueryDTO inputData = new OrderQueryDTO();
            inputData.setFlag("tpho");
            inputData.setOrderCode(so.getOrderCode());
            OrderQueryGetOrderResponse orderDetail = SoaSdk.invoke(new OrderQueryGetOrderRequest().copyFrom(inputData));
            // Returns inside the try still reach the finally, so the key is removed and a later
            // call may try again.
            if (orderDetail == null || CollectionUtils.isEmpty(orderDetail.getOrders())) {
                return;
            }

            // 获取推荐码信息
            String rebateCode = orderDetail.getRebates() == null ? null : orderDetail.getRebates().stream().filter(r -> SoConstants.REBATE_TYPE_PROMOTION_CODE.equals(r.getType())).map(OrderQueryGetOrderResponse.OrderDetailRebateDTO::getCode).findFirst().orElse(null);
            if (rebateCode == null) {
                return;
            }

            // 查询推单售后单
            List<String> orderCodes = orderDetail.getOrders().stream().map(dto -> dto.getOrderCode()).collect(Collectors.toList());
            // Completed returns are looked up for every child order code of the fetched order.
            List<OrderReturnQueryReturnListResponse> srList = SoaSdk.invoke(new OrderReturnQueryReturnListRequest().copyFrom(OrderReturnDTO.ofOrderCode(orderCodes, SoConstants.RETURN_STATUS_COMPLETE)));

            // 重新计算实付
            BigDecimal paymentAmount = orderDetail.getPaymentAmount().subtract(srList.stream().map(dto -> dto.getActualReturnAmount()).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add));

            // 获取推荐码返利信息
            ReferralCodeOrderInputDTO input = new ReferralCodeOrderInputDTO();
            input.setOrderCode(so.getOrderCode());
            input.setReferralCode(rebateCode);
            input.setUserId(so.getUserId());
            ReferralCodeGetReferralCodeRebateInfoResponse output = SoaSdk.invoke(new ReferralCodeGetReferralCodeRebateInfoRequest().copyFrom(input));
            if (output == null) {
                LOGGER.debug("分享推荐码送佣金不存在促销记录：" + JSON.toJSONString(output));
                return;
            }
            // 计算待发放佣金
            BigDecimal rebateAmount = output.getRebateModel() == CodeConstants.REBATE_MODEL_FIXED_VALUE ? output.getRebateValue() : output.getRebateValue().multiply(paymentAmount).divide(new BigDecimal("100.0"), 2, BigDecimal.ROUND_UP);
            // A zero or negative commission stores no record.
            if (rebateAmount.compareTo(BigDecimal.ZERO) <= 0) {
                LOGGER.debug("分享推荐码送佣金待发放佣金小于0");
                return;
            }
            // 插入佣金记录
            CommissionReferralCodeRecordPO recordPo = new CommissionReferralCodeRecordPO();
            recordPo.setAmount(rebateAmount);
            recordPo.setOrderCode(so.getOrderCode());
            recordPo.setReferralCode(rebateCode);
            recordPo.setReferralUserId(output.getReferralUserId());
            recordPo.setUserId(output.getUserId());
            recordPo.setStatus(CodeConstants.REFERRAL_CODE_SEND_STATUS_SUCESS);
            // 开始入账
            Integer processType = CodeConstants.PROCESS_TYPE_COMMISSION_REBATE;
            String uniqueId = String.format("%s_%s", processType, so.getOrderCode());
            UserAccountProcessDTO userAccountProcessDto = UserAccountProcessDTO.of(output.getReferralUserId(), rebateAmount, uniqueId, processType);
            // A failed credit does not abort the run: the remark takes the error, the status
            // becomes fail, and the record is still saved.
            try {
                SoaSdk.invoke(new UserAccountProcessUserAccountRequest().copyFrom(userAccountProcessDto));
            } catch (Exception e) {
                OdyExceptionFactory.log(e);
                LOGGER.error("分享推荐码送佣金请求processUserAccount方法异常：" + JSON.toJSONString(userAccountProcessDto), e);
                if (e.toString() != null) {
                    // Messages of 1,000 characters or more keep only their first 999.
                    recordPo.setRemark(e.toString().length() < 1000 ? e.toString() : e.toString().substring(0, 999));
                }
                recordPo.setStatus(CodeConstants.REFERRAL_CODE_SEND_STATUS_FAIL);
            }
            // Saving the record, on success or failure, lets the lookup above stop any later run
            // for this order.
            addWithTx(recordPo);
        } catch (Exception e) {
            LOGGER.error("分享推荐码送佣金异常", e);
            // Any other exception, including one from addWithTx, is rethrown as a business
            // exception with code 090003.
            throw OdyExceptionFactory.businessException(e, "090003");
        } finally {
            // 释放锁：在事务结束后，后来的调用才查得到本次写入的记录
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                @Override
                public void afterCompletion(int status) {
                    redisCacheProxy.remove(deduplicateKey);
                }
            });
            LOGGER.info("分享推荐码送佣金结束");
        }
    }
}
