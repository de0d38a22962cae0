/* Stand-in for the MQ client's consumer settings (not served): thread pool size and acknowledge mode. */
package com.calvatro.mq.consumer;

import com.calvatro.mq.common.consumer.ConsumerType;

/**
 * 消费者设置
 */
public class ConsumerConfig {

    /** 并行处理消息的线程数，默认 1 */
    private int threadPoolSize = 1;
    /** 确认方式，默认 CLIENT_ACKNOWLEDGE */
    private ConsumerType consumerType = ConsumerType.CLIENT_ACKNOWLEDGE;

    public int getThreadPoolSize() {
        return threadPoolSize;
    }

    public void setThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }

    public ConsumerType getConsumerType() {
        return consumerType;
    }

    public void setConsumerType(ConsumerType consumerType) {
        this.consumerType = consumerType;
    }
}
