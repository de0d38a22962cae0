/* Stand-in for the framework's data type resolver contract (not served). */
package com.calvatro.project.util;

/**
 * 把数据类型名解析为 Java 类型
 */
public interface IDataTypeResolver {

    Class<?> resolve(String dataType);
}
