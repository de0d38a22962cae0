/* Stand-in for the remote-service SDK class OrderReturnQueryReturnListResponse (not served): one return. */
package ody.soa.oms.response;

import ody.soa.SoaSdkResponse;
import java.math.BigDecimal;

/**
 * 售后单
 */
public class OrderReturnQueryReturnListResponse extends SoaSdkResponse {

    /** 售后单号 */
    private String returnCode;
    /** 订单编码 */
    private String orderCode;
    /** 售后单状态，4099 完成 */
    private Integer returnStatus;
    /** 商品部分实际退款金额 */
    private BigDecimal actualReturnAmount;
    /** 运费部分退款金额 */
    private BigDecimal freight;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(Integer returnStatus) {
        this.returnStatus = returnStatus;
    }

    public BigDecimal getActualReturnAmount() {
        return actualReturnAmount;
    }

    public void setActualReturnAmount(BigDecimal actualReturnAmount) {
        this.actualReturnAmount = actualReturnAmount;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }
}
