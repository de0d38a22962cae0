/* Stand-in for the framework's task callbacks (not served): logs the outcome of each import and export task. */
package com.calvatro.project.support.data.impl;

import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.data.task.DataTask;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 任务结束时记录日志：状态、计数、行消息
 */
@Component
public class LogDataTaskAware implements IAsyncDataImportAware<DataImportItem>, IAsyncDataExportAware {

    private static final Logger LOGGER = LoggerFactory.getLogger(LogDataTaskAware.class);

    @Override
    public void afterImport(DataTask task, List<DataImportItem> items) {
        log(task);
        for (ExcelMsg msg : task.getMessages()) {
            LOGGER.info("导入任务 {} 第 {} 行: {}", task.getId(), msg.getRow(), msg.getMsg());
        }
    }

    @Override
    public void afterExport(DataTask task) {
        log(task);
    }

    private void log(DataTask task) {
        LOGGER.info("{} task {} ({}, {}) {}: total {}, success {}, fail {}, file {} {}", task.getKind(), task.getId(),
                task.getType(), task.getFileName(), task.getStatus(), task.getTotalCount(), task.getSuccessCount(),
                task.getFailCount(), task.getFilePath() == null ? "" : task.getFilePath(),
                task.getMessage() == null ? "" : task.getMessage());
    }
}
