/* Stand-in for the MQ client's consumer (not served): consumes a RabbitMQ queue bound to a topic exchange. */
package com.calvatro.mq.consumer.impl;

import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.BackoutMessageException;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.ConsumerConfig;
import com.calvatro.mq.consumer.MessageListener;
import com.calvatro.mq.consumer.NeedResendException;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.BuiltinExchangeType;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * RabbitMQ 消费者：topic 为同名持久 topic exchange，consumerId 为绑定其上（routing key "#"）的同名持久队列。
 * 开 threadPoolSize 个 channel（各预取 1 条）并行处理；监听器正常返回后 ack，
 * NeedResendException 时 nack 并重新入队，BackoutMessageException 时 nack 不入队，其他异常记日志后 ack。
 */
class RabbitConsumer implements Consumer {

    private static final Logger LOGGER = LoggerFactory.getLogger(RabbitConsumer.class);

    private final ConnectionFactory connectionFactory;
    private final Destination destination;
    private final String consumerId;
    private final int threads;
    private MessageListener listener;
    private Connection connection;
    private ExecutorService executor;

    RabbitConsumer(ConnectionFactory connectionFactory, Destination destination, String consumerId, ConsumerConfig config) {
        this.connectionFactory = connectionFactory;
        this.destination = destination;
        this.consumerId = consumerId;
        this.threads = Math.max(1, config.getThreadPoolSize());
    }

    @Override
    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void start() {
        if (listener == null) {
            throw new IllegalStateException("MessageListener not set for consumer " + consumerId);
        }
        AtomicInteger seq = new AtomicInteger();
        executor = Executors.newFixedThreadPool(threads, r -> {
            Thread t = new Thread(r, "mq-" + consumerId + "-" + seq.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        try {
            connection = connectionFactory.newConnection(executor, consumerId);
            for (int i = 0; i < threads; i++) {
                Channel channel = connection.createChannel();
                channel.exchangeDeclare(destination.getName(), BuiltinExchangeType.TOPIC, true);
                channel.queueDeclare(consumerId, true, false, false, null);
                channel.queueBind(consumerId, destination.getName(), "#");
                channel.basicQos(1);
                channel.basicConsume(consumerId, false, new DefaultConsumer(channel) {
                    @Override
                    public void handleDelivery(String tag, Envelope envelope, AMQP.BasicProperties properties, byte[] body)
                            throws IOException {
                        handle(getChannel(), envelope.getDeliveryTag(), body);
                    }
                });
            }
            LOGGER.info("MQ 消费者 {} 已开始消费 {}（{} 线程）", consumerId, destination, threads);
        } catch (IOException | TimeoutException e) {
            close();
            throw new IllegalStateException(String.format("MQ 消费者 %s 连不上 RabbitMQ %s:%s：%s", consumerId,
                    connectionFactory.getHost(), connectionFactory.getPort(), e), e);
        }
    }

    /**
     * 交给监听器处理一条消息，再按结果确认
     */
    private void handle(Channel channel, long deliveryTag, byte[] body) throws IOException {
        try {
            listener.onMessage(new Message(body));
            channel.basicAck(deliveryTag, false);
        } catch (NeedResendException e) {
            LOGGER.warn("MQ 消息需重新投递（{}）：{}", consumerId, e.getMessage());
            channel.basicNack(deliveryTag, false, true);
        } catch (BackoutMessageException e) {
            LOGGER.warn("MQ 消息被放弃（{}）：{}", consumerId, e.getMessage());
            channel.basicNack(deliveryTag, false, false);
        } catch (Exception e) {
            LOGGER.error(String.format("MQ 消息处理出错，已确认（%s）：%s", consumerId,
                    new String(body, java.nio.charset.StandardCharsets.UTF_8)), e);
            channel.basicAck(deliveryTag, false);
        }
    }

    /**
     * 关闭连接与线程
     */
    synchronized void close() {
        try {
            if (connection != null && connection.isOpen()) {
                connection.close();
            }
        } catch (IOException e) {
            LOGGER.warn("关闭 MQ 连接出错：{}", e.toString());
        }
        connection = null;
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
