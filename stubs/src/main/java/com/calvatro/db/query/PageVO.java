/* Stand-in for the framework's page value object (not served): one page of rows and the total count. */
package com.calvatro.db.query;

import java.io.Serializable;
import java.util.List;

/**
 * 分页结果：当前页数据与总行数
 */
public class PageVO<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<T> list;

    private final long total;

    public PageVO(List<T> list, long total) {
        this.list = list;
        this.total = total;
    }

    public List<T> getList() {
        return list;
    }

    public long getTotal() {
        return total;
    }
}
