/* Stand-in for the framework's import/export task (not served): the state and outcome of one Excel import or export. */
package com.calvatro.project.support.data.task;

import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 导入/导出任务：类型、文件、状态、计数、行消息
 */
public class DataTask {

    /** 任务种类 */
    public static final String KIND_IMPORT = "import";
    public static final String KIND_EXPORT = "export";
    /** 状态：处理中、成功、失败 */
    public static final String STATUS_PROCESSING = "processing";
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_FAILED = "failed";

    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());

    private Long id;
    private String kind;
    private String type;
    private String fileName;
    private String filePath;
    private String status;
    private String message;
    private int totalCount;
    private int successCount;
    private int failCount;
    private List<ExcelMsg> messages = new ArrayList<>();
    private Date createTime;
    private Date finishTime;

    public DataTask(String kind, String type, String fileName) {
        this.id = SEQ.incrementAndGet();
        this.kind = kind;
        this.type = type;
        this.fileName = fileName;
        this.status = STATUS_PROCESSING;
        this.createTime = new Date();
    }

    /** 结束任务：成功或失败（附原因） */
    public void finish(String status, String message) {
        this.status = status;
        this.message = message;
        this.finishTime = new Date();
    }

    public Long getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public String getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public List<ExcelMsg> getMessages() {
        return messages;
    }

    public void setMessages(List<ExcelMsg> messages) {
        this.messages = messages;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getFinishTime() {
        return finishTime;
    }
}
