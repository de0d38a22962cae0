/* Stand-in for the framework's import task callback (not served): told when an import task ends. */
package com.calvatro.project.support.data.impt;

import com.calvatro.project.support.data.task.DataTask;

import java.util.List;

/**
 * 导入任务回调
 */
public interface IAsyncDataImportAware<T> {

    /**
     * 导入任务结束（成功或失败）后调用
     */
    void afterImport(DataTask task, List<T> items);
}
