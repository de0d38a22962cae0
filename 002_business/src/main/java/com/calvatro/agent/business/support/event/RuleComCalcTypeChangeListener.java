/*
 * Reacts to a change of the commission calculation method by running a batch update of
 * distribution products' self-defined rates.
 */
package com.calvatro.agent.business.support.event;

import com.calvatro.agent.business.service.DistributionProductService;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

/**
 * 佣金计算方式修改事件监听器
 *
 */
@Component
public class RuleComCalcTypeChangeListener implements ApplicationListener<RuleComCalcTypeChangeEvent> {

    @Resource
    private DistributionProductService distributionProductService;

    @Override
    public void onApplicationEvent(RuleComCalcTypeChangeEvent event) {
        // Objects.equals treats two nulls as equal, so an event whose values both stay null, or
        // stay the same, triggers no update.
        if (!Objects.equals(event.getNewValue(), event.getOldValue())) {
            distributionProductService.batchUpdateDistributionProductSelfDefinedRateWithTx();
        }
    }
}
