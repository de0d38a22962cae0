/* Stand-in for the framework's Excel exporter (not served): fills the export type's SQL and columns and runs the handler synchronously. */
package com.calvatro.project.support.data.expt;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.impl.DataTypeConfigs;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ResourceLoader;
import org.springframework.stereotype.Component;

/**
 * Excel 导出：按导出类型从配置文件（setting agent.data.export-config）取查询 SQL 和列，
 * 由处理器分页取数写文件；任务放在上下文 "task" 下。
 */
@Component
public class DataExporter {

    private static final Logger LOGGER = LoggerFactory.getLogger(DataExporter.class);

    @Value("${agent.data.export-config:classpath:data-export.json}")
    private String configLocation;

    @Resource
    private ResourceLoader resourceLoader;

    /**
     * 执行导出；出错时任务为失败并带原因
     */
    public ExportContext exportData(DataTaskExportHandler<?> handler, DataExportParam p) {
        DataTask task = new DataTask(DataTask.KIND_EXPORT, handler.getExportType(), p.getFileName());
        ExportContext ctx = new ExportContext();
        ctx.put("task", task);
        try {
            JSONObject cfg = DataTypeConfigs.load(resourceLoader, configLocation, handler.getExportType());
            // "sql" is one string or an array of lines.
            Object sql = cfg.get("sql");
            p.setSelectSql(sql instanceof JSONArray ? String.join("\n", ((JSONArray) sql).toJavaList(String.class)) : (String) sql);
            Map<String, String> columns = new LinkedHashMap<>();
            cfg.getJSONObject("columns").forEach((k, v) -> columns.put(k, String.valueOf(v)));
            p.setColumns(columns);
            handler.export(task, p);
            task.finish(DataTask.STATUS_SUCCESS, null);
        } catch (Exception e) {
            LOGGER.error("导出失败 / export failed: " + handler.getExportType(), e);
            task.finish(DataTask.STATUS_FAILED, e.getMessage() == null ? e.toString() : e.getMessage());
        } finally {
            IAsyncDataExportAware aware = handler.getAsyncDataExportAware();
            if (aware != null) {
                aware.afterExport(task);
            }
        }
        return ctx;
    }
}
