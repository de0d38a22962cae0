/*
 * Binds implementers to the return_status_change topic and decodes payloads as
 * ReturnStatusChangeDTO, so beans supply only tryHandel.
 */
package com.calvatro.agent.business.mq.service;

import com.calvatro.agent.business.mq.model.ReturnStatusChangeDTO;

/**
 * 用途简述<br>
 * 退货单状态变更
 */
public interface ReturnStatusChangeListener extends OmqConsumer<ReturnStatusChangeDTO> {

    @Override
    default String topic() {
        return "return_status_change";
    }

    @Override
    default Class<ReturnStatusChangeDTO> messageObjectType() {
        return ReturnStatusChangeDTO.class;
    }
}
