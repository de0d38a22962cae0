/* Stand-in for the framework's generic mapper (not served): generic SQL of a PO table through MyBatis providers. */
package com.calvatro.db.mybatis;

import com.calvatro.project.support.base.db.U;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;

import java.util.List;
import java.util.Map;

/**
 * 通用 mapper：XxxMapper extends BaseJdbcMapper&lt;XxxPO, Long&gt; 即得到对 XxxPO 表的通用读写。
 * SQL 由 {@link MapperSupport} 按实体类生成，经 MyBatis 的 provider 注解执行（值均为 #{} 参数），
 * 因此 PageHelper 分页对这些查询有效。读操作只查当前公司、未删除的行。
 *
 * @param <T>  实体（PO）类型
 * @param <ID> 主键类型
 */
public interface BaseJdbcMapper<T, ID> {

    /**
     * 执行生成的查询（内部使用）
     */
    @SelectProvider(type = SqlStatementProvider.class, method = "provide")
    List<Map<String, Object>> jdbcSelect(SqlStatement statement);

    /**
     * 执行生成的更新（内部使用）
     */
    @UpdateProvider(type = SqlStatementProvider.class, method = "provide")
    int jdbcUpdate(SqlStatement statement);

    /**
     * 执行生成的插入（内部使用）
     */
    @InsertProvider(type = SqlStatementProvider.class, method = "provide")
    int jdbcInsert(SqlStatement statement);

    /**
     * 查询实体列表
     */
    @SuppressWarnings("unchecked")
    default List<T> list(AbstractQueryFilterParam<?> q) {
        return MapperSupport.select(this, q, (Class<T>) MapperSupport.entityClass(this));
    }

    /**
     * 查询一个实体，没有时为 null
     */
    default T get(QueryParam q) {
        List<T> list = list(q);
        return list.isEmpty() ? null : list.get(0);
    }

    default Integer count(QueryParam q) {
        return (int) MapperSupport.count(this, q);
    }

    /**
     * 第一行第一列（整数），没有时为 null
     */
    default Integer getForInteger(QueryParam q) {
        List<Integer> list = MapperSupport.select(this, q, Integer.class);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 单列（Long）列表
     */
    default List<Long> listForLong(QueryParam q) {
        return MapperSupport.select(this, q, Long.class);
    }

    /**
     * Map 列表：withSelectAsAlias 时键为属性名，否则为列名
     */
    default List<Map<String, Object>> listForMap(QueryParam q) {
        return MapperSupport.selectMaps(this, q);
    }

    /**
     * 查询并转换为 q 的结果类；主表为本 mapper 的实体表
     */
    @SuppressWarnings("unchecked")
    default <E> List<E> listForEntity(EntityQueryParam<E> q) {
        return MapperSupport.select(this, q, (Class<E>) q.getResultClass());
    }

    /**
     * 执行给定的查询 SQL，其中以 #{key} 引用 args 的值
     */
    default List<Map<String, Object>> listMapBySql(String sql, Map<?, ?> args) {
        return MapperSupport.selectBySql(this, sql, args);
    }

    /**
     * 用实体的值按 u 的条件更新（限当前公司）；u 的 ignoreNull 为 true 时跳过 null 字段
     */
    default int update(U u) {
        return MapperSupport.updateEntity(this, u.getEntity(), null, u.isIgnoreNull(), null, u);
    }

    /**
     * 按条件更新指定字段
     */
    default int updateField(UpdateFieldParam p) {
        boolean scoped = p.isFilterCompanyIdAndUndeleted();
        return MapperSupport.update(this, p.values(), p, scoped, scoped);
    }

    /**
     * 一条语句批量插入，生成并写回 id
     */
    default int batchAddByJdbc(BatchInsertParam p) {
        return MapperSupport.insert(this, p.rows()).length;
    }

    /**
     * 逐行按匹配字段更新指定字段（限当前公司）
     */
    default int batchUpdateByJdbc(BatchUpdateParam p) {
        if (p.updateFields().isEmpty()) {
            throw new IllegalArgumentException("缺少更新字段");
        }
        int count = 0;
        for (Object row : p.rows()) {
            count += MapperSupport.updateEntity(this, row, p.updateFields(), false, null,
                    MapperSupport.eqWhere(row, p.eqFields()));
        }
        return count;
    }
}
