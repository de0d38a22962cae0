/* Stand-in for the framework's REST result (not served): code "0" for success, otherwise an error code and message. */
package com.calvatro.project.model.vo;

import java.io.Serializable;

/**
 * 接口返回：code 为 "0" 表示成功，其他为错误码；message 为说明
 */
public class Result implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String SUCCESS_CODE = "0";

    public static final String ERROR_CODE = "-1";

    /**
     * 成功（无数据）
     */
    public static final Result OK = new Result(SUCCESS_CODE, "成功");

    private String code;

    private String message;

    public Result() {
    }

    public Result(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 失败，错误码 "-1"
     */
    public static Result error(String message) {
        return new Result(ERROR_CODE, message);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
