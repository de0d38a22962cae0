/*
 * Builds one log record per handled MQ message. of() captures the topic, the decoded input, a
 * shortened key list from LinearIndexer, the bean name, the wall-clock time and this host's IP,
 * and stores a raw System.nanoTime() start reading in nanos. done() later turns that reading into
 * elapsed nanoseconds and stores the result object. The host IP is resolved once and shared by
 * every record.
 */
package com.calvatro.agent.business.mq.model;

import com.calvatro.agent.business.utils.LinearIndexer;
import com.calvatro.util.net.IPUtils;

import java.util.Date;
import java.util.List;

import mongor.FieldDesc;
import mongor.Rule;
import mongor.RuleRepeatHolder;
import mongor.RuleType;

/**
 * 用途简述<br>
 * 中台 MQ消息模型
 */
public class AgentLog {

    /**
     * Set once when the class loads, so each record copies this value instead of resolving the
     * address per message.
     */
    private static final String IP;

    /**
     * MQ topic
     */
    @Rule(field = "req", type = RuleType.COLLISION)
    private String req;

    /**
     * input
     */
    private Object in;


    /**
     * input 中键
     */
    @FieldDesc(index = FieldDesc.Index.YES)
    private List<String> index;

    /**
     * output
     */
    private Object out;

    /**
     * 时间
     */
    @FieldDesc(index = FieldDesc.Index.YES)
    @RuleRepeatHolder({
            @Rule(field = "timeStart", type = RuleType.LESS_OR_EQUALS),
            @Rule(field = "timeEnd", type = RuleType.GREATER_OR_EQUALS)
    })
    private Date time;

    /**
     * bean 名
     */
    private String bean;

    /**
     * 纳秒
     */
    private Long nanos;

    /**
     * 本机 IP
     */
    private String ip;

    static {
        String ip;
        // Any failure resolving the local address falls back to the literal marker below, so class
        // loading does not fail on a network lookup.
        try {
            ip = IPUtils.getAnyLocalIP();
        } catch (Exception e) {
            ip = "unknow";
        }
        IP = ip;
    }

    public static AgentLog of(String req, Object in, String bean) {
        AgentLog log = new AgentLog();
        log.setReq(req);
        log.setIn(in);
        log.setIndex(LinearIndexer.shortens(in));
        log.setBean(bean);
        log.setTime(new Date());
        log.setIp(IP);
        // Holds a start reading, not a duration, until done() runs, because nanoTime values only
        // mean something as differences.
        log.nanos = System.nanoTime();
        return log;
    }

    public void done(Object out) {
        // Subtracts the start reading, for example start 5,000,000 and end 5,750,000 give 750,000
        // ns. A null nanos is left null.
        if (this.nanos != null) {
            this.nanos = System.nanoTime() - this.nanos;
        }
        this.setOut(out);
    }


    public String getReq() {
        return req;
    }

    public void setReq(String req) {
        this.req = req;
    }

    public Object getIn() {
        return in;
    }

    public void setIn(Object in) {
        this.in = in;
    }

    public List<String> getIndex() {
        return index;
    }

    public void setIndex(List<String> index) {
        this.index = index;
    }

    public Object getOut() {
        return out;
    }

    public void setOut(Object out) {
        this.out = out;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }


    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public Long getNanos() {
        return nanos;
    }

    public void setNanos(Long nanos) {
        this.nanos = nanos;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
