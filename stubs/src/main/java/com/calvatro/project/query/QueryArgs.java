/* Stand-in for the framework's query arguments (not served): the JSON filters of a list request. */
package com.calvatro.project.query;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 查询参数：filters 为 {字段: 值 | [值…]}，列表值表示 IN；converter 指定按 LIKE 匹配的字段
 */
public class QueryArgs implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, Object> filters = new LinkedHashMap<>();

    @JsonIgnore
    private final Converter converter = new Converter();

    public Map<String, Object> getFilters() {
        return filters;
    }

    public void setFilters(Map<String, Object> filters) {
        this.filters = filters;
    }

    /**
     * 过滤条件的转换设置
     */
    @JsonIgnore
    public Converter getConverter() {
        return converter;
    }

    /**
     * 过滤条件的转换设置：哪些字段按 LIKE（部分匹配）
     */
    public static class Converter implements Serializable {

        private static final long serialVersionUID = 1L;

        private final Set<String> likeKeys = new LinkedHashSet<>();

        public Converter withLikeKeys(String... keys) {
            likeKeys.addAll(Arrays.asList(keys));
            return this;
        }

        public Set<String> getLikeKeys() {
            return likeKeys;
        }
    }
}
