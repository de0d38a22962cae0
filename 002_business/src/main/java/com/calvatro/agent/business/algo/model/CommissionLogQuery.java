/*
 * Filter for reading commission logs. userId matches CommissionLogPO.userId exactly, and timeStart
 * and timeEnd together bound CommissionLogPO.time through the two rules on that field.
 */
package com.calvatro.agent.business.algo.model;

import java.util.Date;

/**
 * 用途简述<br>
 * 佣金计算日志的查询条件，字段名对应 CommissionLogPO 上 Rule 注解的 field
 */
public class CommissionLogQuery {

    /**
     * 用户id，等值匹配
     */
    private Long userId;

    /**
     * 时间起点（含）
     */
    private Date timeStart;

    /**
     * 时间终点（含）
     */
    private Date timeEnd;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Either bound may stay null, and nothing here checks that timeStart is not after timeEnd.
     */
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
