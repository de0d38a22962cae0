/* Stand-in for the MQ client's consumer factory (not served): creates consumers. */
package com.calvatro.mq.consumer;

import com.calvatro.mq.common.message.Destination;

/**
 * 消费者工厂
 */
public interface ConsumerFactory {

    /**
     * 为 destination 建一个消费者；同一 consumerId 的多个实例分摊消息
     */
    Consumer createConsumer(Destination destination, String consumerId, ConsumerConfig config);
}
