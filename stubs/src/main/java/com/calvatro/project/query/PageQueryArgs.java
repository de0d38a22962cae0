/* Stand-in for the framework's page query arguments (not served): {page, limit, filters, sorts:[{field, asc}]}. */
package com.calvatro.project.query;

import com.calvatro.db.mybatis.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页查询参数：page 从 1 开始（默认 1），limit 默认 10，sorts 为 [{field, asc}]
 */
public class PageQueryArgs extends QueryArgs {

    private static final long serialVersionUID = 1L;

    private static final int DEFAULT_LIMIT = 10;

    private Integer page = 1;

    private Integer limit = DEFAULT_LIMIT;

    private List<Sort> sorts = new ArrayList<>();

    public int getPage() {
        return page == null || page < 1 ? 1 : page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public int getLimit() {
        return limit == null || limit < 1 ? DEFAULT_LIMIT : limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public List<Sort> getSorts() {
        return sorts;
    }

    public void setSorts(List<Sort> sorts) {
        this.sorts = sorts;
    }

    /**
     * 以该排序替换已有排序
     */
    public PageQueryArgs withSort(Sort sort) {
        sorts = new ArrayList<>();
        sorts.add(sort);
        return this;
    }
}
