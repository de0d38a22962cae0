/*
 * Payload of a user registration message: the company, the new user's id, and the inviting user's
 * id when there is one.
 */
package com.calvatro.agent.business.mq.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * 用户注册消息（topic ouser_register）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserRegisterDTO implements IHaveCompanyId, Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form stable across field changes.
     */
    private static final long serialVersionUID = 8766853229261423978L;

    /** 公司id */
    private Long companyId;
    /** 新注册的用户id */
    private Long id;
    /** 邀请人的用户id，可为空 */
    private Long agentUserId;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Null means the registration has no inviter, so check it before looking up an inviting agent.
     */
    public Long getAgentUserId() {
        return agentUserId;
    }

    public void setAgentUserId(Long agentUserId) {
        this.agentUserId = agentUserId;
    }
}
