/*
 * Binds implementers to the distributionProductUpdateMq topic and decodes payloads as
 * DistributionProductUpdateVO, so beans supply only tryHandel.
 */
package com.calvatro.agent.business.mq.service;

import com.calvatro.agent.business.mq.model.distributionProduct.DistributionProductUpdateVO;

public interface DistributionProductListener extends OmqConsumer<DistributionProductUpdateVO> {

    @Override
    default String topic() {
        return "distributionProductUpdateMq";
    }

    @Override
    default Class<DistributionProductUpdateVO> messageObjectType() {
        return DistributionProductUpdateVO.class;
    }
}
