/* Stand-in for the framework's Excel parser (not served): reads sheets with Apache POI into beans. */
package com.calvatro.util.excel.parser;

import com.calvatro.project.exception.VisibleException;
import com.calvatro.util.excel.ExcelFileType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.BeansException;

/**
 * Excel 解析器：每个工作表首行为表头，其后每个非空行成为一个对象
 */
public class ExcelParser {

    private final InputStream in;
    private final ExcelFileType fileType;

    public ExcelParser(InputStream in, ExcelFileType fileType) {
        this.in = in;
        this.fileType = fileType;
    }

    /**
     * 按配置解析为 T 的列表：单元格按显示文本取值，按字段类型转换（String/Long/Integer/BigDecimal 等）；
     * 空单元格不设值，无法转换时抛出 VisibleException。流不在此关闭。
     */
    public <T> List<T> parse2Bean(ExcelParseConfig config, Class<T> type) throws Exception {
        List<T> result = new ArrayList<>();
        try (Workbook wb = fileType == ExcelFileType.XLS ? new HSSFWorkbook(in) : new XSSFWorkbook(in)) {
            DataFormatter formatter = new DataFormatter();
            FormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();
            for (int index : config.getSheetIndexes()) {
                if (index >= wb.getNumberOfSheets()) {
                    continue;
                }
                Sheet sheet = wb.getSheetAt(index);
                Row header = sheet.getRow(sheet.getFirstRowNum());
                Map<Integer, String> colMap = new LinkedHashMap<>();
                if (header != null) {
                    for (Cell cell : header) {
                        String title = formatter.formatCellValue(cell, evaluator).trim();
                        if (!title.isEmpty()) {
                            colMap.put(cell.getColumnIndex(), title);
                        }
                    }
                }
                Map<String, String> titleMap = new LinkedHashMap<>();
                BeanWrapperImpl probe = new BeanWrapperImpl(type);
                for (String title : colMap.values()) {
                    String field = config.getColNameMap().get(title);
                    if (field == null && config.isAutoMapColName() && probe.isWritableProperty(title)) {
                        field = title;
                    }
                    if (field != null) {
                        titleMap.put(title, field);
                    }
                }
                if (config.getBeforeParseRowCallback() != null) {
                    config.getBeforeParseRowCallback().beforeParseRow(sheet, colMap, titleMap);
                }
                for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
                    Row row = sheet.getRow(r);
                    if (row == null) {
                        continue;
                    }
                    T bean = type.newInstance();
                    BeanWrapperImpl bw = new BeanWrapperImpl(bean);
                    boolean empty = true;
                    for (Map.Entry<Integer, String> col : colMap.entrySet()) {
                        String field = titleMap.get(col.getValue());
                        Cell cell = row.getCell(col.getKey());
                        String text = cell == null ? "" : formatter.formatCellValue(cell, evaluator).trim();
                        if (field == null || text.isEmpty()) {
                            continue;
                        }
                        empty = false;
                        try {
                            bw.setPropertyValue(field, text);
                        } catch (BeansException e) {
                            throw new VisibleException("第" + (r + 1) + "行【" + col.getValue() + "】格式错误: " + text, "EXCEL_CELL", e);
                        }
                    }
                    if (!empty) {
                        result.add(bean);
                    }
                }
            }
        }
        return result;
    }
}
