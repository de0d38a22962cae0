/*
 * Payload of a product change message for one company. It lists the changed parent product ids and
 * a data type, ignores unknown properties, and implements IHaveCompanyId.
 */
package com.calvatro.agent.business.mq.model.distributionProduct;

import com.calvatro.agent.business.mq.model.IHaveCompanyId;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * 商品信息变更消息（topic distributionProductUpdateMq）：变更的父品 id 与数据类型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributionProductUpdateVO implements IHaveCompanyId, Serializable {

    private static final long serialVersionUID = 4492508895060676540L;

    /** 公司id */
    private Long companyId;
    /** 变更的父品id */
    private List<Long> idList;
    /** 数据类型 */
    private Integer dataType;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * The held list is returned as is. It may be null or empty when the message carries no ids, so
     * callers that iterate must check first.
     */
    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

    /**
     * dataType is passed through as sent, and no allowed values are checked here.
     */
    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }
}
