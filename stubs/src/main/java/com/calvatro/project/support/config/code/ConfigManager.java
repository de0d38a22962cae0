/* Stand-in for the framework's config manager (not served): dictionaries from dict.json, company from SystemContext. */
package com.calvatro.project.support.config.code;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.project.support.cache.DictUtils;
import org.springframework.stereotype.Component;

import java.util.List;

/**
 * 配置（字典）管理
 */
@Component
public class ConfigManager {

    /**
     * 字典的全部项；字典不存在返回空列表
     */
    public List<Code> list(String dict) {
        return DictUtils.getCodes(dict);
    }

    /**
     * 当前公司 ID
     */
    public Long getCompanyId() {
        return SystemContext.getCompanyId();
    }
}
