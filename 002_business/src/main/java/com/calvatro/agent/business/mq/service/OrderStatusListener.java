/*
 * Binds implementers to the order_status_change topic with OrderStatusChangeDTO as payload type,
 * leaving only tryHandel to beans.
 */
package com.calvatro.agent.business.mq.service;

import com.calvatro.agent.business.mq.model.OrderStatusChangeDTO;

/**
 * 用途简述<br>
 * 订单状态变更
 */
public interface OrderStatusListener extends OmqConsumer<OrderStatusChangeDTO> {

    @Override
    default String topic() {
        return "order_status_change";
    }

    @Override
    default Class<OrderStatusChangeDTO> messageObjectType() {
        return OrderStatusChangeDTO.class;
    }
}
