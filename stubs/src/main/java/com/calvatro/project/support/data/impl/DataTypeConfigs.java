/* Stand-in helper of the data import/export stand-in (not served): reads the per-type JSON data files. */
package com.calvatro.project.support.data.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.util.StreamUtils;

/**
 * 读取导入/导出类型配置文件（JSON，键为类型名），保持字段顺序
 */
public final class DataTypeConfigs {

    private DataTypeConfigs() {
    }

    /**
     * 返回配置文件中某类型的配置；文件或类型不存在时抛出 IllegalStateException
     */
    public static JSONObject load(ResourceLoader loader, String location, String type) {
        Resource resource = loader.getResource(location);
        try (InputStream in = resource.getInputStream()) {
            String text = StreamUtils.copyToString(in, StandardCharsets.UTF_8);
            JSONObject all = JSON.parseObject(text, Feature.OrderedField);
            JSONObject cfg = all.getJSONObject(type);
            if (cfg == null) {
                throw new IllegalStateException("类型未配置 / type not configured: " + type + " in " + location);
            }
            return cfg;
        } catch (IOException e) {
            throw new IllegalStateException("配置文件无法读取 / cannot read " + location, e);
        }
    }
}
