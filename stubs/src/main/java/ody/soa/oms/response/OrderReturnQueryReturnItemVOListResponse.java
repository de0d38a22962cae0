/* Stand-in for the remote-service SDK class OrderReturnQueryReturnItemVOListResponse (not served): one return item. */
package ody.soa.oms.response;

import ody.soa.SoaSdkResponse;
import java.math.BigDecimal;

/**
 * 售后单的商品行
 */
public class OrderReturnQueryReturnItemVOListResponse extends SoaSdkResponse {

    /** 订单行 id */
    private Long soItemId;
    /** 退货数量 */
    private BigDecimal returnProductItemNum;

    public Long getSoItemId() {
        return soItemId;
    }

    public void setSoItemId(Long soItemId) {
        this.soItemId = soItemId;
    }

    public BigDecimal getReturnProductItemNum() {
        return returnProductItemNum;
    }

    public void setReturnProductItemNum(BigDecimal returnProductItemNum) {
        this.returnProductItemNum = returnProductItemNum;
    }
}
