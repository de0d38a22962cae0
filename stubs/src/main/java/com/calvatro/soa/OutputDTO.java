/* Stand-in for the SOA framework's call output (not served): the code, error message and data of one call. */
package com.calvatro.soa;

import java.io.Serializable;

/**
 * SOA 调用的结果：code 为 "0" 表示成功，否则 errorMessage 说明原因
 *
 * @param <T> 数据类型
 */
public class OutputDTO<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 结果码，"0" 成功 */
    private String code;
    /** 失败原因 */
    private String errorMessage;
    /** 数据 */
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
