/* Stand-in plumbing for the remote-service SDK (not served): the JSON data file that answers reads, and the record of writes. */
package ody.soa.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import ody.soa.util.PageResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 远程服务替身的数据：一个 JSON 数据文件（各集合为记录数组），读一次后缓存；
 * 以及本进程内的写调用记录、已开户用户和已入账流水。
 * <p>
 * 设置：agent.soa.data-file（默认 classpath:soa-data.json，文件不存在时退回类路径样例），
 * agent.soa.record-dir（默认 target/soa）。由 Spring 启动时 {@link #configure} 传入，
 * 未传入时读同名 System property。
 */
public final class SoaDataFile {

    private static final Logger LOGGER = LoggerFactory.getLogger(SoaDataFile.class);

    public static final String DEFAULT_DATA_FILE = "classpath:soa-data.json";
    public static final String DEFAULT_RECORD_DIR = "target/soa";
    private static final String CLASSPATH = "classpath:";

    private static String dataFileSetting;
    private static String recordDirSetting;
    private static SoaDataFile instance;

    private final JSONObject data;
    private final Path recordFile;
    private final List<JSONObject> records = new ArrayList<>();
    private final Set<Long> accountOwners = new HashSet<>();
    private final Set<String> bookedFlows = new HashSet<>();

    private SoaDataFile(String dataFile, String recordDir) {
        this.data = load(dataFile);
        this.recordFile = Paths.get(recordDir, "calls.jsonl");
        for (JSONObject account : collection("accounts")) {
            if (account.getLong("entityId") != null) {
                accountOwners.add(account.getLong("entityId"));
            }
        }
    }

    /**
     * 设置数据文件与记录目录；与现有设置不同时，下次调用重新读文件（内存中的记录随之清空）
     */
    public static synchronized void configure(String dataFile, String recordDir) {
        if (!Objects.equals(dataFile, dataFileSetting) || !Objects.equals(recordDir, recordDirSetting)) {
            dataFileSetting = dataFile;
            recordDirSetting = recordDir;
            instance = null;
        }
    }

    /**
     * 当前设置下的数据（首次调用时读文件）
     */
    public static synchronized SoaDataFile get() {
        if (instance == null) {
            String dataFile = firstNonBlank(dataFileSetting, System.getProperty("agent.soa.data-file"), DEFAULT_DATA_FILE);
            String recordDir = firstNonBlank(recordDirSetting, System.getProperty("agent.soa.record-dir"), DEFAULT_RECORD_DIR);
            instance = new SoaDataFile(dataFile, recordDir);
        }
        return instance;
    }

    private static String firstNonBlank(String... values) {
        for (String v : values) {
            if (v != null && !v.trim().isEmpty()) {
                return v.trim();
            }
        }
        return null;
    }

    private static JSONObject load(String dataFile) {
        try {
            if (!dataFile.startsWith(CLASSPATH)) {
                Path path = Paths.get(dataFile);
                if (Files.isRegularFile(path)) {
                    LOGGER.info("SOA 替身数据文件：{}", path.toAbsolutePath());
                    return JSON.parseObject(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
                }
                LOGGER.warn("SOA 替身数据文件 {} 不存在，改用类路径样例 {}", dataFile, DEFAULT_DATA_FILE);
                dataFile = DEFAULT_DATA_FILE;
            }
            String resource = dataFile.substring(CLASSPATH.length());
            try (InputStream in = SoaDataFile.class.getClassLoader().getResourceAsStream(resource)) {
                if (in == null) {
                    LOGGER.warn("SOA 替身数据文件 {} 不存在，所有查询无结果", dataFile);
                    return new JSONObject();
                }
                LOGGER.info("SOA 替身数据文件：{}", dataFile);
                return JSON.parseObject(StreamUtils.copyToString(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("读取 SOA 替身数据文件失败：" + dataFile, e);
        }
    }

    /**
     * 一个集合的全部记录（缓存中的对象，调用方只读）
     */
    public List<JSONObject> collection(String name) {
        JSONArray array = data.getJSONArray(name);
        if (array == null) {
            return Collections.emptyList();
        }
        List<JSONObject> list = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    /**
     * 选出集合中与全部条件相符的记录。条件为成对的 键、值：值为 null 或空集合时不作限制；
     * 值为集合时记录的该键须等于其中之一；否则须相等（均按字符串比较，以免 Integer/Long 之差）
     */
    public List<JSONObject> select(String collection, Object... keysAndFilters) {
        return collection(collection).stream()
                .filter(rec -> matchesAll(rec, keysAndFilters))
                .collect(Collectors.toList());
    }

    /**
     * 记录是否与全部条件相符（条件同 {@link #select}）
     */
    public static boolean matchesAll(JSONObject rec, Object... keysAndFilters) {
        for (int i = 0; i + 1 < keysAndFilters.length; i += 2) {
            if (!matches(rec.get((String) keysAndFilters[i]), keysAndFilters[i + 1])) {
                return false;
            }
        }
        return true;
    }

    private static boolean matches(Object value, Object filter) {
        if (filter == null) {
            return true;
        }
        if (filter instanceof Collection) {
            Collection<?> options = (Collection<?>) filter;
            return options.isEmpty() || value != null
                    && options.stream().anyMatch(o -> o != null && String.valueOf(o).equals(String.valueOf(value)));
        }
        return value != null && String.valueOf(filter).equals(String.valueOf(value));
    }

    /**
     * 把记录转为应答对象（新对象，与缓存无关）
     */
    public static <T> T to(JSONObject rec, Class<T> type) {
        return JSON.parseObject(rec.toJSONString(), type);
    }

    /**
     * 把记录转为应答对象列表
     */
    public static <T> List<T> toList(List<JSONObject> recs, Class<T> type) {
        return recs.stream().map(r -> to(r, type)).collect(Collectors.toList());
    }

    /**
     * 分页：currentPage 从 1 起；currentPage 或 itemsPerPage 为空时返回全部
     */
    public static <T> PageResponse<T> page(List<JSONObject> recs, Integer currentPage, Integer itemsPerPage, Class<T> type) {
        List<JSONObject> rows = recs;
        if (currentPage != null && itemsPerPage != null && itemsPerPage > 0) {
            int from = Math.max(currentPage - 1, 0) * itemsPerPage;
            rows = from >= recs.size() ? Collections.emptyList()
                    : recs.subList(from, Math.min(from + itemsPerPage, recs.size()));
        }
        return new PageResponse<>(recs.size(), toList(rows, type));
    }

    /**
     * 用户是否已有账户（数据文件 accounts 的 entityId，及本进程开户调用所加）
     */
    public synchronized boolean hasAccount(Long entityId) {
        return entityId != null && accountOwners.contains(entityId);
    }

    /**
     * 开户
     */
    public synchronized void addAccount(Long entityId) {
        if (entityId != null) {
            accountOwners.add(entityId);
        }
    }

    /**
     * 记下一笔入账的唯一标识；已入账过时返回 false。标识为空时不判重
     */
    public synchronized boolean book(String uniqueIdentification) {
        return uniqueIdentification == null || bookedFlows.add(uniqueIdentification);
    }

    /**
     * 记下一次写调用：日志、内存，并向 calls.jsonl 追加一行 JSON（request、body、time、result）
     */
    public synchronized void record(Object request, String result) {
        JSONObject line = new JSONObject(true);
        line.put("request", request.getClass().getName());
        line.put("body", JSON.toJSON(request));
        line.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
        line.put("result", result);
        records.add(line);
        String text = JSON.toJSONString(line, SerializerFeature.WriteDateUseDateFormat);
        LOGGER.info("SOA 写调用：{}", text);
        try {
            Files.createDirectories(recordFile.getParent());
            Files.write(recordFile, (text + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            LOGGER.warn("写 SOA 调用记录文件 {} 失败：{}", recordFile, e.toString());
        }
    }

    /**
     * 本进程记下的写调用（副本）
     */
    public synchronized List<JSONObject> records() {
        return new ArrayList<>(records);
    }
}
