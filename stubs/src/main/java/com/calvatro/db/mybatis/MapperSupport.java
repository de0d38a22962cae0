/* Stand-in helper of the framework's generic mapper (not served): builds the generic SQL and converts the rows. */
package com.calvatro.db.mybatis;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.util.value.ValueUtils;
import com.github.pagehelper.Page;
import org.springframework.beans.BeanUtils;
import org.springframework.core.ResolvableType;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * BaseJdbcMapper 与 OdyEntityService 共用的通用 SQL：由实体类（mapper 的第一个泛型参数）生成
 * SELECT/INSERT/UPDATE，字段名校验为表字段，所有值都以 #{pN} 参数传入。
 * 读操作自动附加 company_id = 当前公司（SystemContext 有值时）与 is_deleted = 0（查询自身选取或过滤 isDeleted 时不加）；
 * 查询结果（Map）就地转换为结果类，PageHelper 的 Page 保持为同一实例。
 */
public final class MapperSupport {

    private static final Map<Class<?>, Class<?>> MAPPER_ENTITIES = new ConcurrentHashMap<>();

    private static final String MAIN_ALIAS = "t";

    private static final String ID = "id";

    private static final String COMPANY_ID = "companyId";

    private static final String IS_DELETED = "isDeleted";

    private static final String CREATE_TIME = "createTime";

    private static final String UPDATE_TIME = "updateTime";

    private MapperSupport() {
    }

    // region 映射

    /**
     * mapper（代理实例或接口）对应的实体类：BaseJdbcMapper 的第一个泛型参数
     */
    public static Class<?> entityClass(Object mapper) {
        Class<?> type = mapper instanceof Class ? (Class<?>) mapper : mapper.getClass();
        return MAPPER_ENTITIES.computeIfAbsent(type, t -> {
            Class<?> entity = ResolvableType.forClass(t).as(BaseJdbcMapper.class).resolveGeneric(0);
            if (entity == null) {
                throw new IllegalStateException("无法确定 mapper 的实体类: " + t.getName());
            }
            return entity;
        });
    }

    /**
     * mapper 对应实体的表映射
     */
    public static EntityMeta meta(Object mapper) {
        return EntityMeta.of(entityClass(mapper));
    }

    // endregion

    // region 查询

    /**
     * 查询并把每行转换为 resultClass（实体、VO 或 Long/Integer 等单列类型）
     */
    public static <E> List<E> select(BaseJdbcMapper<?, ?> mapper, AbstractQueryFilterParam<?> q, Class<E> resultClass) {
        SqlStatement st = buildSelect(meta(mapper), q, resultClass, true, false);
        return convertRows(mapper.jdbcSelect(st), resultClass);
    }

    /**
     * 查询为 Map：withSelectAsAlias 时键为属性名，否则为列名
     */
    public static List<Map<String, Object>> selectMaps(BaseJdbcMapper<?, ?> mapper, QueryParam q) {
        SqlStatement st = buildSelect(meta(mapper), q, null, q.isSelectAsAlias(), false);
        return nonNullRows(mapper.jdbcSelect(st));
    }

    /**
     * 满足条件的行数
     */
    public static long count(BaseJdbcMapper<?, ?> mapper, AbstractQueryFilterParam<?> q) {
        SqlStatement st = buildSelect(meta(mapper), q, null, true, true);
        List<Map<String, Object>> rows = mapper.jdbcSelect(st);
        Object value = rows.isEmpty() || rows.get(0) == null ? null : firstValue(rows.get(0));
        return value == null ? 0L : ((Number) value).longValue();
    }

