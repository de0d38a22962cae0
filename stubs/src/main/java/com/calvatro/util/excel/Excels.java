/* Stand-in for the framework's Excel helper (not served): creates parsers handing on to Apache POI. */
package com.calvatro.util.excel;

import com.calvatro.util.excel.parser.ExcelParser;

import java.io.InputStream;

/**
 * Excel 工具入口
 */
public final class Excels {

    private Excels() {
    }

    public static ExcelParser newExcelParser(InputStream in, ExcelFileType fileType) {
        return new ExcelParser(in, fileType);
    }
}
