/* Stand-in for the framework's I18nException (not served): a business error whose message comes from the message file. */
package com.calvatro.project.exception;

/**
 * 按错误码取国际化消息的业务异常
 */
public class I18nException extends VisibleException {

    private static final long serialVersionUID = 1L;

    public I18nException(String message, String code, Throwable cause) {
        super(message, code, cause);
    }
}
