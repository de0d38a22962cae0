/*
 * Retries commission flows whose sync has not succeeded. It loads flows with status INT_BOOL_NO
 * created since a start time one day back, takes at most one page of ids, and passes each id to
 * syncWithTx. A failure on one flow is logged and does not stop the rest.
 */
package com.calvatro.agent.business.job;

import com.github.pagehelper.PageHelper;
import com.calvatro.agent.business.algo.service.CommissionSyncService;
import com.calvatro.agent.business.service.CommissionOrderFlowService;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.model.po.CommissionOrderFlowPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.util.date.TimeInterval;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.Date;
import java.util.List;
import java.util.function.Function;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * 定时补偿同步失败的佣金流水
 */
@JobHandler("commissionSyncJob")
@Component
public class CommissionSyncJob extends AbstractAgentJob {

    private static final int PAGE_SIZE = 1000;
    /**
     * 统计时间回溯的时间
     */
    private static final Function<TimeInterval, TimeInterval> TIME_LOOKS_BACK = t -> t.addDays(-1);

    @Resource
    private CommissionOrderFlowService commissionOrderFlowService;
    @Resource
    private CommissionSyncService commissionSyncService;

    @Override
    public void doExecute() throws Exception {
        Date timeStart = TIME_LOOKS_BACK.apply(new TimeInterval()).getTo();
        // The last argument turns off PageHelper's count query, so only the first 1000 matching
        // flows are fetched per run.
        PageHelper.startPage(1, PAGE_SIZE, false);
        List<CommissionOrderFlowPO> flows = commissionOrderFlowService.listPO(
                new Q("id").gte("createTime", timeStart).eq("status", SysConstant.INT_BOOL_NO));
        logger.info(String.format("查询到未成功同步的佣金流水 %d 条", flows.size()));
        if (CollectionUtils.isEmpty(flows)) {
            return;
        }
        // Each flow is synced in its own call, so one failing flow does not roll back the others.
        for (CommissionOrderFlowPO flow : flows) {
            try {
                commissionSyncService.syncWithTx(flow.getId());
            } catch (Exception e) {
                logger.error(String.format("同步佣金流水 %d 报错", flow.getId()), e);
            }
        }
    }
}
