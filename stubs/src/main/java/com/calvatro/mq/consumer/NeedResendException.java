/* Stand-in for the MQ client's resend signal (not served): the message is delivered again. */
package com.calvatro.mq.consumer;

/**
 * 监听器要求重新投递该消息（RabbitMQ nack，重新入队）
 */
public class NeedResendException extends Exception {

    private static final long serialVersionUID = 1L;

    public NeedResendException(String message) {
        super(message);
    }

    public NeedResendException(String message, Throwable cause) {
        super(message, cause);
    }
}
