/* Stand-in for the framework's VisibleException (not served): an error whose message the caller sees. */
package com.calvatro.project.exception;

/**
 * 对调用方可见的业务异常：消息与错误码
 */
public class VisibleException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String code;

    public VisibleException(String message, String code) {
        super(message);
        this.code = code;
    }

    public VisibleException(String message, String code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
