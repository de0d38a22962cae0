/* Stand-in for the framework's export task callback (not served): told when an export task ends. */
package com.calvatro.project.support.data.expt;

import com.calvatro.project.support.data.task.DataTask;

/**
 * 导出任务回调
 */
public interface IAsyncDataExportAware {

    /**
     * 导出任务结束（成功或失败）后调用
     */
    void afterExport(DataTask task);
}
