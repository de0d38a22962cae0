package com.calvatro.agent.model.vo;

import com.alibaba.fastjson.JSON;
import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.springframework.util.StringUtils;

/**
 * The type Rule level vo.
 */
@ApiModel("规则配置等级阶梯VO")
public class RuleLevelVO extends BaseVO implements Serializable {

    //等级
    @ApiModelProperty(value = "等级")
    private Integer level;
    //等级名称
    @ApiModelProperty(value = "等级名称")
    private String name;

    //指定商品开关
    @ApiModelProperty(value = "指定商品开关")
    private Boolean assignedProductOn;

    //消费金额累积开关
    @ApiModelProperty(value = "消费金额累积开关")
    private Boolean amountAccumOn;

    //消费金额累积
    @ApiModelProperty(value = "消费金额累积")
    private BigDecimal amountAccum;

    //推广金额累积开关
    @ApiModelProperty(value = "推广金额累积开关", notes = "最大长度：1")
    private Boolean amountSpreadOn;

    //推广金额累积
    @ApiModelProperty(value = "推广金额累积", notes = "最大长度：16")
    private BigDecimal amountSpread;

    //团队金额累积开关
    @ApiModelProperty(value = "团队金额累积开关")
    private Boolean amountGroupOn;

    //团队金额累积
    @ApiModelProperty(value = "团队金额累积")
    private BigDecimal amountGroup;

    //邀请分销员数开关
    @ApiModelProperty(value = "邀请分销员数开关")
    private Boolean inviteCountOn;

    //邀请分销员数
    @ApiModelProperty(value = "邀请分销员数")
    private BigDecimal inviteCount;

    //邀请各等级分销员数
    @ApiModelProperty(value = "邀请各等级分销员数[{level:1,on:true,value:数量}]")
    private String inviteLevelCount;

    //指定商品id
    private List<Long> mpIds;

    /** set Paramter level 等级*/
    public void setLevel(Integer level) {
        this.level = level;
    }

    /** get Paramter level 等级*/
    public Integer getLevel() {
        return this.level;
    }

    /** set Paramter name 等级名称*/
    public void setName(String name) {
        this.name = name;
    }

    /** get Paramter name 等级名称*/
    public String getName() {
        return this.name;
    }

    /** set Paramter assigned_product_on 指定商品开关*/
    public void setAssignedProductOn(Boolean assignedProductOn) {
        this.assignedProductOn = assignedProductOn;
    }

    /** get Paramter assigned_product_on 指定商品开关*/
    public Boolean getAssignedProductOn() {
        return this.assignedProductOn;
    }

    /** set Paramter amount_accum_on 消费金额累积开关*/
    public void setAmountAccumOn(Boolean amountAccumOn) {
        this.amountAccumOn = amountAccumOn;
    }

    /** get Paramter amount_accum_on 消费金额累积开关*/
    public Boolean getAmountAccumOn() {
        return this.amountAccumOn;
    }

    /** set Paramter amount_accum 消费金额累积*/
    public void setAmountAccum(BigDecimal amountAccum) {
        this.amountAccum = amountAccum;
    }

    /** get Paramter amount_accum 消费金额累积*/
    public BigDecimal getAmountAccum() {
        return this.amountAccum;
    }

    /**
     * Switch for the amountSpread threshold below. The two are set and read as a pair.
     */
    public Boolean getAmountSpreadOn() {
        return amountSpreadOn;
    }

    public void setAmountSpreadOn(Boolean amountSpreadOn) {
        this.amountSpreadOn = amountSpreadOn;
    }

    public BigDecimal getAmountSpread() {
        return amountSpread;
    }

    public void setAmountSpread(BigDecimal amountSpread) {
        this.amountSpread = amountSpread;
    }

    /** set Paramter amount_group_on 团队金额累积开关*/
    public void setAmountGroupOn(Boolean amountGroupOn) {
        this.amountGroupOn = amountGroupOn;
    }

    /** get Paramter amount_group_on 团队金额累积开关*/
    public Boolean getAmountGroupOn() {
        return this.amountGroupOn;
    }

    /** set Paramter amount_group 团队金额累积*/
    public void setAmountGroup(BigDecimal amountGroup) {
        this.amountGroup = amountGroup;
    }

    /** get Paramter amount_group 团队金额累积*/
    public BigDecimal getAmountGroup() {
        return this.amountGroup;
    }

    /** set Paramter invite_count_on 邀请分销员数开关*/
    public void setInviteCountOn(Boolean inviteCountOn) {
        this.inviteCountOn = inviteCountOn;
    }

    /** get Paramter invite_count_on 邀请分销员数开关*/
    public Boolean getInviteCountOn() {
        return this.inviteCountOn;
    }

    /** set Paramter invite_count 邀请分销员数*/
    public void setInviteCount(BigDecimal inviteCount) {
        this.inviteCount = inviteCount;
    }

    /** get Paramter invite_count 邀请分销员数*/
    public BigDecimal getInviteCount() {
        return this.inviteCount;
    }

    /** set Paramter invite_level_count 邀请各等级分销员数*/
    public void setInviteLevelCount(String inviteLevelCount) {
        this.inviteLevelCount = inviteLevelCount;
    }

    /** get Paramter invite_level_count 邀请各等级分销员数*/
    public String getInviteLevelCount() {
        return this.inviteLevelCount;
    }

    /**
     * Product ids for the assigned-product condition, which is switched by assignedProductOn. The
     * list is returned as stored, not copied.
     */
    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    /**
     * Derived, read-only view of inviteLevelCount, annotated for Swagger so it shows up as a
     * property. There is no setter, so it cannot be written back.
     */
    @ApiModelProperty(value = "各等级的邀请分销员数配置")
    public List<RuleLevelItemConfigVO> getLevelItems() {
        // Null, empty or whitespace-only text gives null, not an empty list, so callers must
        // null-check.
        if (StringUtils.hasText(inviteLevelCount)) {
            // Expects a JSON array shaped as in the inviteLevelCount annotation, with one element
            // per level. Malformed text makes fastjson throw. Each call builds a new list, so
            // changes to it are not stored back into inviteLevelCount.
            return JSON.parseArray(inviteLevelCount, RuleLevelItemConfigVO.class);
        }
        return null;
    }
}
