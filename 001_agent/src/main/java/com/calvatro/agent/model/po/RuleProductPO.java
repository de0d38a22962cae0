/*
 * Persisted link between a rule and one product (mpId). type says whether the link belongs to an
 * application rule (0) or a commission rule (1), and for commission rules relId holds a rule_level
 * id.
 */
package com.calvatro.agent.model.po;

import com.calvatro.project.support.base.model.BaseEntity;

/**
 * 规则配置商品（表 rule_product）
 */
public class RuleProductPO extends BaseEntity {

    /**
     * 类型：0申请，1分佣
     */
    private Integer type;

    /**
     * 关联ID，分佣时为等级(rule_level)的id
     */
    private Long relId;

    /**
     * 商品ID
     */
    private Long mpId;

    public Integer getType() {
        return type;
    }

    /**
     * type is an Integer, so null is accepted, and nothing here checks that the value is 0 or 1.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public Long getRelId() {
        return relId;
    }

    public void setRelId(Long relId) {
        this.relId = relId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }
}
