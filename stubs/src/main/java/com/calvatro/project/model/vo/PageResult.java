/* Stand-in for the framework's REST result with one page (not served). */
package com.calvatro.project.model.vo;

import com.calvatro.db.query.PageVO;

/**
 * 分页返回：total 为总行数，listObj 为当前页
 */
public class PageResult<T> extends ListResult<T> {

    private static final long serialVersionUID = 1L;

    private long total;

    public PageResult() {
    }

    public static <T> PageResult<T> ok(PageVO<T> page) {
        PageResult<T> result = new PageResult<>();
        result.setCode(SUCCESS_CODE);
        result.setMessage("成功");
        result.setListObj(page.getList());
        result.setTotal(page.getTotal());
        return result;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
