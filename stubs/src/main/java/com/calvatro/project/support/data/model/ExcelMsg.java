/* Stand-in for the framework's import row message (not served): one rejected row of an Excel import. */
package com.calvatro.project.support.data.model;

/**
 * 导入行消息：行号（表格中从 1 开始，可为空）与说明
 */
public class ExcelMsg {

    private Integer row;
    private String msg;

    public ExcelMsg(Integer row, String msg) {
        this.row = row;
        this.msg = msg;
    }

    public Integer getRow() {
        return row;
    }

    public String getMsg() {
        return msg;
    }
}
