/* Stand-in for the framework's file storage (not served): writes produced files into the folder of setting agent.data.dir. */
package com.calvatro.project.support.data.impl;

import com.calvatro.project.support.data.IDataStorage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 本地目录存储：同名文件被覆盖
 */
@Component
public class LocalDataStorage implements IDataStorage {

    @Value("${agent.data.dir:target/data}")
    private String dir;

    @Override
    public String store(String fileName, byte[] content) throws IOException {
        Path folder = Paths.get(dir);
        Files.createDirectories(folder);
        // Only the last name part is kept, so a file name cannot leave the folder.
        Path file = folder.resolve(new File(fileName).getName());
        Files.write(file, content);
        return file.toAbsolutePath().toString();
    }
}
