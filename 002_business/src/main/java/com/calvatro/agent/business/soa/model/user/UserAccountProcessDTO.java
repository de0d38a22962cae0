/*
 * Builds a request to post an amount to a user's account, keyed by process type, entity id and a
 * unique identification string. The first factory derives the process type from a commission type
 * and flow type through CommissionAccountType.of. It records both, plus any extra description
 * entries, as a JSON detail string. The second factory takes a ready process type and leaves the
 * detail string null.
 */
package com.calvatro.agent.business.soa.model.user;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ImmutableMap;
import com.calvatro.agent.business.algo.model.CommissionAccountType;
import com.calvatro.agent.business.algo.model.CommissionExtInfo;
import com.calvatro.agent.business.algo.model.CommissionFlowType;
import com.calvatro.agent.business.algo.model.CommissionType;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class UserAccountProcessDTO{

    private Integer processType;

    private Long entityId;

    private String processDetailStr;

    private BigDecimal amount;

    /**
     * Passed through exactly as given; nothing here checks that it is unique.
     */
    private String uniqueIdentification;


    public static UserAccountProcessDTO of(Long userId, BigDecimal amount, String uniqueId, CommissionType commType,
                                           CommissionFlowType flowType, CommissionExtInfo extInfo) {
        UserAccountProcessDTO o = new UserAccountProcessDTO();
        o.setProcessType(CommissionAccountType.of(commType, flowType).processType);
        o.setEntityId(userId);
        o.setAmount(amount);
        o.setUniqueIdentification(uniqueId);
        // Copied into a HashMap because ImmutableMap rejects putAll. ImmutableMap.of also throws
        // on null values, so commType and flowType must be non-null here.
        Map<String, Object> pd = new HashMap<>(ImmutableMap.of(
                "commissionType", commType,
                "commissionFlowType", flowType
        ));
        // A null extInfo or null description map leaves only the two commission keys. Otherwise
        // its entries are merged after them, so a key named commissionType or commissionFlowType
        // overwrites the original.
        if(extInfo != null && extInfo.getProcessDesc() != null) {
            pd.putAll(extInfo.getProcessDesc());
        }
        o.setProcessDetailStr(JSON.toJSONString(pd));
        return o;
    }

    /**
     * Leaves processDetailStr null; set it separately when detail is needed.
     */
    public static UserAccountProcessDTO of(Long userId, BigDecimal amount, String uniqueId, Integer processType) {
        UserAccountProcessDTO o = new UserAccountProcessDTO();
        o.setProcessType(processType);
        o.setEntityId(userId);
        o.setAmount(amount);
        o.setUniqueIdentification(uniqueId);
        return o;
    }

    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public Long getEntityId() {
        return entityId;
    }

    /**
     * The parameter is named userId, but it fills the entityId field read by getEntityId.
     */
    public void setEntityId(Long userId) {
        this.entityId = userId;
    }

    public String getProcessDetailStr() {
        return processDetailStr;
    }

    public void setProcessDetailStr(String processDetailStr) {
        this.processDetailStr = processDetailStr;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getUniqueIdentification() {
        return uniqueIdentification;
    }

    public void setUniqueIdentification(String uniqueIdentification) {
        this.uniqueIdentification = uniqueIdentification;
    }
}
