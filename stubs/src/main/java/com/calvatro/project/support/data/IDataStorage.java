/* Stand-in for the framework's file storage of import/export tasks (not served): keeps produced files. */
package com.calvatro.project.support.data;

import java.io.IOException;

/**
 * 任务文件存储
 */
public interface IDataStorage {

    /**
     * 保存文件，返回保存后的路径
     */
    String store(String fileName, byte[] content) throws IOException;
}
