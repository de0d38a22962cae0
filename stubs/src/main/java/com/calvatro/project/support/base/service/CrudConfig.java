/* Stand-in for the framework's CRUD wiring (not served): PageHelper interceptor and the *WithTx transaction convention. */
package com.calvatro.project.support.base.service;

import com.github.pagehelper.PageInterceptor;
import org.springframework.aop.Advisor;
import org.springframework.aop.support.DefaultPointcutAdvisor;
import org.springframework.aop.support.StaticMethodMatcherPointcut;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Role;
import org.springframework.transaction.interceptor.MatchAlwaysTransactionAttributeSource;
import org.springframework.transaction.interceptor.RollbackRuleAttribute;
import org.springframework.transaction.interceptor.RuleBasedTransactionAttribute;
import org.springframework.transaction.interceptor.TransactionInterceptor;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Properties;

/**
 * 通用 CRUD 的配置：注册 PageHelper 拦截器（MySQL 方言，mybatis-spring-boot-starter 自动加入），
 * 并让 OdyEntityService 子类中名为 *WithTx 的公共方法在事务（transactionManager）中执行，任何异常都回滚。
 */
@Configuration
public class CrudConfig {

    @Bean
    public PageInterceptor pageInterceptor() {
        PageInterceptor interceptor = new PageInterceptor();
        Properties properties = new Properties();
        properties.setProperty("helperDialect", "mysql");
        interceptor.setProperties(properties);
        return interceptor;
    }

    /**
     * *WithTx 方法的事务切面
     */
    @Bean
    @Role(BeanDefinition.ROLE_INFRASTRUCTURE)
    public static Advisor withTxTransactionAdvisor(BeanFactory beanFactory) {
        RuleBasedTransactionAttribute attribute = new RuleBasedTransactionAttribute();
        attribute.setRollbackRules(Collections.singletonList(new RollbackRuleAttribute(Exception.class)));
        MatchAlwaysTransactionAttributeSource source = new MatchAlwaysTransactionAttributeSource();
        source.setTransactionAttribute(attribute);
        TransactionInterceptor interceptor = new TransactionInterceptor();
        interceptor.setTransactionAttributeSource(source);
        interceptor.setTransactionManagerBeanName("transactionManager");
        interceptor.setBeanFactory(beanFactory);
        StaticMethodMatcherPointcut pointcut = new StaticMethodMatcherPointcut() {
            @Override
            public boolean matches(Method method, Class<?> targetClass) {
                return targetClass != null && OdyEntityService.class.isAssignableFrom(targetClass)
                        && Modifier.isPublic(method.getModifiers()) && method.getName().endsWith("WithTx");
            }
        };
        return new DefaultPointcutAdvisor(pointcut, interceptor);
    }
}
