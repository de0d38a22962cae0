package com.calvatro.agent.business.mq.service;

/**
 * 用途简述<br>
 * 确保关心什么就监听什么
 *
 */
public interface OmqConsumer<T> {

    /**
     * 返回 consumer 启用的 topic 名
     */
    String topic();

    /**
     * 返回 topic 对应的 数据传输对象类
     */
    Class<T> messageObjectType();

    /**
     * 处理消息
     */
    void tryHandel(T t);

}
