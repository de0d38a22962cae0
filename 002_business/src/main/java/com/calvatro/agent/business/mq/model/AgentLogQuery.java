/*
 * Filter for reading MQ message logs by topic and a time window. It has the same shape as
 * CommissionLogQuery but is keyed by a topic string instead of a user id.
 */
package com.calvatro.agent.business.mq.model;

import java.util.Date;

/**
 * 用途简述<br>
 * MQ 消息日志的查询条件，字段名对应 AgentLog 上 Rule 注解的 field
 */
public class AgentLogQuery {

    /**
     * MQ topic，等值匹配
     */
    private String req;

    /**
     * 时间起点（含）
     */
    private Date timeStart;

    /**
     * 时间终点（含）
     */
    private Date timeEnd;

    /**
     * The field name req must stay in step with the Rule field on the log type it filters.
     */
    public String getReq() {
        return req;
    }

    public void setReq(String req) {
        this.req = req;
    }

    public Date getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(Date timeStart) {
        this.timeStart = timeStart;
    }

    public Date getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(Date timeEnd) {
        this.timeEnd = timeEnd;
    }
}
