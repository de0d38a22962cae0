/* Stand-in for the framework's page holder (not served): a page of rows and the total count. */
package com.calvatro.page;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据：total 为总行数，listObj 为当前页
 */
public class PageResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private int total;

    private List<T> listObj;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getListObj() {
        return listObj;
    }

    public void setListObj(List<T> listObj) {
        this.listObj = listObj;
    }
}
