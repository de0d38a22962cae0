/* Stand-in for the MQ client's consumer type (not served): how messages are acknowledged. */
package com.calvatro.mq.common.consumer;

/**
 * 消费确认方式
 */
public enum ConsumerType {
    /**
     * 监听器处理完后由客户端确认（RabbitMQ 手动 ack）
     */
    CLIENT_ACKNOWLEDGE
}
