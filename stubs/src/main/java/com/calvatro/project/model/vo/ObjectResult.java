/* Stand-in for the framework's REST result with one object (not served). */
package com.calvatro.project.model.vo;

/**
 * 带一个数据对象的返回
 */
public class ObjectResult<T> extends Result {

    private static final long serialVersionUID = 1L;

    private final T data;

    private ObjectResult(String code, String message, T data) {
        super(code, message);
        this.data = data;
    }

    public static <T> ObjectResult<T> ok(T data) {
        return new ObjectResult<>(SUCCESS_CODE, "成功", data);
    }

    /**
     * 失败，错误码 "-1"
     */
    @SuppressWarnings("rawtypes")
    public static ObjectResult error(String message) {
        return new ObjectResult<>(ERROR_CODE, message, null);
    }

    public T getData() {
        return data;
    }
}
