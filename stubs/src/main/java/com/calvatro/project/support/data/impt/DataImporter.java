/* Stand-in for the framework's Excel importer (not served): parses the first sheet with POI and runs the handler synchronously. */
package com.calvatro.project.support.data.impt;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.project.support.data.impl.DataTypeConfigs;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.data.task.DataTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ResourceLoader;
import org.springframework.stereotype.Component;

/**
 * Excel 导入：第一个工作表，首行为表头，表头按导入类型的列映射（setting agent.data.import-config）对应到字段，
 * 其后每个非空行成为一个 DataImportItem（单元格按显示文本取值）。处理器同步执行，任务放在上下文 "task" 下。
 */
@Component
public class DataImporter {

    private static final Logger LOGGER = LoggerFactory.getLogger(DataImporter.class);

    @Value("${agent.data.import-config:classpath:data-import.json}")
    private String configLocation;

    @Resource
    private ResourceLoader resourceLoader;

    /**
     * 解析并导入；表头错误、文件无法读取或处理器异常时任务为失败并带原因
     */
    @SuppressWarnings("unchecked")
    public ImportContext importData(IAsyncDataImportHandler<?> h, DataImportParam p) {
        IAsyncDataImportHandler<DataImportItem> handler = (IAsyncDataImportHandler<DataImportItem>) h;
        DataTask task = new DataTask(DataTask.KIND_IMPORT, handler.getImportType(), p.getFileName());
        ImportContext ctx = new ImportContext();
        ctx.put("task", task);
        List<DataImportItem> items = new ArrayList<>();
        try {
            if (p.getInputStream() == null) {
                task.finish(DataTask.STATUS_FAILED, "未上传文件 / no file");
                return ctx;
            }
            JSONObject cfg = DataTypeConfigs.load(resourceLoader, configLocation, handler.getImportType());
            Map<String, String> headerToField = new LinkedHashMap<>();
            cfg.getJSONObject("columns").forEach((k, v) -> headerToField.put(k, String.valueOf(v)));
            String error = readRows(p, headerToField, items);
            if (error != null) {
                task.finish(DataTask.STATUS_FAILED, error);
                return ctx;
            }
            task.setTotalCount(items.size());
            List<ExcelMsg> msgs = handler.importData(items, p);
            if (msgs != null) {
                task.setMessages(msgs);
            }
            Set<Integer> failedRows = new HashSet<>();
            int unnumbered = 0;
            for (ExcelMsg msg : task.getMessages()) {
                if (msg.getRow() == null) {
                    unnumbered++;
                } else {
                    failedRows.add(msg.getRow());
                }
            }
            int fail = Math.min(items.size(), failedRows.size() + unnumbered);
            task.setFailCount(fail);
            task.setSuccessCount(items.size() - fail);
            task.finish(DataTask.STATUS_SUCCESS, null);
        } catch (Exception e) {
            LOGGER.error("导入失败 / import failed: " + handler.getImportType(), e);
            task.setFailCount(task.getTotalCount() - task.getSuccessCount());
            task.finish(DataTask.STATUS_FAILED, e.getMessage() == null ? e.toString() : e.getMessage());
        } finally {
            IAsyncDataImportAware<DataImportItem> aware = handler.getAsyncDataImportAware();
            if (aware != null) {
                aware.afterImport(task, items);
            }
        }
        return ctx;
    }

    /**
     * 读第一个工作表到 items，返回错误说明；无错误时返回 null
     */
    private String readRows(DataImportParam p, Map<String, String> headerToField, List<DataImportItem> items) {
        try (Workbook wb = WorkbookFactory.create(p.getInputStream())) {
            if (wb.getNumberOfSheets() == 0) {
                return "表头错误，缺少列 / missing columns: " + headerToField.keySet();
            }
            Sheet sheet = wb.getSheetAt(0);
            DataFormatter formatter = new DataFormatter();
            FormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();
            Row header = sheet.getRow(sheet.getFirstRowNum());
            Map<Integer, String> colToField = new HashMap<>();
            if (header != null) {
                for (Cell cell : header) {
                    String field = headerToField.get(formatter.formatCellValue(cell, evaluator).trim());
                    if (field != null) {
                        colToField.put(cell.getColumnIndex(), field);
                    }
                }
            }
            List<String> missing = new ArrayList<>();
            headerToField.forEach((title, field) -> {
                if (!colToField.containsValue(field)) {
                    missing.add(title);
                }
            });
            if (!missing.isEmpty()) {
                return "表头错误，缺少列 / missing columns: " + missing;
            }
            for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                if (row == null) {
                    continue;
                }
                DataImportItem item = new DataImportItem(r + 1);
                boolean empty = true;
                for (Map.Entry<Integer, String> col : colToField.entrySet()) {
                    Cell cell = row.getCell(col.getKey());
                    String text = cell == null ? "" : formatter.formatCellValue(cell, evaluator).trim();
                    item.put(col.getValue(), text.isEmpty() ? null : text);
                    empty &= text.isEmpty();
                }
                if (!empty) {
                    items.add(item);
                }
            }
            return null;
        } catch (Exception e) {
            LOGGER.warn("文件无法读取 / unreadable file " + p.getFileName(), e);
            return "文件无法读取 / unreadable Excel file: " + e.getMessage();
        }
    }
}
