/* Stand-in for the framework's static Spring context holder (not served). */
package com.calvatro.util.spring;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 静态访问 Spring 容器。
 * It is also a (no-op) BeanFactoryPostProcessor only so that Spring creates it before the
 * ordinary beans: their init methods (e.g. afterPropertiesSet reading settings through
 * OccPropertiesLoaderUtils) can then use it.
 */
@Component
public class SpringApplicationContext implements ApplicationContextAware, BeanFactoryPostProcessor {

    private static volatile ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        context = applicationContext;
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
        // 无处理，见类注释
    }

    /**
     * 按类型取 Bean（取到的是代理，@Async/@Transactional 生效）
     */
    public static <T> T getBean(Class<T> type) {
        return context().getBean(type);
    }

    /**
     * 发布事件
     */
    public static void publishEvent(Object event) {
        context().publishEvent(event);
    }

    /**
     * 容器的配置环境；容器未启动时为 null
     */
    public static Environment getEnvironment() {
        ApplicationContext c = context;
        return c == null ? null : c.getEnvironment();
    }

    private static ApplicationContext context() {
        ApplicationContext c = context;
        if (c == null) {
            throw new IllegalStateException("Spring 容器尚未启动 application context not set");
        }
        return c;
    }
}
