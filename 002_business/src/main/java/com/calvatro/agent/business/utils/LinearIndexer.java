/*
 * Builds short index tokens from an object's properties. The object is converted to a fastjson
 * tree, and each top-level property name is abbreviated to the first letters of its words. That
 * abbreviation is joined with the last four characters of each qualifying value. Abbreviations are
 * cached in a concurrent map shared by all callers.
 */
package com.calvatro.agent.business.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LinearIndexer {

    private static final Logger LOGGER = LoggerFactory.getLogger(LinearIndexer.class);

    /**
     * 为指定对象建立缩短情形下的索引。
     * 每一单元表达“缩短键+值的末4位”，仅整数、字符串（含其集合）且长度不少于4的值会转为索引
     */
    public static List<String> shortens(Object object) {
        if (object == null) {
            return Collections.emptyList();
        }

        List<String> list = new ArrayList<>();

        try {
            // Only a JSONObject yields tokens; arrays and scalars give an empty list, and a
            // failure is logged, returning whatever was collected before it.
            Object json = JSON.toJSON(object);

            if (json instanceof JSONObject) {
                JSONObject entity = (JSONObject) json;

                entity.entrySet().forEach(e -> kv(e.getKey(), e.getValue(), list));
            }

        } catch (Exception e) {
            LOGGER.error("为对象建立索引失败", e);
        }

        return list;
    }

    static void kv(String key, Object value, List<String> collector) {
        // For example, key orderCode with value 123456789 yields oc6789.
        if (value instanceof Integer ||
                value instanceof Long ||
                value instanceof BigInteger ||
                value instanceof CharSequence) {
            /**
             * 必须 {@link #toString}，切勿 {@link Number#intValue}、{@link Number#longValue} 等，
             * 否则会出现丢失精度的问题
             */
            String str = value.toString();
            // Values shorter than four characters, such as 42, produce no token.
            if (str.length() >= 4) {
                collector.add(
                        shorten(key) + str.substring(str.length() - 4, str.length())
                );
            }
        } else
            if (value instanceof Collection) {
            // Collection elements are indexed one by one under the same key; nested objects and
            // maps are skipped.
            for (Object v : (Collection<?>) value) {
                kv(key, v, collector);
            }
        }
    }

    /**
     * 匹配 (-, _, 小驼峰)
     */
    private static final Pattern SPLITER = Pattern.compile("(-|_|[a-z][A-Z])");

    /**
     * 字段缩短映射关系，同时起到了“缓存”的作用
     */
    private static final Map<String, String> SHORTENS = new ConcurrentHashMap<>();

    /**
     * 缩短属性名称，取各单词首字母。示例：followCollieryOn 缩短为 fco
     *
     */
    public static String shorten(String proptertyName) {
        Objects.requireNonNull(proptertyName);

        // computeIfAbsent runs the abbreviation once per name, and an uppercase letter not
        // preceded by a lowercase one starts no new word.
        return SHORTENS.computeIfAbsent(
                proptertyName,
                k -> {
                    Matcher m = SPLITER.matcher(k);
                    StringBuffer buf = new StringBuffer();
                    while (m.find()) {
                        String spliter = m.group();
                        if (spliter.length() == 2) {
                            // A case boundary such as wC becomes w_C, so followCollieryOn turns
                            // into follow_Colliery_On before lowering and splitting.
                            m.appendReplacement(buf, spliter.charAt(0) + "_" + spliter.charAt(1));
                        } else {
                            m.appendReplacement(buf, "_");
                        }
                    }
                    m.appendTail(buf);

                    // Each word contributes its first letter. Empty words, from a leading or
                    // doubled separator, are skipped.
                    return Stream.of(buf.toString().trim().toLowerCase().split("_"))
                            .filter(w -> !w.isEmpty())
                            .map(w -> w.substring(0, 1))
                            .collect(Collectors.joining());
                }
        );
    }
}
