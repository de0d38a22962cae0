/*
 * Reverses commission when an after-sale return is completed. tryHandel ignores returns that are
 * not complete or whose type is RETURN_TYPE_RE, then claims the return code once in Redis for an
 * hour. It loads the return items by return code, copies them onto the message, and hands the
 * message to the same return commission update used for canceled orders.
 */
package com.calvatro.agent.business.mq.service.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.agent.business.algo.service.CommissionCalcService;
import com.calvatro.agent.business.mq.model.ReturnStatusChangeDTO;
import com.calvatro.agent.business.mq.service.ReturnStatusChangeListener;
import com.calvatro.agent.business.soa.model.oms.OrderReturnDTO;
import com.calvatro.agent.business.soa.model.oms.OrderReturnItemDTO;
import com.calvatro.agent.constants.SoConstants;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.util.BeanUtils;

import java.util.List;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.oms.request.OrderReturnQueryReturnItemVOListRequest;
import ody.soa.oms.response.OrderReturnQueryReturnItemVOListResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 监听售后事件的实现
 */
@Service
public class ReturnStatusChangeListenerImpl implements ReturnStatusChangeListener {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(ReturnStatusChangeListenerImpl.class);

    /**
     * One hour in seconds: how long a return code stays blocked after its first delivery.
     */
    private static final int ORDER_LOCK_SECONDS = 60 * 60;

    @Resource
    private RedisCacheProxy redisCacheProxy;

    @Resource
    private CommissionCalcService commissionCalcService;

    @Override
    public void tryHandel(ReturnStatusChangeDTO sr) {
        if (!SoConstants.RETURN_STATUS_COMPLETE.equals(sr.getReturnStatus())) {
            return;
        }
        if (SoConstants.RETURN_TYPE_RE.equals(sr.getType())) {
            return;
        }

        String deduplicateKey = String.format("ReturnStatusChangeListener_%s", sr.getReturnCode());
        // incr yields 1 only for the first delivery of this return code, so repeats on any
        // instance are logged as a warning and dropped. The key is kept even if the steps below
        // fail or find no items.
        if (redisCacheProxy.incr(deduplicateKey) > 1) {
            LOGGER.warn(String.format("售后MQ消息已经被其他机器消费：阻塞key=%s, 消息体：%s", deduplicateKey, JSON.toJSONString(sr)));
            return;
        }
        redisCacheProxy.expire(deduplicateKey, ORDER_LOCK_SECONDS);

        // The message's item list is replaced by the items fetched by return code. When that
        // lookup is empty, no commission is changed.
        List<OrderReturnQueryReturnItemVOListResponse> returnItems = SoaSdk.invoke(new OrderReturnQueryReturnItemVOListRequest().copyFrom(OrderReturnDTO.ofReturnCode(sr.getReturnCode())));
        if (CollectionUtils.isNotEmpty(returnItems)) {
            sr.setReturnItems(BeanUtils.copyList(returnItems, OrderReturnItemDTO.class));
            commissionCalcService.updateOrderReturnCommissionWithTx(sr);
        }
    }

    
}
