/* Stand-in for the mongor MongoDB helper library (not served, MongoDB can't be had): keeps documents in JSON-lines files. */
package mongor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calvatro.swift.occ.client.spring.OccPropertiesLoaderUtils;
import org.springframework.data.mongodb.core.MongoTemplate;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * 集合名为文档类的简单类名。Each inserted document is appended as one JSON line to
 * {@code <mongor.dir>/<collection>.jsonl} (setting or system property {@code mongor.dir}, default
 * {@code target/mongor}). Nothing is sent to MongoDB; the template is accepted for the
 * signature only, and the capped size (maxBytes) is not enforced.
 */
public class DatabaseImpl<T, Q> implements Database<T, Q> {

    /** 目录配置项 */
    public static final String DIR_KEY = "mongor.dir";

    /** 默认目录 */
    public static final String DEFAULT_DIR = "target/mongor";

    private final Path file;

    public DatabaseImpl(MongoTemplate template, Class<T> documentClass, Class<Q> queryClass, Long maxBytes) {
        String dir = OccPropertiesLoaderUtils.getValue(DIR_KEY);
        this.file = Paths.get(dir == null || dir.trim().isEmpty() ? DEFAULT_DIR : dir.trim(),
                documentClass.getSimpleName() + ".jsonl");
    }

    /**
     * 追加一行 JSON（日期格式 yyyy-MM-dd HH:mm:ss.SSS）
     */
    @Override
    public void insert(T document) {
        String line = JSON.toJSONStringWithDateFormat(document, "yyyy-MM-dd HH:mm:ss.SSS",
                SerializerFeature.WriteNonStringKeyAsString) + "\n";
        synchronized (DatabaseImpl.class) {
            try {
                Files.createDirectories(file.toAbsolutePath().getParent());
                Files.write(file, line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                throw new IllegalStateException("写入失败 cannot write " + file.toAbsolutePath(), e);
            }
        }
    }
}
