/*
 * Spring application event published when the commission calculation type setting changes. It
 * holds the value before and after the change, and both are fixed when the event is constructed.
 */
package com.calvatro.agent.business.support.event;

import org.springframework.context.ApplicationEvent;

/**
 * 佣金计算方式（comCalcType：0按金额比例，1实际金额）修改事件，带修改前后的值
 */
public class RuleComCalcTypeChangeEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    /**
     * 修改前的计算方式
     */
    private final Integer oldValue;

    /**
     * 修改后的计算方式
     */
    private final Integer newValue;

    /**
     * 事件源为配置键 comCalcType
     */
    public RuleComCalcTypeChangeEvent(Integer oldValue, Integer newValue) {
        // ApplicationEvent rejects a null source, so a fixed string is passed instead of an
        // object.
        super("comCalcType");
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public Integer getOldValue() {
        return oldValue;
    }

    public Integer getNewValue() {
        return newValue;
    }
}
