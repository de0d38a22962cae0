/* Stand-in for the remote-service SDK entry point (not served): answers reads from one JSON data file and records writes. */
package ody.soa;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import ody.soa.standin.SoaDataFile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

/**
 * 远程服务调用入口。替身：读请求从数据文件（设置 agent.soa.data-file）作答，
 * 写请求（账户入账、开户、批量开户、短信）记入 agent.soa.record-dir 下的 calls.jsonl 并留在内存中
 */
public final class SoaSdk {

    private static final Logger LOGGER = LoggerFactory.getLogger(SoaSdk.class);

    private SoaSdk() {
    }

    /**
     * 调用远程服务
     *
     * @param request 请求（自带应答类型）
     * @return 应答；查不到单个对象时为 null，查不到列表时为空列表
     * @throws SoaSdkException.SoaSdkResponseException 服务以错误码作答时
     */
    public static <R> R invoke(SoaSdkRequest<?, R> request) {
        if (request == null) {
            throw new SoaSdkException("request is null");
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("SOA 调用 {}: {}", request.getClass().getSimpleName(), JSON.toJSONString(request));
        }
        return request.answer(SoaDataFile.get());
    }

    /**
     * 本进程记下的写调用（每条含 request、body、time、result），按调用先后
     */
    public static List<JSONObject> records() {
        return SoaDataFile.get().records();
    }
}
