/* Stand-in for the MQ client's consumer (not served): consumes one topic under one consumer id. */
package com.calvatro.mq.consumer;

/**
 * 消费者：设置监听器后 start 开始消费
 */
public interface Consumer {

    void setListener(MessageListener listener);

    /**
     * 开始消费；连不上消息服务时抛出 IllegalStateException
     */
    void start();
}
