/* Stand-in for the framework's multi-tenant xxl-job handler base (not served). */
package com.calvatro.project.support.saas.job;

import com.calvatro.architecture.caddy.SystemContext;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.log.XxlJobLogger;
import com.xxl.job.core.util.ShardingUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

import java.util.ArrayList;
import java.util.List;

/**
 * 按公司执行的定时任务：解析参数后，对配置项 agent.company-ids（逗号分隔，默认 1）中的每个公司
 * 设置 SystemContext 并执行 doExecuteOnCompanyId。One company's failure does not stop the
 * others; the result is FAIL with the failures' messages if any company failed.
 *
 * @param <T> 参数类型
 */
public abstract class XxlJobHandler<T> extends IJobHandler {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Value("${agent.company-ids:1}")
    private String companyIds;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        T parsed = parseParam(param);
        // 分片广播时由 xxl-job 设置分片；否则视为 1 片
        ShardingUtil.ShardingVO shard = ShardingUtil.getShardingVo();
        int modTotal = shard == null || shard.getTotal() <= 0 ? 1 : shard.getTotal();
        int modIndex = shard == null ? 0 : shard.getIndex();
        List<String> failures = new ArrayList<>();
        for (Long companyId : companyIds()) {
            SystemContext.setCompanyId(companyId);
            try {
                XxlJobLogger.log("companyId={}, shard {}/{}", companyId, modIndex, modTotal);
                doExecuteOnCompanyId(companyId, parsed, modTotal, modIndex);
            } catch (Exception e) {
                logger.error("任务执行失败 job failed, companyId=" + companyId, e);
                XxlJobLogger.log(e);
                failures.add("companyId=" + companyId + ": " + e);
            } finally {
                SystemContext.clean();
            }
        }
        return failures.isEmpty() ? SUCCESS : new ReturnT<>(ReturnT.FAIL_CODE, String.join("; ", failures));
    }

    /**
     * 解析任务参数
     */
    protected abstract T parseParam(String param);

    /**
     * 对一个公司执行任务（SystemContext 已设为该公司）
     */
    protected abstract void doExecuteOnCompanyId(Long companyId, T param, int modTotal, int modIndex) throws Exception;

    private List<Long> companyIds() {
        List<Long> ids = new ArrayList<>();
        for (String id : (companyIds == null ? "1" : companyIds).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Long.valueOf(id.trim()));
            }
        }
        return ids;
    }
}
