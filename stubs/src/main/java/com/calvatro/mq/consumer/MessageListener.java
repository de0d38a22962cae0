/* Stand-in for the MQ client's message listener (not served): handles one message. */
package com.calvatro.mq.consumer;

import com.calvatro.mq.common.message.Message;

/**
 * 消息监听器。正常返回即确认；抛 NeedResendException 重新投递；抛 BackoutMessageException 丢弃
 */
public interface MessageListener {

    void onMessage(Message message) throws BackoutMessageException, NeedResendException;
}
