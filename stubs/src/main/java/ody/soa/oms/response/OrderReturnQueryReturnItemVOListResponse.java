/* Stand-in for the remote-service SDK class OrderReturnQueryReturnItemVOListResponse (not served): one return item. */
package ody.soa.oms.response;

import ody.soa.SoaSdkResponse;
import java.math.BigDecimal;

/**
 * 售后单的商品行
 */
public class OrderReturnQueryReturnItemVOListResponse extends SoaSdkResponse {

    /** 订单编码 */
    private String orderCode;
    /** 订单行 id */
    private Long soItemId;
    /** 商品 id */
    private Long mpId;
    /** 店铺商品 id */
    private Long storeMpId;
    /** 商品名称 */
    private String productCname;
    /** 购买数量 */
    private BigDecimal productItemNum;
    /** 退货数量 */
    private BigDecimal returnProductItemNum;
    /** 实际退款金额 */
    private BigDecimal actualReturnAmount;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Long getSoItemId() {
        return soItemId;
    }

    public void setSoItemId(Long soItemId) {
        this.soItemId = soItemId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }

    public String getProductCname() {
        return productCname;
    }

    public void setProductCname(String productCname) {
        this.productCname = productCname;
    }

    public BigDecimal getProductItemNum() {
        return productItemNum;
    }

    public void setProductItemNum(BigDecimal productItemNum) {
        this.productItemNum = productItemNum;
    }

    public BigDecimal getReturnProductItemNum() {
        return returnProductItemNum;
    }

    public void setReturnProductItemNum(BigDecimal returnProductItemNum) {
        this.returnProductItemNum = returnProductItemNum;
    }

    public BigDecimal getActualReturnAmount() {
        return actualReturnAmount;
    }

    public void setActualReturnAmount(BigDecimal actualReturnAmount) {
        this.actualReturnAmount = actualReturnAmount;
    }
}
