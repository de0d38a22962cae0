/* Stand-in for the framework's query builder from request arguments (not served). */
package com.calvatro.project.query;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.Sort;
import com.calvatro.project.support.base.db.Q;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 由 QueryArgs 的 filters（及 PageQueryArgs 的 sorts）生成查询参数：
 * 只用 allowedKeys 中的键（未给出时全部键），忽略 ignore 的键与值为 null、空白字符串的键；
 * 列表或数组值为 IN，LIKE 键（本构建器与 args.getConverter() 指定的）为包含匹配，其余为相等。
 */
public class QueryParamBuilder {

    private final QueryArgs args;

    private final Set<String> allowedKeys;

    private final Set<String> ignoreKeys = new HashSet<>();

    private final Set<String> likeKeys = new HashSet<>();

    public QueryParamBuilder(QueryArgs args, String... allowedKeys) {
        this.args = args;
        this.allowedKeys = new HashSet<>(Arrays.asList(allowedKeys));
    }

    public QueryParamBuilder ignore(String... keys) {
        ignoreKeys.addAll(Arrays.asList(keys));
        return this;
    }

    public QueryParamBuilder withLikeKeys(String... keys) {
        likeKeys.addAll(Arrays.asList(keys));
        return this;
    }

    /**
     * 生成查询参数（查全部字段）
     */
    public QueryParam buildQueryParam() {
        return apply(new Q());
    }

    /**
     * 把条件与排序加到给定的实体查询参数上并返回它
     */
    public <T> EntityQueryParam<T> buildParam(EntityQueryParam<T> q) {
        return apply(q);
    }

    private <P extends QueryParam> P apply(P q) {
        Map<String, Object> filters = args == null ? null : args.getFilters();
        if (filters != null) {
            Set<String> likes = new HashSet<>(likeKeys);
            likes.addAll(args.getConverter().getLikeKeys());
            for (Map.Entry<String, Object> e : filters.entrySet()) {
                String key = e.getKey();
                Object value = e.getValue();
                if ((!allowedKeys.isEmpty() && !allowedKeys.contains(key)) || ignoreKeys.contains(key)
                        || value == null || (value instanceof String && ((String) value).trim().isEmpty())) {
                    continue;
                }
                addFilter(q, key, value, likes.contains(key));
            }
        }
        if (args instanceof PageQueryArgs && ((PageQueryArgs) args).getSorts() != null) {
            for (Sort sort : ((PageQueryArgs) args).getSorts()) {
                if (sort != null && sort.getField() != null && !sort.getField().trim().isEmpty()) {
                    if (sort.isAsc()) {
                        q.asc(sort.getField());
                    } else {
                        q.desc(sort.getField());
                    }
                }
            }
        }
        return q;
    }

    private static void addFilter(AbstractQueryFilterParam<?> q, String key, Object value, boolean like) {
        if (value instanceof Collection) {
            q.in(key, (Collection<?>) value);
        } else if (value instanceof Object[]) {
            q.in(key, (Object[]) value);
        } else if (like) {
            q.like(key, "%" + escapeLike(value.toString()) + "%");
        } else {
            q.eq(key, value);
        }
    }

    /**
     * 转义 LIKE 的通配符，使输入按字面匹配
     */
    private static String escapeLike(String text) {
        return text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }
}
