/* Stand-in for the framework's query parameter (not served): filters, selected fields, sorts. */
package com.calvatro.db.mybatis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 查询参数：过滤条件、查询字段（为空时查全部字段）、排序、去重；
 * withSelectAsAlias 时 listForMap 的键为属性名，否则为列名。
 */
public class QueryParam extends AbstractQueryFilterParam<QueryParam> {

    private final List<String> selects = new ArrayList<>();

    private final List<Sort> sorts = new ArrayList<>();

    private boolean distinct;

    private boolean selectAsAlias;

    public QueryParam(String... selectFields) {
        if (selectFields != null) {
            selects.addAll(Arrays.asList(selectFields));
        }
    }

    List<String> selectList() {
        return selects;
    }

    List<Sort> sortList() {
        return sorts;
    }

    boolean isDistinct() {
        return distinct;
    }

    boolean isSelectAsAlias() {
        return selectAsAlias;
    }

    /**
     * 追加查询字段
     */
    public QueryParam selects(String... fields) {
        selects.addAll(Arrays.asList(fields));
        return this;
    }

    /**
     * 查询全部字段（清除已指定的字段）
     */
    public QueryParam selectAll() {
        selects.clear();
        return this;
    }

    public QueryParam distinct() {
        distinct = true;
        return this;
    }

    public QueryParam withSelectAsAlias() {
        selectAsAlias = true;
        return this;
    }

    public QueryParam asc(String field) {
        sorts.add(new Sort(field, true));
        return this;
    }

    public QueryParam desc(String field) {
        sorts.add(new Sort(field, false));
        return this;
    }
}
