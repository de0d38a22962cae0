/* Stand-in for the framework's Excel file type (not served): .xls or .xlsx by file name. */
package com.calvatro.util.excel;

/**
 * Excel 文件类型
 */
public enum ExcelFileType {
    XLS, XLSX;

    /**
     * 按扩展名（不分大小写）判断；既非 .xls 也非 .xlsx 时抛出 IllegalArgumentException
     */
    public static ExcelFileType getFileType(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase();
        if (name.endsWith(".xlsx")) {
            return XLSX;
        }
        if (name.endsWith(".xls")) {
            return XLS;
        }
        throw new IllegalArgumentException("不是 Excel 文件 / not an Excel file: " + fileName);
    }
}
