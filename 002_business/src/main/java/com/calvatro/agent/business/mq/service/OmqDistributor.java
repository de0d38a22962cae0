/*
 * At startup, finds the Spring beans implementing OmqConsumer and subscribes each one to its own
 * topic, using a consumer id made of a fixed prefix plus the bean name. Each delivery is decoded
 * into the bean's message type, and the tenant id goes into SystemContext when the payload carries
 * one. The bean's tryHandel then runs, and the outcome is written as an AgentLog through
 * OmqLogService. A handler exception becomes NeedResendException, so the message is not
 * acknowledged. setApplicationContext runs before afterPropertiesSet in Spring's bean lifecycle,
 * which the lookup here depends on.
 */
package com.calvatro.agent.business.mq.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ImmutableMap;
import com.calvatro.agent.business.mq.model.AgentLog;
import com.calvatro.agent.business.mq.model.IHaveCompanyId;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.mq.common.consumer.ConsumerType;
import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.BackoutMessageException;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.ConsumerConfig;
import com.calvatro.mq.consumer.ConsumerFactory;
import com.calvatro.mq.consumer.MessageListener;
import com.calvatro.mq.consumer.NeedResendException;
import com.calvatro.mq.consumer.impl.ConsumerFactoryImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 用途简述<br>
 * 监听注册的 MQ，并记录日志给消息类的调用结果
 */
@Service
@Lazy(false)
public class OmqDistributor implements ApplicationContextAware, InitializingBean {

    private static final Logger LOGGER = LoggerFactory.getLogger(OmqDistributor.class);
    private static final String CONSUMER_ID_PREFIX = "agent_";


    private ApplicationContext applicationContext;


    /**
     * Keyed by Spring bean name, and the same name becomes the consumer id suffix and the AgentLog
     * bean field.
     */
    private final Map<String, OmqConsumer> listeners = new ConcurrentHashMap<>();
    

    /**
     * Filled only in afterPropertiesSet, once each consumer has been started.
     */
    private final List<Consumer> consumers = new ArrayList<>();

    @Override
    public void afterPropertiesSet() throws Exception {

        listeners.putAll(applicationContext.getBeansOfType(OmqConsumer.class));
        // When there are no OmqConsumer beans, the consumer factory is not touched and nothing
        // subscribes.
        if (!listeners.isEmpty()) {

            // One config object is shared by every consumer created below: 10 threads each, and
            // client-acknowledge mode, which the resend-on-error path in the listener relies on.
            ConsumerConfig consumerConfig = new ConsumerConfig();
            consumerConfig.setThreadPoolSize(10);
            consumerConfig.setConsumerType(ConsumerType.CLIENT_ACKNOWLEDGE);
            ConsumerFactory consumerFactory = ConsumerFactoryImpl.getInstance();


            listeners.forEach(
                    (name, bean) -> {
                        // These checks run during bean initialisation, so a bean with a null topic
                        // or type fails application startup rather than failing on its first
                        // message.
                        Objects.requireNonNull(bean.topic(), "OmqConsumer.topic cannot be null");
                        Objects.requireNonNull(bean.messageObjectType(), "OmqConsumer.messageObjectType cannot be null");
                        LOGGER.info(String.format("监听 MQ topic %s 到 bean %s", bean.topic(), name));
                        Destination destination = Destination.topic(bean.topic());
                        Consumer consumer = consumerFactory.createConsumer(destination, CONSUMER_ID_PREFIX + name, consumerConfig);
                        consumer.setListener(
                                new MessageListener() {
                                    @Override
                                    public void onMessage(Message msg) throws BackoutMessageException, NeedResendException {
                                        // Decoding happens before the try, so a payload that
                                        // cannot be converted exits without an AgentLog entry and
                                        // without the NeedResendException wrapping.
                                        Object mo = msg.transferContentToBean(bean.messageObjectType());
                                        // Creating the log here starts its timer, so the recorded
                                        // duration covers both the tenant setup and tryHandel.
                                        AgentLog log = AgentLog.of(bean.topic(), mo, name);
                                        try {
                                            LOGGER.info(String.format("由 %s 消费 %s topic消息：%s", name, bean.topic(), JSON.toJSONString(mo)));
                                            if (mo instanceof IHaveCompanyId) { //如果消息有租户 id
                                                SystemContext.setCompanyId(((IHaveCompanyId) mo).getCompanyId());
                                            }
                                            bean.tryHandel(mo);
                                            log.done(true); //只要没有抛异常就标识成功了
                                        } catch (Exception e) {
                                            // Records the exception class and message,
                                            // substituting <N/A> when getMessage() returns null,
                                            // as it does for a bare NullPointerException.
                                            log.done(ImmutableMap.of("errorType", e.getClass().getName(),
                                                    "errorMsg", e.getMessage() == null ? "<N/A>" : e.getMessage()));
                                            LOGGER.error("处理MQ消息报错", e);
                                            // 不确认，由 MQ 重新投递
                                            throw new NeedResendException("处理MQ消息报错：" + e.getMessage(), e);
                                        } finally {
                                            // clean() is called only when setCompanyId was called
                                            // above, so a payload without a tenant id leaves
                                            // SystemContext as it found it.
                                            if (mo instanceof IHaveCompanyId) { //如果消息有租户 id
                                                SystemContext.clean();
                                            }
                                            // Runs on success and failure alike, so every delivery
                                            // of a decoded message gets one log entry.
                                            OmqLogService.add(log);
                                        }
                                    }
                                }
                        );
                        consumer.start();
                        consumers.add(consumer);
                    }
            );
        }

    }


    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
