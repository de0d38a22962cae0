/* Stand-in for the MQ client's consumer factory (not served): hands consumers on to RabbitMQ through amqp-client. */
package com.calvatro.mq.consumer.impl;

import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.ConsumerConfig;
import com.calvatro.mq.consumer.ConsumerFactory;
import com.rabbitmq.client.ConnectionFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 消费者工厂。替身：连 RabbitMQ，设置 spring.rabbitmq.host/port/username/password
 * （默认 127.0.0.1、5672、guest、guest）由 {@link RabbitSettings} 在启动时传入，未传入时读同名 System property
 */
public final class ConsumerFactoryImpl implements ConsumerFactory {

    private static final ConsumerFactoryImpl INSTANCE = new ConsumerFactoryImpl();

    private static String host;
    private static Integer port;
    private static String username;
    private static String password;

    private static String virtualHost;

    private final List<RabbitConsumer> consumers = new ArrayList<>();

    private ConsumerFactoryImpl() {
    }

    public static ConsumerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * 设置 RabbitMQ 的地址、账号与虚拟主机（之后建的消费者生效）
     */
    public static synchronized void configure(String host, int port, String username, String password, String virtualHost) {
        ConsumerFactoryImpl.virtualHost = virtualHost;
        ConsumerFactoryImpl.host = host;
        ConsumerFactoryImpl.port = port;
        ConsumerFactoryImpl.username = username;
        ConsumerFactoryImpl.password = password;
    }

    @Override
    public synchronized Consumer createConsumer(Destination destination, String consumerId, ConsumerConfig config) {
        RabbitConsumer consumer = new RabbitConsumer(connectionFactory(), destination, consumerId, config);
        consumers.add(consumer);
        return consumer;
    }

    /**
     * 关闭本工厂建的全部消费者（Spring 容器关闭时）
     */
    synchronized void closeAll() {
        consumers.forEach(RabbitConsumer::close);
        consumers.clear();
    }

    private static synchronized ConnectionFactory connectionFactory() {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(host != null ? host : System.getProperty("spring.rabbitmq.host", "127.0.0.1"));
        factory.setPort(port != null ? port : Integer.parseInt(System.getProperty("spring.rabbitmq.port", "5672")));
        factory.setUsername(username != null ? username : System.getProperty("spring.rabbitmq.username", "guest"));
        factory.setPassword(password != null ? password : System.getProperty("spring.rabbitmq.password", "guest"));
        factory.setVirtualHost(virtualHost != null ? virtualHost : "/");
        factory.setAutomaticRecoveryEnabled(true);
        factory.setThreadFactory(r -> {
            Thread t = Executors.defaultThreadFactory().newThread(r);
            t.setDaemon(true);
            return t;
        });
        return factory;
    }
}
