/* Stand-in for the framework's filter builder base (not served): chainable WHERE conditions. */
package com.calvatro.db.mybatis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 可链式添加过滤条件的参数基类；条件之间默认 AND，or() 之后为 OR，leftBracket/rightBracket 分组。
 * 字段名为实体属性名（驼峰），生成 SQL 时校验为表字段，值一律以参数传入。
 *
 * @param <T> 链式方法返回的自身类型
 */
public abstract class AbstractQueryFilterParam<T extends AbstractQueryFilterParam<T>> {

    private final List<Filter> filters = new ArrayList<>();

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    List<Filter> filters() {
        return filters;
    }

    protected T add(Filter filter) {
        filters.add(filter);
        return self();
    }

    public T eq(String field, Object value) {
        return add(new Filter(field, Filter.Op.EQ, value));
    }

    public T neq(String field, Object value) {
        return add(new Filter(field, Filter.Op.NEQ, value));
    }

    public T gt(String field, Object value) {
        return add(new Filter(field, Filter.Op.GT, value));
    }

    public T gte(String field, Object value) {
        return add(new Filter(field, Filter.Op.GTE, value));
    }

    public T lt(String field, Object value) {
        return add(new Filter(field, Filter.Op.LT, value));
    }

    public T lte(String field, Object value) {
        return add(new Filter(field, Filter.Op.LTE, value));
    }

    /**
     * 字段在集合中；空集合不匹配任何行
     */
    public T in(String field, Collection<?> values) {
        return add(new Filter(field, Filter.Op.IN, values == null ? new ArrayList<>() : new ArrayList<>(values)));
    }

    /**
     * 字段在数组中；空数组不匹配任何行
     */
    public T in(String field, Object[] values) {
        return add(new Filter(field, Filter.Op.IN, values == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(values))));
    }

    /**
     * LIKE 匹配，通配符由调用方给出
     */
    public T like(String field, String pattern) {
        return add(new Filter(field, Filter.Op.LIKE, pattern));
    }

    /**
     * 字段非空（IS NOT NULL）
     */
    public T notNvl(String field) {
        return add(new Filter(field, Filter.Op.NOT_NVL, null));
    }

    /**
     * 字段为空（IS NULL）
     */
    public T nvl(String field) {
        return add(new Filter(field, Filter.Op.NVL, null));
    }

    public T leftBracket() {
        return add(new Filter(null, Filter.Op.LEFT, null));
    }

    /**
     * 下一个条件（或括号）与前面以 OR 连接
     */
    public T or() {
        return add(new Filter(null, Filter.Op.OR, null));
    }

    public T rightBracket() {
        return add(new Filter(null, Filter.Op.RIGHT, null));
    }
}
