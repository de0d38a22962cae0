/*
 * Writes AgentLog records to a MongoDB database whose name is read from configuration at startup,
 * through a mongor Database created with a 10 GB storage size. The static add() lets the MQ
 * listener reach this bean by looking it up once from the statically held ApplicationContext. It
 * then calls addLog through the Spring bean, where @Async runs the insert on the userAsync
 * executor. Insert failures and a missing database are logged rather than rethrown.
 */
package com.calvatro.agent.business.mq.service;

import com.alibaba.fastjson.JSON;
import com.mongodb.MongoClient;
import com.calvatro.agent.business.mq.model.AgentLog;
import com.calvatro.agent.business.mq.model.AgentLogQuery;
import com.calvatro.swift.occ.client.spring.OccPropertiesLoaderUtils;
import com.calvatro.util.value.ValueUtils;

import javax.annotation.Resource;

import mongor.Database;
import mongor.DatabaseImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * 用途简述<br>
 * 消息日志，记录到 MongoDB
 */
@Service
public class OmqLogService implements ApplicationContextAware, InitializingBean {

    private static final Logger LOGGER = LoggerFactory.getLogger(OmqLogService.class);
    /**
     * This is 10 * 1024^3 = 10,737,418,240 bytes, and the long literal keeps the product from
     * overflowing int.
     */
    private static final Long LOG_STORAGE_SIZE = 10L * 1024 * 1024 * 1024; // 10GB

    @Resource
    private MongoClient client;

    private volatile Database<AgentLog, AgentLogQuery> database;

    /**
     * These are static so the static add() can reach Spring, and volatile so values written on one
     * thread are seen by message-handling threads.
     */
    volatile static ApplicationContext context;
    volatile static OmqLogService service;

    @Override
    public void afterPropertiesSet() throws Exception {
        String databaseName = ValueUtils.convert(OccPropertiesLoaderUtils.getValue("mongo.log.dbname"), String.class);// 从 swift occ 获取数据库名称

        // A failed setup leaves database null, and addLog then logs each record instead of
        // inserting it, so startup continues without MongoDB.
        try {
            MongoTemplate template = new MongoTemplate(client, databaseName);
            this.database = new DatabaseImpl<>(template, AgentLog.class, AgentLogQuery.class, LOG_STORAGE_SIZE);
        } catch (Exception e) {
            LOGGER.error("初始化MongoTemplate失败，请检查MongoDB数据库连接", e);
            this.database = null;
        }
    }

    @Async("userAsync")
    public void addLog(AgentLog agentLog){
        if (this.database != null) {
            try {
                this.database.insert(agentLog);
            } catch (Exception e) {
                LOGGER.error("记录以下MQ日志时报错" + JSON.toJSONString(agentLog), e);
            }
        } else {
            LOGGER.error("由于MongoDB未正确配置，以下MQ日志未记录：" + JSON.toJSONString(agentLog));
        }
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {

        synchronized (this) {
            context = applicationContext;
        }
    }

    public static void add(AgentLog agentLog) {
        // The service is looked up on first use and cached. A failed lookup is logged, the record
        // is dropped, and the lookup is retried on the next call.
        if (service == null) {
            try {
                service = context.getBean(OmqLogService.class);
            } catch (BeansException be) {
                LOGGER.error("获取OmqLogService bean失败 ");
            }
        }
        if (service != null) {
            try {
                service.addLog(agentLog);
            } catch (Exception e) {
                LOGGER.error("记录日志报错:" + JSON.toJSONString(agentLog) + " 错误:" + e.getMessage(), e);
            }
        }
    }
}
