/* Stand-in plumbing for the MQ client (not served): hands the RabbitMQ settings to the static consumer factory before other beans start. */
package com.calvatro.mq.consumer.impl;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 把设置 spring.rabbitmq.host/port/username/password/virtual-host（默认 127.0.0.1、5672、guest、guest、/）交给
 * {@link ConsumerFactoryImpl}。作为 BeanFactoryPostProcessor 它先于普通 bean 建立，
 * 所以在 MQ 分发器启动消费者之前生效；容器关闭时关闭全部消费者。
 */
@Component
public class RabbitSettings implements BeanFactoryPostProcessor, EnvironmentAware, DisposableBean {

    @Override
    public void setEnvironment(Environment environment) {
        ConsumerFactoryImpl.configure(
                environment.getProperty("spring.rabbitmq.host", "127.0.0.1"),
                environment.getProperty("spring.rabbitmq.port", Integer.class, 5672),
                environment.getProperty("spring.rabbitmq.username", "guest"),
                environment.getProperty("spring.rabbitmq.password", "guest"),
                environment.getProperty("spring.rabbitmq.virtual-host", "/"));
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
        // 只为提早建立本 bean
    }

    @Override
    public void destroy() {
        ((ConsumerFactoryImpl) ConsumerFactoryImpl.getInstance()).closeAll();
    }
}
