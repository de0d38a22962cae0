/*
 * Writes commission calculation log records to MongoDB in the background. At bean start-up,
 * afterPropertiesSet reads the log database name from configuration, builds a MongoTemplate on the
 * injected client and wraps it in a Database handle held in a volatile field. addLog then inserts
 * each record through that handle on the "userAsync" executor. If start-up failed, the field stays
 * null, and each record is only written to the error log as JSON.
 */
package com.calvatro.agent.business.algo.service;

import com.alibaba.fastjson.JSON;
import com.mongodb.MongoClient;
import com.calvatro.agent.business.algo.model.CommissionLogPO;
import com.calvatro.agent.business.algo.model.CommissionLogQuery;
import com.calvatro.swift.occ.client.spring.OccPropertiesLoaderUtils;
import com.calvatro.util.value.ValueUtils;

import javax.annotation.Resource;

import mongor.Database;
import mongor.DatabaseImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class CommissionLogService implements InitializingBean {

    private static final Logger LOGGER = LoggerFactory.getLogger(CommissionLogService.class);

    /**
     * 10 * 1024 * 1024 is computed as int (10,485,760), and the final 1024L widens the product to
     * long, giving 10,737,418,240 without int overflow; it is passed as the last DatabaseImpl
     * constructor argument.
     */
    private static final Long LOG_STORAGE_SIZE = 10 * 1024 * 1024 * 1024L;

    @Resource
    private MongoClient client;

    /**
     * Volatile so that the value set during initialization is visible to the async threads running
     * addLog; null means setup failed.
     */
    private volatile Database<CommissionLogPO, CommissionLogQuery> database;

    @Override
    public void afterPropertiesSet() throws Exception {
        String databaseName = ValueUtils.convert(OccPropertiesLoaderUtils.getValue("mongo.log.dbname"), String.class);
        try {
            MongoTemplate template = new MongoTemplate(client, databaseName);
            database = new DatabaseImpl(template, CommissionLogPO.class, CommissionLogQuery.class, LOG_STORAGE_SIZE);
        } catch (Exception e) {
            LOGGER.error("初始化MongoTemplate失败，请检查MongoDB数据库连接", e);
            // Leaving the handle null lets bean start-up finish and makes addLog fall back to
            // logging.
            database = null;
        }
    }

    /**
     * Runs on the "userAsync" executor, so the caller does not wait for the insert; insert
     * failures are caught here and logged with the record.
     */
    @Async("userAsync")
    public void addLog(CommissionLogPO log) {
        if (this.database != null) {
            try {
                this.database.insert(log);
            } catch (Exception e) {
                LOGGER.error("记录以下佣金计算日志时报错" + JSON.toJSONString(log), e);
            }
        } else {
            LOGGER.error("由于MongoDB未正确配置，以下佣金计算日志未记录：" + JSON.toJSONString(log));
        }
    }

}
