/* Stand-in for the MQ client's consumer settings (not served): thread pool size and acknowledge mode. */
package com.calvatro.mq.consumer;

import com.calvatro.mq.common.consumer.ConsumerType;

/**
 * 消费者设置
 */
public class ConsumerConfig {

    /** 并行处理消息的线程数，默认 1 */
    private int threadPoolSize = 1;

    public int getThreadPoolSize() {
        return threadPoolSize;
    }

    public void setThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }

    /**
     * 确认方式。替身只有 CLIENT_ACKNOWLEDGE 一种（监听器处理完后手动 ack），不保存此值
     */
    public void setConsumerType(ConsumerType consumerType) {
    }
}
