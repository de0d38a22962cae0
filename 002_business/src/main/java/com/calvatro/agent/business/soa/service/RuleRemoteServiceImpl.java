/*
 * Remote endpoints over the settlement rule configuration. One returns the configuration loaded by
 * RuleConfigService. The other caps a requested commission deduction amount by the configured
 * single-deduction limit. Each call reads the configuration afresh, and every returned result
 * carries the success code.
 */
package com.calvatro.agent.business.soa.service;

import com.calvatro.agent.business.service.RuleConfigService;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.model.vo.RuleSettleConfigVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaMethodRegister;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.annotation.Resource;

import ody.soa.agent.RuleRemoteService;
import ody.soa.agent.response.RuleGetSettleConfigResponse;

import org.springframework.stereotype.Service;

@SoaServiceRegister(interfaceClass = RuleRemoteService.class)
@Service("RuleRemoteService")
public class RuleRemoteServiceImpl implements RuleRemoteService {

    @Resource
    private RuleConfigService ruleConfigService;

    @Override
    @SoaMethodRegister(desc = "计算佣金可用抵扣金额")
    public OutputDTO<BigDecimal> calcComDiscountAmount(InputDTO<BigDecimal> input) {
        OutputDTO<BigDecimal> result = new OutputDTO<>();
        RuleSettleConfigVO vo = ruleConfigService.getSettleConfig();
        if (vo.getComDiscountOn()) {
            // Limit type 0 allows the whole input, type 1 allows a percentage of it, and type 2
            // allows a fixed amount.
            switch (vo.getSingleDiscountLimitType()) {
                case 0:
                    result.setData(input.getData());
                    break;
                case 1:
                    BigDecimal percent = vo.getSingleDiscountLimitValue();
                    // The percentage is first rounded, half up, to a two-decimal fraction, then
                    // the product is rounded up. For example, 12.345 becomes 0.12, and an input of
                    // 100.01 gives 12.0012, which rounds up to 12.01.
                    result.setData(
                            input.getData().multiply(percent.divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)).setScale(2, RoundingMode.CEILING)
                    );
                    break;
                case 2:
                    result.setData(vo.getSingleDiscountLimitValue());
                    break;
            }
            // The result never exceeds the input. A fixed limit of 50 against an input of 30
            // yields 30, and a percentage above 100 is capped the same way.
            if (result.getData().compareTo(input.getData()) > 0) {
                result.setData(input.getData());
            }
        } else {
            // With deduction switched off, the deductible amount is zero whatever the input.
            result.setData(BigDecimal.ZERO);
        }
        result.setCode(SysConstant.SUCCESS_CODE);
        return result;
    }

    @Override
    @SoaMethodRegister(desc = "获取分销佣金提现规则")
    public OutputDTO<RuleGetSettleConfigResponse> getSettleConfig(InputDTO<Void> input) {
        OutputDTO<RuleGetSettleConfigResponse> result = new OutputDTO<>();
        result.setData(new RuleGetSettleConfigResponse().copyFrom(ruleConfigService.getSettleConfig()));
        result.setCode(SysConstant.SUCCESS_CODE);
        return result;
    }
}
