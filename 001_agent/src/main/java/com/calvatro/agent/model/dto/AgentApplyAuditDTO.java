/*
 * Pairs one audit status with a list of application records, so one object can carry the same
 * decision for several applications; the accessors store and return the list reference as given,
 * with no copy or null check.
 */
package com.calvatro.agent.model.dto;

import java.util.List;

/**
 * 分销员申请记录表DTO
 */
public class AgentApplyAuditDTO {

    /**
     * 0待审核1审核拒绝2审核通过
     */
    private Integer auditStatus;

    /**
     * 申请数据集合
     */
    private List<AgentApplyDTO> applyList;

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public List<AgentApplyDTO> getApplyList() {
        return applyList;
    }

    public void setApplyList(List<AgentApplyDTO> applyList) {
        this.applyList = applyList;
    }

}
