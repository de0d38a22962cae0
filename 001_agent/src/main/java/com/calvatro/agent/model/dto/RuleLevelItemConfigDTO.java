/*
 * Holds one entry of a per-level invite requirement: the invited agent level, an on switch and a
 * required count. A JSON array of these entries is kept in the inviteLevelCount string of
 * RuleLevelPO. All three fields are boxed, so any of them can be null, for example when a JSON
 * item omits a key.
 */
package com.calvatro.agent.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 邀请各等级分销员数的一项配置，RuleLevel 的 inviteLevelCount 存其 JSON 数组：[{level:1,on:true,value:数量}]
 */
@ApiModel("邀请各等级分销员数配置DTO")
public class RuleLevelItemConfigDTO {

    /**
     * 被邀请分销员的等级
     */
    @ApiModelProperty(value = "被邀请分销员的等级")
    private Integer level;

    /**
     * 该项条件开关
     */
    @ApiModelProperty(value = "开关")
    private Boolean on;

    /**
     * 需邀请该等级分销员的数量
     */
    @ApiModelProperty(value = "数量")
    private Integer value;

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * Returns a boxed Boolean, so using it directly in a condition unboxes it and throws
     * NullPointerException when it is null.
     */
    public Boolean getOn() {
        return on;
    }

    public void setOn(Boolean on) {
        this.on = on;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
