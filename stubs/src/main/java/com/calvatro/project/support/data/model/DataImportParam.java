/* Stand-in for the framework's import parameter (not served): the uploaded stream, its file name and extra parameters. */
package com.calvatro.project.support.data.model;

import java.io.InputStream;
import java.util.Map;

/**
 * 导入参数：上传文件流、文件名；附加参数（可为空）不保存
 */
public class DataImportParam {

    private final InputStream inputStream;
    private final String fileName;

    public DataImportParam(InputStream inputStream, String fileName, Map<String, Object> parameters) {
        this.inputStream = inputStream;
        this.fileName = fileName;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getFileName() {
        return fileName;
    }
}
