/* Stand-in for the framework's export handler base (not served): pages through the handler's rows and writes an .xlsx with POI. */
package com.calvatro.project.support.data.impl;

import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.springframework.beans.BeanWrapperImpl;

/**
 * 导出处理器基类：子类按页提供数据，基类按导出列（字段 -> 表头）写 .xlsx 并交给存储
 */
public abstract class DataTaskExportHandler<T> {

    /** 每页行数 */
    public static final int PAGE_SIZE = 1000;

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 读一页数据：start 为从 0 开始的偏移，limit 为页大小；不足一页表示结束
     */
    public abstract List<T> listExportData(int start, int limit, DataExportParam param);

    protected abstract IDataStorage getDataStorage();

    public abstract IAsyncDataExportAware getAsyncDataExportAware();

    public abstract String getExportType();

    /**
     * 分页读取全部数据写入一个 .xlsx（首行为表头），保存后把路径和行数记入任务
     */
    public void export(DataTask task, DataExportParam param) throws IOException {
        Map<String, String> columns = param.getColumns();
        try (SXSSFWorkbook wb = new SXSSFWorkbook(200)) {
            Sheet sheet = wb.createSheet();
            Row header = sheet.createRow(0);
            int c = 0;
            for (String label : columns.values()) {
                header.createCell(c++).setCellValue(label);
            }
            int rowNum = 0;
            int start = 0;
            while (true) {
                List<T> page = listExportData(start, PAGE_SIZE, param);
                if (page == null || page.isEmpty()) {
                    break;
                }
                for (T item : page) {
                    Row row = sheet.createRow(++rowNum);
                    c = 0;
                    for (String field : columns.keySet()) {
                        setCell(row.createCell(c++), valueOf(item, field));
                    }
                }
                if (page.size() < PAGE_SIZE) {
                    break;
                }
                start += PAGE_SIZE;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            wb.write(out);
            wb.dispose();
            task.setFilePath(getDataStorage().store(param.getFileName(), out.toByteArray()));
            task.setTotalCount(rowNum);
            task.setSuccessCount(rowNum);
        }
    }

    private static Object valueOf(Object item, String field) {
        if (item instanceof Map) {
            return ((Map<?, ?>) item).get(field);
        }
        BeanWrapperImpl bw = new BeanWrapperImpl(item);
        return bw.isReadableProperty(field) ? bw.getPropertyValue(field) : null;
    }

    /** 数字写为数值，日期写为 yyyy-MM-dd HH:mm:ss 文本，其余写为文本 */
    private static void setCell(Cell cell, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Number) {
            cell.setCellValue(((Number) value).doubleValue());
        } else if (value instanceof Date) {
            cell.setCellValue(new SimpleDateFormat(DATE_PATTERN).format((Date) value));
        } else if (value instanceof LocalDateTime) {
            cell.setCellValue(((LocalDateTime) value).format(DateTimeFormatter.ofPattern(DATE_PATTERN)));
        } else if (value instanceof LocalDate) {
            cell.setCellValue(value.toString());
        } else {
            cell.setCellValue(String.valueOf(value));
        }
    }
}
