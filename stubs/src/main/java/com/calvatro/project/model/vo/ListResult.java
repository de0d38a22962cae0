/* Stand-in for the framework's REST result with a list (not served). */
package com.calvatro.project.model.vo;

import java.util.List;

/**
 * 带列表数据（listObj）的返回
 */
public class ListResult<T> extends Result {

    private static final long serialVersionUID = 1L;

    private List<T> listObj;

    public ListResult() {
    }

    public ListResult(String code, String message, List<T> listObj) {
        super(code, message);
        this.listObj = listObj;
    }

    public static <T> ListResult<T> ok(List<T> list) {
        return new ListResult<>(SUCCESS_CODE, "成功", list);
    }

    public List<T> getListObj() {
        return listObj;
    }

    public void setListObj(List<T> listObj) {
        this.listObj = listObj;
    }
}
