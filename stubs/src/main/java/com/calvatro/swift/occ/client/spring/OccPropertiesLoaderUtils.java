/* Stand-in for the config-center client (not served): settings from the Spring Environment. */
package com.calvatro.swift.occ.client.spring;

import com.calvatro.util.spring.SpringApplicationContext;
import org.springframework.core.env.Environment;

/**
 * 读取配置项：Spring 容器的 Environment（application.properties、系统属性、环境变量），
 * 容器未启动时读系统属性
 */
public final class OccPropertiesLoaderUtils {

    private OccPropertiesLoaderUtils() {
    }

    /**
     * 配置值；未配置返回 null
     */
    public static String getValue(String key) {
        Environment env = SpringApplicationContext.getEnvironment();
        return env == null ? System.getProperty(key) : env.getProperty(key);
    }
}
