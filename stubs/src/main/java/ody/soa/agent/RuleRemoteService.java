/* Stand-in for the remote-service SDK's rule service interface (not served): implemented by this program. */
package ody.soa.agent;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.agent.response.RuleGetSettleConfigResponse;

import java.math.BigDecimal;

/**
 * 分销规则服务（本程序提供）
 */
public interface RuleRemoteService {

    /**
     * 计算佣金可用抵扣金额（入参为实付金额）
     */
    OutputDTO<BigDecimal> calcComDiscountAmount(InputDTO<BigDecimal> input);

    /**
     * 获取分销佣金提现规则
     */
    OutputDTO<RuleGetSettleConfigResponse> getSettleConfig(InputDTO<Void> input);
}
