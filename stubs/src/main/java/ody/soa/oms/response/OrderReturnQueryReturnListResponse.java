/* Stand-in for the remote-service SDK class OrderReturnQueryReturnListResponse (not served): one return. */
package ody.soa.oms.response;

import ody.soa.SoaSdkResponse;
import java.math.BigDecimal;

/**
 * 售后单
 */
public class OrderReturnQueryReturnListResponse extends SoaSdkResponse {

    /** 商品部分实际退款金额 */
    private BigDecimal actualReturnAmount;

    public BigDecimal getActualReturnAmount() {
        return actualReturnAmount;
    }

    public void setActualReturnAmount(BigDecimal actualReturnAmount) {
        this.actualReturnAmount = actualReturnAmount;
    }
}
