/*
 * Lists the flow events that drive a commission calculation, each with a numeric code, a
 * usableIncr flag and a display label. of(int) maps a code back to its constant, and descJSON
 * serialises the constant with fastjson.
 */
package com.calvatro.agent.business.algo.model;

import com.alibaba.fastjson.JSON;

/**
 * com.calvatro.agent.business.algo.model.CommissionFlowType
 * <p>
 * 1、佣金计算流水类型(传入):
 * 1.1、注册+=
 * 1.2、订单支付+=
 * 1.3、订单售后-=
 * 1.4、订单完成+=
 * 1.5、升级+=
 */
public enum CommissionFlowType {
    REGISTER(0, true, "注册"),
    ORDER_PAY(1, false, "订单支付"),
    ORDER_RETURN(2, false, "订单售后"),
    ORDER_COMPLETE(3, true, "订单完成"),
    UPGRADE(4, true, "升级"),
    ;

    public final Integer type;
    /**
     * True for REGISTER, ORDER_COMPLETE and UPGRADE; false for ORDER_PAY and ORDER_RETURN.
     */
    public boolean usableIncr;
    public final String description;

    CommissionFlowType(Integer type, boolean usableIncr, String description) {
        this.type = type;
        this.usableIncr = usableIncr;
        this.description = description;
    }

    /**
     * The int argument is autoboxed, so equals compares code values; an unknown code such as 7
     * returns null rather than throwing.
     */
    public static CommissionFlowType of(int type) {
        for (CommissionFlowType t : CommissionFlowType.values()) {
            if (t.type.equals(type)) {
                return t;
            }
        }
        return null;
    }

    public Integer getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String descJSON() {
        return JSON.toJSONString(this);
    }
}
