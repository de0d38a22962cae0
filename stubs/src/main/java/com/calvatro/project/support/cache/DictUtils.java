/* Stand-in for the framework's dictionary cache (not served): dictionaries read from classpath dict.json. */
package com.calvatro.project.support.cache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calvatro.project.support.config.code.Code;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据字典。字典文件为类路径下的 dict.json：{"字典名": [{"code": "1", "name": "名称"}, ...]}
 */
public final class DictUtils {

    /** 字典文件 */
    public static final String DICT_FILE = "dict.json";

    private static volatile Map<String, List<Code>> dicts;

    private DictUtils() {
    }

    /**
     * 按编码取名称；字典或编码不存在（含 null）时返回 null
     */
    public static String getName(String dict, Object code) {
        if (code == null) {
            return null;
        }
        String c = String.valueOf(code);
        for (Code item : getCodes(dict)) {
            if (item.getCode().equals(c)) {
                return item.getName();
            }
        }
        return null;
    }

    /**
     * 按名称取编码。The value is first matched against the names; when no name matches it is
     * taken as a key (a code) and that entry's text is returned, which is how the level rules
     * fill a level's name from its number. 都不匹配返回 null
     */
    public static String getCode(String dict, Object nameOrKey) {
        if (nameOrKey == null) {
            return null;
        }
        String value = String.valueOf(nameOrKey);
        for (Code item : getCodes(dict)) {
            if (item.getName().equals(value)) {
                return item.getCode();
            }
        }
        return getName(dict, value);
    }

    /**
     * 字典的全部项（按文件中的顺序，返回副本）；字典不存在返回空列表。ConfigManager 由此取数
     */
    public static List<Code> getCodes(String dict) {
        List<Code> items = load().get(dict);
        List<Code> copy = new ArrayList<>();
        if (items != null) {
            for (Code item : items) {
                copy.add(new Code(item.getCode(), item.getName()));
            }
        }
        return copy;
    }

    private static Map<String, List<Code>> load() {
        if (dicts == null) {
            synchronized (DictUtils.class) {
                if (dicts == null) {
                    try (InputStream in = DictUtils.class.getClassLoader().getResourceAsStream(DICT_FILE)) {
                        if (in == null) {
                            throw new IllegalStateException("类路径下没有字典文件 missing classpath resource " + DICT_FILE);
                        }
                        Map<String, List<Code>> read = JSON.parseObject(in, new TypeReference<LinkedHashMap<String, List<Code>>>() {
                        }.getType());
                        dicts = Collections.unmodifiableMap(read);
                    } catch (IOException e) {
                        throw new IllegalStateException("字典文件读取失败 cannot read " + DICT_FILE, e);
                    }
                }
            }
        }
        return dicts;
    }
}
