package com.calvatro.agent.business.mq.model;

/**
 * 用途简述<br>
 * MQ 消息跟指定租户有关
 */
public interface IHaveCompanyId {

    /**
     * For messages implementing this, the value is put into SystemContext while they are handled.
     */
    Long getCompanyId();
}
