/*
 * Adapts the company-scoped XxlJobHandler for agent jobs: each per-company call ignores its
 * company id, parameter and shard values and runs the subclass's parameterless doExecute.
 */
package com.calvatro.agent.business.job;

import com.calvatro.project.support.saas.job.XxlJobHandler;

public abstract class AbstractAgentJob extends XxlJobHandler<String> {
    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
        doExecute();
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

    protected abstract void doExecute() throws Exception;
}
