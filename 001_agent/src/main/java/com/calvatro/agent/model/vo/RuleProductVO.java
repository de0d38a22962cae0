package com.calvatro.agent.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The type Rule product vo.
 */
@ApiModel("规则配置商品VO")
public class RuleProductVO extends BaseVO {

    /**
     * 0 means the product belongs to the application rule, 1 to the commission rule.
     */
    @ApiModelProperty(value = "类型：0申请，1分佣")
    private Integer type;

    /**
     * A bare id. This class does not say which record it refers to.
     */
    @ApiModelProperty(value = "关联ID")
    private Long relId;

    @ApiModelProperty(value = "商品ID")
    private Long mpId;

    /** set Paramter type 类型：0申请，1分佣*/
    public void setType(Integer type) {
        this.type = type;
    }

    /** get Paramter type 类型：0申请，1分佣*/
    public Integer getType() {
        return this.type;
    }

    /** set Paramter rel_id 关联ID*/
    public void setRelId(Long relId) {
        this.relId = relId;
    }

    /** get Paramter rel_id 关联ID*/
    public Long getRelId() {
        return this.relId;
    }

    /** set Paramter mp_id 商品ID*/
    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    /** get Paramter mp_id 商品ID*/
    public Long getMpId() {
        return this.mpId;
    }

}
