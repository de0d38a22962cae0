/* Stand-in for the MQ client's message (not served): a RabbitMQ delivery whose body is JSON. */
package com.calvatro.mq.common.message;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;

/**
 * 一条消息，正文为 UTF-8 的 JSON
 */
public class Message {

    private final byte[] content;

    public Message(byte[] content) {
        this.content = content;
    }

    /**
     * 正文文本
     */
    public String getContent() {
        return new String(content, StandardCharsets.UTF_8);
    }

    /**
     * 把 JSON 正文解析为 type 的对象（fastjson）
     */
    public <T> T transferContentToBean(Class<T> type) {
        return JSON.parseObject(getContent(), type);
    }
}
