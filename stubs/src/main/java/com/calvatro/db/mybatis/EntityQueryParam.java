/* Stand-in for the framework's entity query parameter (not served): result class, alias, EXISTS and JOIN. */
package com.calvatro.db.mybatis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 按实体类查询的参数：结果转换为 resultClass（默认为构造时的类）；可带表别名，
 * 可用 exists(子查询).on(本表字段, 子表字段) 与 join(其他表).on(本表字段, 其他表字段) 关联。
 * 在 mapper 上查询时，主表总是 mapper 的实体表；子查询、关联表取各自的实体类。
 *
 * @param <T> 结果类型
 */
public class EntityQueryParam<T> extends QueryParam {

    private final Class<?> entityClass;

    private final String alias;

    private Class<?> resultClass;

    private final List<Relation> joins = new ArrayList<>();

    private final List<Relation> exists = new ArrayList<>();

    public EntityQueryParam(Class<T> entityClass) {
        this(entityClass, null);
    }

    public EntityQueryParam(Class<T> entityClass, String alias) {
        this.entityClass = entityClass;
        this.alias = alias;
        this.resultClass = entityClass;
    }

    Class<?> getEntityClass() {
        return entityClass;
    }

    String getAlias() {
        return alias;
    }

    Class<?> getResultClass() {
        return resultClass;
    }

    List<Relation> joinList() {
        return joins;
    }

    List<Relation> existsList() {
        return exists;
    }

    /**
     * 结果转换为指定类
     */
    @SuppressWarnings("unchecked")
    public <R> EntityQueryParam<R> withResultClass(Class<R> resultClass) {
        this.resultClass = resultClass;
        return (EntityQueryParam<R>) this;
    }

    /**
     * 加 EXISTS 子查询，须再调用 on(本表字段, 子查询表字段)
     */
    public Relation exists(EntityQueryParam<?> sub) {
        Relation r = new Relation(this, sub);
        exists.add(r);
        return r;
    }

    /**
     * 内连接另一表，须再调用 on(本表字段, 另一表字段)
     */
    public Relation join(EntityQueryParam<?> other) {
        Relation r = new Relation(this, other);
        joins.add(r);
        return r;
    }

    @Override
    public EntityQueryParam<T> eq(String field, Object value) {
        super.eq(field, value);
        return this;
    }

    @Override
    public EntityQueryParam<T> gt(String field, Object value) {
        super.gt(field, value);
        return this;
    }

    @Override
    public EntityQueryParam<T> lt(String field, Object value) {
        super.lt(field, value);
        return this;
    }

    @Override
    public EntityQueryParam<T> in(String field, Collection<?> values) {
        super.in(field, values);
        return this;
    }

    @Override
    public EntityQueryParam<T> in(String field, Object[] values) {
        super.in(field, values);
        return this;
    }

    @Override
    public EntityQueryParam<T> leftBracket() {
        super.leftBracket();
        return this;
    }

    @Override
    public EntityQueryParam<T> or() {
        super.or();
        return this;
    }

    @Override
    public EntityQueryParam<T> rightBracket() {
        super.rightBracket();
        return this;
    }

    @Override
    public EntityQueryParam<T> selects(String... fields) {
        super.selects(fields);
        return this;
    }

    @Override
    public EntityQueryParam<T> distinct() {
        super.distinct();
        return this;
    }

    @Override
    public EntityQueryParam<T> asc(String field) {
        super.asc(field);
        return this;
    }

    @Override
    public EntityQueryParam<T> desc(String field) {
        super.desc(field);
        return this;
    }

    /**
     * EXISTS 或 JOIN 的关联条件：本表字段 = 对方表字段
     */
    public static class Relation {

        private final EntityQueryParam<?> owner;

        final EntityQueryParam<?> other;

        String myField;

        String otherField;

        Relation(EntityQueryParam<?> owner, EntityQueryParam<?> other) {
            this.owner = owner;
            this.other = other;
        }

        public EntityQueryParam<?> on(String myField, String otherField) {
            this.myField = myField;
            this.otherField = otherField;
            return owner;
        }
    }
}
