/*
 * Names a user whose commission account is to be opened, as an entity id paired with an entity
 * type that is either 1 or 2. The static factories fill both fields in one step, so callers need
 * not remember the numeric type codes. ofAgents maps a whole id list through ofAgent.
 */
package com.calvatro.agent.business.soa.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 开佣金账户的用户：分销员或导购
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAccountInputDTO implements Serializable {

    private static final long serialVersionUID = -7646942363919820996L;

    @ApiModelProperty(value = "用户id")
    private Long entityId;
    /**
     * Only the values of the two constants below are set by the factories; the setter accepts any
     * Integer, including null.
     */
    @ApiModelProperty(value = "账户主体类型 1分销员 2导购")
    private Integer entityType;

    /** 账户主体类型：分销员 */
    public static final Integer ENTITY_TYPE_AGENT = 1;
    /** 账户主体类型：导购 */
    public static final Integer ENTITY_TYPE_GUIDE = 2;

    /**
     * 分销员的账户
     */
    public static UserAccountInputDTO ofAgent(Long userId) {
        // Each call builds a new instance, so returned DTOs never share state.
        UserAccountInputDTO dto = new UserAccountInputDTO();
        dto.setEntityId(userId);
        dto.setEntityType(ENTITY_TYPE_AGENT);
        return dto;
    }

    /**
     * 导购的账户
     */
    public static UserAccountInputDTO ofGuideId(Long guideId) {
        UserAccountInputDTO dto = new UserAccountInputDTO();
        dto.setEntityId(guideId);
        dto.setEntityType(ENTITY_TYPE_GUIDE);
        return dto;
    }

    /**
     * 多个分销员的账户
     */
    public static List<UserAccountInputDTO> ofAgents(List<Long> userIds) {
        // Keeps the input order and makes one entry per id, so duplicate ids give duplicate
        // entries; an empty list gives an empty list, and a null list throws NullPointerException
        // from stream().
        return userIds.stream().map(UserAccountInputDTO::ofAgent).collect(Collectors.toList());
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }
}
