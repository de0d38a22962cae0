/* Stand-in for the remote-service SDK class OrderQueryGetOrderResponse (not served): one order with its sub-orders and rebates. */
package ody.soa.oms.response;

import com.alibaba.fastjson.annotation.JSONField;
import ody.soa.SoaSdkResponse;
import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情：主单信息、（子）订单列表与返利
 */
public class OrderQueryGetOrderResponse extends SoaSdkResponse {

    /** 下单用户 id */
    private Long userId;
    /** 店铺 id */
    private Long storeId;
    /** 下单实付金额 */
    private BigDecimal orderAmount;
    /** 实付金额 */
    private BigDecimal paymentAmount;
    /** 下单时间 */
    private Date orderCreateTime;
    /** 支付状态，3 已支付 */
    private Integer orderPaymentStatus;
    /** 订单来源，16 售后换货 */
    private Integer orderSource;
    /** （子）订单 */
    private List<OrderDetailSoDTO> orders;
    /** 返利 */
    private List<OrderDetailRebateDTO> rebates;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public BigDecimal getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(BigDecimal paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public Date getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(Date orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public Integer getOrderPaymentStatus() {
        return orderPaymentStatus;
    }

    public void setOrderPaymentStatus(Integer orderPaymentStatus) {
        this.orderPaymentStatus = orderPaymentStatus;
    }

    public Integer getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(Integer orderSource) {
        this.orderSource = orderSource;
    }

    public List<OrderDetailSoDTO> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderDetailSoDTO> orders) {
        this.orders = orders;
    }

    public List<OrderDetailRebateDTO> getRebates() {
        return rebates;
    }

    public void setRebates(List<OrderDetailRebateDTO> rebates) {
        this.rebates = rebates;
    }

    /**
     * 订单详情中的一个（子）订单：orderCode 之外的属性（状态、金额、商品行 items 等）原样保留，
     * {@link #copyTo} 时按目标类型的同名属性转换
     */
    public static class OrderDetailSoDTO {

        private String orderCode;
        private final Map<String, Object> properties = new LinkedHashMap<>();

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        @JSONField(unwrapped = true)
        public Map<String, Object> getProperties() {
            return properties;
        }

        @JSONField(unwrapped = true)
        public void setProperty(String name, Object value) {
            properties.put(name, value);
        }
    }

    /**
     * 订单的返利（推广码、分销员、导购）
     */
    public static class OrderDetailRebateDTO {

        /** 返利类型，1 推广码 */
        private Integer type;
        /** 推广码/分销员编码 */
        private String code;
        /** 返利用户类型：1 分销员，3 导购 */
        private Integer userType;
        /** 返利用户 id */
        private Long userId;

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Integer getUserType() {
            return userType;
        }

        public void setUserType(Integer userType) {
            this.userType = userType;
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }
    }
}