    /**
     * 执行给定的 SQL（其中以 #{key} 引用 args 的值），结果为 Map
     */
    public static List<Map<String, Object>> selectBySql(BaseJdbcMapper<?, ?> mapper, String sql, Map<?, ?> args) {
        SqlStatement st = new SqlStatement();
        if (args != null) {
            for (Map.Entry<?, ?> e : args.entrySet()) {
                st.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        st.append(sql);
        return nonNullRows(mapper.jdbcSelect(st));
    }

    private static SqlStatement buildSelect(EntityMeta meta, AbstractQueryFilterParam<?> q, Class<?> resultClass,
                                            boolean propertyLabels, boolean count) {
        SqlStatement st = new SqlStatement();
        String alias = MAIN_ALIAS;
        if (q instanceof EntityQueryParam && ((EntityQueryParam<?>) q).getAlias() != null) {
            alias = checkAlias(((EntityQueryParam<?>) q).getAlias());
        }
        QueryParam qp = q instanceof QueryParam ? (QueryParam) q : null;
        boolean distinct = qp != null && qp.isDistinct();
        String fromWhere = fromWhere(st, meta, alias, q, Collections.emptyList());
        if (count && !distinct) {
            return st.append("SELECT COUNT(*) AS total").append(fromWhere);
        }
        List<String> columns = new ArrayList<>();
        for (String property : selectedProperties(meta, qp, resultClass)) {
            columns.add(col(alias, meta, property) + (propertyLabels ? " AS " + quote(property) : ""));
        }
        String select = "SELECT " + (distinct ? "DISTINCT " : "") + String.join(", ", columns) + fromWhere;
        if (count) {
            return st.append("SELECT COUNT(*) AS total FROM (").append(select).append(") c");
        }
        st.append(select);
        if (qp != null && !qp.sortList().isEmpty()) {
            List<String> sorts = new ArrayList<>();
            for (Sort sort : qp.sortList()) {
                sorts.add(col(alias, meta, sort.getField()) + (sort.isAsc() ? " ASC" : " DESC"));
            }
            st.append(" ORDER BY ").append(String.join(", ", sorts));
        }
        return st;
    }

    /**
     * 查询的字段：指定的字段；否则结果类（非实体本身时）与表字段的交集；否则全部字段
     */
    private static List<String> selectedProperties(EntityMeta meta, QueryParam qp, Class<?> resultClass) {
        if (qp != null && !qp.selectList().isEmpty()) {
            return qp.selectList();
        }
        List<String> all = new ArrayList<>(meta.getColumns().keySet());
        if (resultClass == null || resultClass == meta.getType() || isSimple(resultClass)
                || Map.class.isAssignableFrom(resultClass)) {
            return all;
        }
        List<String> props = new ArrayList<>(all);
        props.retainAll(EntityMeta.properties(resultClass).keySet());
        return props.isEmpty() ? all : props;
    }

    /**
     * FROM … WHERE …：公司与未删除条件、自身条件、JOIN 与 EXISTS（递归）
     */
    private static String fromWhere(SqlStatement st, EntityMeta meta, String alias, AbstractQueryFilterParam<?> q,
                                    List<String> extraConditions) {
        StringBuilder from = new StringBuilder(" FROM ").append(quote(meta.getTable())).append(' ').append(alias);
        List<String> conditions = new ArrayList<>();
        // 查询自身选取或过滤 isDeleted 时（要看到已删除的行），不再附加未删除条件
        boolean ownDeleted = q.filters().stream().anyMatch(f -> IS_DELETED.equals(f.field))
                || q instanceof QueryParam && ((QueryParam) q).selectList().contains(IS_DELETED);
        scope(st, meta, alias, conditions, true, !ownDeleted);
        addFilters(st, meta, alias, q.filters(), conditions);
        if (q instanceof EntityQueryParam) {
            EntityQueryParam<?> eq = (EntityQueryParam<?>) q;
            for (EntityQueryParam.Relation r : eq.joinList()) {
                checkRelation(r);
                EntityQueryParam<?> other = r.other;
                if (!other.joinList().isEmpty() || !other.existsList().isEmpty()) {
                    throw new IllegalArgumentException("关联表不支持再嵌套 join/exists");
                }
                EntityMeta om = EntityMeta.of(other.getEntityClass());
                String oa = other.getAlias() == null ? st.newAlias() : checkAlias(other.getAlias());
                from.append(" INNER JOIN ").append(quote(om.getTable())).append(' ').append(oa)
                        .append(" ON ").append(col(oa, om, r.otherField)).append(" = ").append(col(alias, meta, r.myField));
                scope(st, om, oa, conditions, true, true);
                addFilters(st, om, oa, other.filters(), conditions);
            }
            for (EntityQueryParam.Relation r : eq.existsList()) {
                checkRelation(r);
                EntityQueryParam<?> sub = r.other;
                EntityMeta sm = EntityMeta.of(sub.getEntityClass());
                String sa = sub.getAlias() == null ? st.newAlias() : checkAlias(sub.getAlias());
                List<String> link = Collections.singletonList(col(sa, sm, r.otherField) + " = " + col(alias, meta, r.myField));
                conditions.add("EXISTS (SELECT 1" + fromWhere(st, sm, sa, sub, link) + ")");
            }
        }
        conditions.addAll(extraConditions);
        if (!conditions.isEmpty()) {
            from.append(" WHERE ").append(String.join(" AND ", conditions));
        }
        return from.toString();
    }

    private static void checkRelation(EntityQueryParam.Relation r) {
        if (r.myField == null || r.otherField == null) {
            throw new IllegalStateException("exists/join 缺少 on(本表字段, 对方字段)");
        }
    }

    /**
     * 公司与未删除条件
     */
    private static void scope(SqlStatement st, EntityMeta meta, String alias, List<String> conditions,
                              boolean company, boolean undeleted) {
        Long companyId = SystemContext.getCompanyId();
        if (company && companyId != null && meta.hasProperty(COMPANY_ID)) {
            conditions.add(col(alias, meta, COMPANY_ID) + " = " + st.param(companyId));
        }
        if (undeleted && meta.hasProperty(IS_DELETED)) {
            conditions.add(col(alias, meta, IS_DELETED) + " = 0");
        }
    }

    /**
     * 按顺序把条件、括号、OR 拼为一个（加括号的）条件
     */
    private static void addFilters(SqlStatement st, EntityMeta meta, String alias, List<Filter> filters,
                                   List<String> conditions) {
        StringBuilder sb = new StringBuilder();
        int depth = 0;
        boolean afterOperand = false;
        for (Filter f : filters) {
            switch (f.op) {
                case OR:
                    if (!afterOperand) {
                        throw new IllegalArgumentException("or() 前面没有条件");
                    }
                    sb.append(" OR ");
                    afterOperand = false;
                    break;
                case LEFT:
                    sb.append(afterOperand ? " AND (" : "(");
                    depth++;
                    afterOperand = false;
                    break;
                case RIGHT:
                    if (depth == 0) {
                        throw new IllegalArgumentException("rightBracket() 没有对应的 leftBracket()");
                    }
                    if (!afterOperand) {
                        if (sb.length() == 0 || sb.charAt(sb.length() - 1) != '(') {
                            throw new IllegalArgumentException("or() 后面没有条件");
                        }
                        sb.append("1 = 1");
                    }
                    sb.append(')');
                    depth--;
                    afterOperand = true;
                    break;
                default:
                    sb.append(afterOperand ? " AND " : "").append(condition(st, meta, alias, f));
                    afterOperand = true;
            }
        }
        if (depth != 0) {
            throw new IllegalArgumentException("leftBracket() 没有对应的 rightBracket()");
        }
        if (sb.length() > 0 && !afterOperand) {
            throw new IllegalArgumentException("or() 后面没有条件");
        }
        if (sb.length() > 0) {
            conditions.add("(" + sb + ")");
        }
    }

    private static String condition(SqlStatement st, EntityMeta meta, String alias, Filter f) {
        String column = col(alias, meta, f.field);
        switch (f.op) {
            case NVL:
            case NOT_NVL:
                return column + " " + f.op.sql;
            case IN:
                List<?> values = (List<?>) f.value;
                if (values.isEmpty()) {
                    return "1 = 0";
                }
                List<String> params = new ArrayList<>();
                for (Object v : values) {
                    params.add(st.param(columnValue(meta, f.field, v)));
                }
                return column + " IN (" + String.join(", ", params) + ")";
            case LIKE:
                return column + " LIKE " + st.param(f.value == null ? null : f.value.toString());
            default:
                return column + " " + f.op.sql + " " + st.param(columnValue(meta, f.field, f.value));
        }
    }

    // endregion

    // region 写入

    /**
     * 一条 INSERT 插入多行：未设 id 的生成 id，补 companyId（当前公司）、isDeleted=0、createTime/updateTime=now，
     * 补上的值写回实体；为 null 的列用表的默认值。返回各行 id（顺序同入参）。
     */
    public static Long[] insert(BaseJdbcMapper<?, ?> mapper, List<?> rows) {
        if (rows == null || rows.isEmpty()) {
            return new Long[0];
        }
        EntityMeta meta = meta(mapper);
        Date now = new Date();
        Long companyId = SystemContext.getCompanyId();
        Long[] ids = new Long[rows.size()];
        List<Map<String, Object>> valueRows = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            Object entity = rows.get(i);
            Map<String, Object> values = entityValues(meta, entity, null, false);
            fill(meta, entity, values, ID, nextId());
            fill(meta, entity, values, COMPANY_ID, companyId);
            fill(meta, entity, values, IS_DELETED, 0);
            fill(meta, entity, values, CREATE_TIME, now);
            fill(meta, entity, values, UPDATE_TIME, now);
            ids[i] = ValueUtils.convert(values.get(ID), Long.class);
            valueRows.add(values);
        }
        List<String> used = new ArrayList<>();
        for (String property : meta.getColumns().keySet()) {
            for (Map<String, Object> values : valueRows) {
                if (values.get(property) != null) {
                    used.add(property);
                    break;
                }
            }
        }
        SqlStatement st = new SqlStatement();
        List<String> columns = new ArrayList<>();
        for (String property : used) {
            columns.add(quote(meta.column(property)));
        }
        List<String> tuples = new ArrayList<>();
        for (Map<String, Object> values : valueRows) {
            List<String> params = new ArrayList<>();
            for (String property : used) {
                Object v = values.get(property);
                params.add(v == null ? "DEFAULT" : st.param(v));
            }
            tuples.add("(" + String.join(", ", params) + ")");
        }
        st.append("INSERT INTO ").append(quote(meta.getTable())).append(" (").append(String.join(", ", columns))
                .append(") VALUES ").append(String.join(", ", tuples));
        mapper.jdbcInsert(st);
        return ids;
    }

    private static Long nextId() {
        try {
            return SEQUtil.getUUID();
        } catch (Exception e) {
            throw new IllegalStateException("生成 ID 失败", e);
        }
    }

    /**
     * 属性为空时补值，并写回实体（实体有该属性时）
     */
    private static void fill(EntityMeta meta, Object entity, Map<String, Object> values, String property, Object value) {
        if (value == null || !meta.hasProperty(property) || values.get(property) != null) {
            return;
        }
        Object converted = columnValue(meta, property, value);
        values.put(property, converted);
        writeProperty(entity, property, converted, false);
    }

    /**
     * 按条件更新：values 为 属性 → 值（可为 null），自动加 updateTime=now（未指定时）；
     * company/undeleted 为 true 时附加当前公司、未删除条件。values 为空时不执行，返回 0。
     */
    public static int update(BaseJdbcMapper<?, ?> mapper, Map<String, Object> values, AbstractQueryFilterParam<?> where,
                             boolean company, boolean undeleted) {
        if (values.isEmpty()) {
            return 0;
        }
        EntityMeta meta = meta(mapper);
        Map<String, Object> sets = new LinkedHashMap<>(values);
        if (meta.hasProperty(UPDATE_TIME) && !sets.containsKey(UPDATE_TIME)) {
            sets.put(UPDATE_TIME, new Date());
        }
        SqlStatement st = new SqlStatement();
        List<String> assignments = new ArrayList<>();
        for (Map.Entry<String, Object> e : sets.entrySet()) {
            assignments.add(col(null, meta, e.getKey()) + " = " + st.param(columnValue(meta, e.getKey(), e.getValue())));
        }
        List<String> conditions = new ArrayList<>();
        scope(st, meta, null, conditions, company, undeleted);
        if (where != null) {
            addFilters(st, meta, null, where.filters(), conditions);
        }
        st.append("UPDATE ").append(quote(meta.getTable())).append(" SET ").append(String.join(", ", assignments));
        if (!conditions.isEmpty()) {
            st.append(" WHERE ").append(String.join(" AND ", conditions));
        }
        return mapper.jdbcUpdate(st);
    }

    /**
     * 用实体的值更新（限当前公司）：fields 为 null 时写实体的全部表字段（skipNull 时跳过 null，
     * 且不写 id、companyId、createTime，updateTime 取当前时间），否则只写 fields（含 null）；excludes 不写；条件为 where。
     */
    public static int updateEntity(BaseJdbcMapper<?, ?> mapper, Object entity, Collection<String> fields, boolean skipNull,
                                   Collection<String> excludes, AbstractQueryFilterParam<?> where) {
        EntityMeta meta = meta(mapper);
        Map<String, Object> values = entityValues(meta, entity, fields, skipNull);
        if (fields == null) {
            values.remove(ID);
            values.remove(COMPANY_ID);
            values.remove(CREATE_TIME);
            values.remove(UPDATE_TIME);
        }
        if (excludes != null) {
            values.keySet().removeAll(excludes);
        }
        return update(mapper, values, where, true, false);
    }

    /**
     * 以实体的 eqFields 字段值作为相等条件
     */
    public static WhereParam eqWhere(Object entity, Collection<String> eqFields) {
        if (eqFields == null || eqFields.isEmpty()) {
            throw new IllegalArgumentException("缺少匹配字段");
        }
        WhereParam where = new WhereParam();
        for (String field : eqFields) {
            where.eq(field, readProperty(entity, field));
        }
        return where;
    }

    /**
     * 实体中属于表字段的属性值（已转换为实体类字段类型）
     */
    private static Map<String, Object> entityValues(EntityMeta meta, Object entity, Collection<String> fields, boolean skipNull) {
        Map<String, Object> values = new LinkedHashMap<>();
        Collection<String> properties = fields;
        if (properties == null) {
            properties = new ArrayList<>(entity instanceof Map ? ((Map<?, ?>) entity).keySet().stream().map(String::valueOf)
                    .collect(java.util.stream.Collectors.toList()) : EntityMeta.properties(entity.getClass()).keySet());
            properties.retainAll(meta.getColumns().keySet());
        }
        for (String property : properties) {
            meta.column(property);
            Object value = readProperty(entity, property);
            if (value == null && skipNull) {
                continue;
            }
            values.put(property, columnValue(meta, property, value));
        }
        return values;
    }

    // endregion

    // region 转换

    /**
     * 值转换为实体字段的类型，无法转换时原样返回
     */
    private static Object columnValue(EntityMeta meta, String property, Object value) {
        if (value == null) {
            return null;
        }
        try {
            return ValueUtils.convert(value, meta.propertyType(property));
        } catch (RuntimeException e) {
            return value;
        }
    }

    /**
     * 就地把每行转换为 resultClass（list.set），保持 PageHelper 的 Page 实例
     */
    @SuppressWarnings("unchecked")
    static <E> List<E> convertRows(List<Map<String, Object>> rows, Class<E> resultClass) {
        List<Object> list = (List<Object>) (List<?>) rows;
        for (int i = 0; i < list.size(); i++) {
            list.set(i, toResult((Map<String, Object>) list.get(i), resultClass));
        }
        return (List<E>) list;
    }

    private static List<Map<String, Object>> nonNullRows(List<Map<String, Object>> rows) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == null) {
                rows.set(i, new HashMap<>());
            }
        }
        return rows;
    }

    private static Object toResult(Map<String, Object> row, Class<?> resultClass) {
        if (isSimple(resultClass)) {
            return row == null ? null : ValueUtils.convert(firstValue(row), resultClass);
        }
        if (Map.class.isAssignableFrom(resultClass)) {
            return row == null ? new HashMap<>() : row;
        }
        Object bean = BeanUtils.instantiateClass(resultClass);
        if (row != null) {
            for (Map.Entry<String, Object> e : row.entrySet()) {
                writeProperty(bean, e.getKey(), e.getValue(), false);
            }
        }
        return bean;
    }

    private static Object firstValue(Map<String, Object> row) {
        return row.isEmpty() ? null : row.values().iterator().next();
    }

    private static boolean isSimple(Class<?> type) {
        return type.isPrimitive() || Number.class.isAssignableFrom(type) || type == String.class
                || type == Boolean.class || Date.class.isAssignableFrom(type) || type.isEnum();
    }

    /**
     * 读属性：getter 优先，其次字段；Map 取键。没有该属性时抛 IllegalArgumentException
     */
    public static Object readProperty(Object bean, String property) {
        if (bean instanceof Map) {
            return ((Map<?, ?>) bean).get(property);
        }
        PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(bean.getClass(), property);
        try {
            if (pd != null && pd.getReadMethod() != null) {
                Method read = pd.getReadMethod();
                read.setAccessible(true);
                return read.invoke(bean);
            }
            Field field = EntityMeta.properties(bean.getClass()).get(property);
            if (field == null) {
                throw new IllegalArgumentException(bean.getClass().getSimpleName() + " 没有属性: " + property);
            }
            return field.get(bean);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("读取属性失败: " + property, e);
        }
    }

    /**
     * 写属性（值转换为属性类型）：setter 优先，其次字段；没有该属性时 strict 抛异常，否则忽略
     */
    public static void writeProperty(Object bean, String property, Object value, boolean strict) {
        if (bean instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) bean;
            map.put(property, value);
            return;
        }
        PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(bean.getClass(), property);
        try {
            if (pd != null && pd.getWriteMethod() != null) {
                Method write = pd.getWriteMethod();
                write.setAccessible(true);
                write.invoke(bean, ValueUtils.convert(value, write.getParameterTypes()[0]));
                return;
            }
            Field field = EntityMeta.properties(bean.getClass()).get(property);
            if (field != null) {
                field.set(bean, ValueUtils.convert(value, field.getType()));
            } else if (strict) {
                throw new IllegalArgumentException(bean.getClass().getSimpleName() + " 没有属性: " + property);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("写入属性失败: " + property, e);
        }
    }

    // endregion

    // region SQL 片段

    private static String col(String alias, EntityMeta meta, String property) {
        return (alias == null ? "" : alias + ".") + quote(meta.column(property));
    }

    private static String quote(String identifier) {
        return "`" + identifier + "`";
    }

    private static String checkAlias(String alias) {
        if (!EntityMeta.IDENTIFIER.matcher(alias).matches()) {
            throw new IllegalArgumentException("表别名不合法: " + alias);
        }
        return alias;
    }

    // endregion

    /**
     * 总行数：PageHelper 分页并计数时为 Page 的 total，否则为行数
     */
    public static long total(List<?> rows) {
        if (rows instanceof Page && ((Page<?>) rows).getTotal() >= 0) {
            return ((Page<?>) rows).getTotal();
        }
        return rows.size();
    }
}
