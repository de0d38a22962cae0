/*
 * Holds one after-sale status event: the return and order codes, the buyer, the status and type
 * codes, and the returned item lines. Unknown JSON properties are ignored, and the class is
 * Serializable with a fixed serialVersionUID.
 */
package com.calvatro.agent.business.mq.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import com.calvatro.agent.business.soa.model.oms.OrderReturnItemDTO;
import java.util.List;

/**
 * 售后单状态变更消息（topic return_status_change）；订单取消时也由本程序按整单退货构造
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReturnStatusChangeDTO implements IHaveCompanyId, Serializable {

    /**
     * Fixed stream identity for Java serialization, so adding fields keeps older serialized forms
     * readable.
     */
    private static final long serialVersionUID = 2318161175403901190L;

    /** 公司id */
    private Long companyId;
    /** 售后单号 */
    private String returnCode;
    /** 订单编码 */
    private String orderCode;
    /** 下单用户id */
    private Long userId;
    /** 售后单状态，4099 完成 */
    private Integer returnStatus;
    /** 售后类型，4 售后中的退货（不处理） */
    private Integer type;
    /** 退货的商品行 */
    private List<OrderReturnItemDTO> returnItems;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Both returnStatus and type are Integer codes that may be null. Compare them with the
     * documented codes 4099 and 4 using equals rather than unboxing.
     */
    public Integer getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(Integer returnStatus) {
        this.returnStatus = returnStatus;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Returns the held list itself, so changes a caller makes show up in this object. It is null
     * if never set.
     */
    public List<OrderReturnItemDTO> getReturnItems() {
        return returnItems;
    }

    public void setReturnItems(List<OrderReturnItemDTO> returnItems) {
        this.returnItems = returnItems;
    }
}
