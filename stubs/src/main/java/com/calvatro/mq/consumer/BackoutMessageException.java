/* Stand-in for the MQ client's back-out signal (not served): the message is dropped without redelivery. */
package com.calvatro.mq.consumer;

/**
 * 监听器放弃该消息：不再投递（RabbitMQ nack，不重新入队）
 */
public class BackoutMessageException extends Exception {

    private static final long serialVersionUID = 1L;

    public BackoutMessageException(String message) {
        super(message);
    }

    public BackoutMessageException(String message, Throwable cause) {
        super(message, cause);
    }
}
