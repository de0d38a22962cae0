/* Stand-in for the framework's import handler contract (not served): a handler imports the parsed rows of one import type. */
package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.List;

/**
 * 导入处理器：导入类型决定列映射（data-import.json）
 */
public interface IAsyncDataImportHandler<T> {

    /**
     * 导入解析出的行，返回被拒绝或失败的行消息
     */
    List<ExcelMsg> importData(List<T> list, DataImportParam param) throws Exception;

    IAsyncDataImportAware<T> getAsyncDataImportAware();

    String getImportType();
}
