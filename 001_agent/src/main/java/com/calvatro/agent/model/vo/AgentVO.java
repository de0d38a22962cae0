/*
 * Describes one distributor, or one customer bound to a distributor. It combines stored
 * relationship and accumulation data with level-progress values, where each current amount or
 * count is paired with a next-level value and a set of on/off switches. Apart from getLevelName,
 * every accessor only stores or returns its field. getLevelName uses the level code to look up a
 * name in the LEVEL_AGENT dictionary, and falls back to levelName only when level is null. Callers
 * fill the progress fields and switches one by one, because the class does not compute or link
 * them.
 */
package com.calvatro.agent.model.vo;

import com.calvatro.agent.constants.CodeConstants;
import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.cache.DictUtils;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

@ApiModel(value = "分销员表/分销员绑定表VO")
public class AgentVO extends BaseVO {
    /**
     * Is null for customers, so code that treats it as an invitation code must handle null.
     */
    @ApiModelProperty(value = "分销员编码兼邀请码，客户为null")
    private String code;

    @ApiModelProperty(value = "当前客户或分销员")
    private Long userId;

    @ApiModelProperty(value = "当前客户或分销员的手机号")
    private String userMobile;

    @ApiModelProperty(value = "邀请人/上级分销员id，原mama_id")
    private Long primaryAgentId;

    @ApiModelProperty(value = "邀请人手机号，原mama_mobile")
    private String primaryAgentMobile;

    /**
     * Is the inviter's own inviter, two steps up; nothing here keeps it consistent with
     * primaryAgentId.
     */
    @ApiModelProperty(value = "上上级分销员id，原nana_id")
    private Long secondaryAgentId;

    /**
     * Uses codes 0 customer, 8 external distributor and 9 internal; any Integer is accepted.
     */
    @ApiModelProperty(value = "0客户8外部分销员9内部")
    private Integer type;

    @ApiModelProperty(value = "0下单1注册")
    private Integer inviteType;

    /**
     * Is 0 for disabled and 1 for enabled per the annotation, and customers are said to stay 0;
     * the setter does not enforce either rule.
     */
    @ApiModelProperty(value = "0禁用1启用（客户总为0）")
    private Integer isEnabled;

    @ApiModelProperty(value = "绑定关系时间")
    private Date bindTime;

    @ApiModelProperty(value = "成为分销员的日期")
    private Date agentTime;

    @ApiModelProperty(value = "注册日期")
    private Date registerTime;

    @ApiModelProperty(value = "分销员等级，字典LEVEL_INNER")
    private Integer level;

    /**
     * Is returned by getLevelName only while level is null; once level is set, a value stored
     * through setLevelName is ignored.
     */
    @Transient
    @ApiModelProperty(value = "分销员等级，字典LEVEL_INNER")
    private String levelName;

    @ApiModelProperty(value = "累计邀请数")
    private Integer totalInviteCount;

    /**
     * Holds JSON text such as [{level:2, num:3}] giving upgrade counts per level, with a stated
     * maximum of 500 characters that this class does not check.
     */
    @ApiModelProperty(value = " 下级升级数",notes = "JSON格式：[{level:1, num:0},{level:2, num:3},...]。最大长度：500")
    private String levelUpgradeCount;

    @ApiModelProperty(value = "累计获得可用佣金")
    private BigDecimal sumCommissionAmount;

    @ApiModelProperty(value = "消费金额累积")
    private BigDecimal sumPaidAmount;

    /**
     * Pairs with sumPaidAmount as the next-level value; the same current/next pairing applies to
     * promote, group and invited-user values.
     */
    @Transient
    @ApiModelProperty(value = "下一级消费金额累积")
    private BigDecimal nextSumPaidAmount;

    @ApiModelProperty(value = "推广累计金额")
    private BigDecimal sumPromoteAmount;

    @Transient
    @ApiModelProperty(value = "下一级推广累计金额")
    private BigDecimal nextSumPromoteAmount;

    @Transient
    @ApiModelProperty(value = "团队累计金额")
    private BigDecimal groupAmount;

    @Transient
    @ApiModelProperty(value = "下一级团队累计金额")
    private BigDecimal nextGroupAmount;

    @Transient
    @ApiModelProperty(value = "邀请分销员数累积")
    private Integer invitedUserNum;

    /**
     * Is BigDecimal while invitedUserNum is Integer, so comparing or copying between the pair
     * needs a type conversion.
     */
    @Transient
    @ApiModelProperty(value = "下一级邀请分销员数累积")
    private BigDecimal nextInvitedUserNum;
    /**
     * Is a boxed Boolean and may be null, unlike the primitive switch fields below, which default
     * to false.
     */
    @ApiModelProperty(value = "邀请分销员数累积开关")
    @Transient
    private Boolean inviteLevelCountOn;

    @Transient
    @ApiModelProperty(value = "邀请分销员数累积")
    private String inviteLevelCount;

    /**
     * Holds JSON text in the form [{level:1,on:true,value:n}], with one switch and one value per
     * level; it is stored unparsed.
     */
    @Transient
    @ApiModelProperty(value = "下一级邀请各等级分销员数[{level:1,on:true,value:数量}]")
    private String nextInviteLevelCount;

    /**
     * Is a boxed Boolean, so null means not yet determined rather than false.
     */
    @Transient
    @ApiModelProperty(value = "是否购买了分销商品")
    private Boolean buyProduct;

    /**
     * Is tied to the window from periodStartTime to periodEndTime, but the class neither checks
     * that start precedes end nor recomputes the sum when either date changes.
     */
    @ApiModelProperty(value = "周期内推广累计金额")
    private BigDecimal sumPeriodAmount;

    @ApiModelProperty(value = "周期起点")
    private Date periodStartTime;

    @ApiModelProperty(value = "周期终点")
    private Date periodEndTime;

    /**
     * Is a plain field with no dictionary lookup, so customerLevelName must be set separately to
     * stay in step with it.
     */
    @Transient
    @ApiModelProperty(value = "等级")
    private Integer customerLevel;
    @ApiModelProperty(value = "等级名称")
    @Transient
    private String customerLevelName;

    /**
     * Is a primitive boolean and so defaults to false; an object that has not been filled
     * therefore reads as every criterion switched off.
     */
    @Transient
    @ApiModelProperty(value = "是否购买商品开关")
    private boolean assignedProductOn;

    @Transient
    @ApiModelProperty(value = "个人消费开关")
    private boolean amountAccumOn;

    @Transient
    @ApiModelProperty(value = "推广金额开关")
    private boolean amountSpreadOn;

    @Transient
    @ApiModelProperty(value = "邀请分销员开关")
    private boolean inviteCountOn;

    @Transient
    @ApiModelProperty(value = "团队金额开关")
    private boolean amountGroupOn;

    /**
     * Defaults to false and is never derived from level here; callers must set it when they fill
     * the next-level values.
     */
    @Transient
    @ApiModelProperty(value = "是否是最高等级")
    private boolean highestLevel;

    public void setCode(String code){
        this.code = code;
    }

    public String getCode(){
        return this.code;
    }

    public void setUserId(Long userId){
        this.userId = userId;
    }

    public Long getUserId(){
        return this.userId;
    }

    public void setUserMobile(String userMobile){
        this.userMobile = userMobile;
    }

    public String getUserMobile(){
        return this.userMobile;
    }

    public void setPrimaryAgentId(Long primaryAgentId){
        this.primaryAgentId = primaryAgentId;
    }

    public Long getPrimaryAgentId(){
        return this.primaryAgentId;
    }

    public void setPrimaryAgentMobile(String primaryAgentMobile){
        this.primaryAgentMobile = primaryAgentMobile;
    }

    public String getPrimaryAgentMobile(){
        return this.primaryAgentMobile;
    }

    public void setSecondaryAgentId(Long secondaryAgentId){
        this.secondaryAgentId = secondaryAgentId;
    }

    public Long getSecondaryAgentId(){
        return this.secondaryAgentId;
    }

    public void setType(Integer type){
        this.type = type;
    }

    public Integer getType(){
        return this.type;
    }

    public void setInviteType(Integer inviteType){
        this.inviteType = inviteType;
    }

    public Integer getInviteType(){
        return this.inviteType;
    }

    public void setIsEnabled(Integer isEnabled){
        this.isEnabled = isEnabled;
    }

    public Integer getIsEnabled(){
        return this.isEnabled;
    }

    public void setBindTime(Date bindTime){
        this.bindTime = bindTime;
    }

    public Date getBindTime(){
        return this.bindTime;
    }

    public void setAgentTime(Date agentTime){
        this.agentTime = agentTime;
    }

    public Date getAgentTime(){
        return this.agentTime;
    }

    public void setRegisterTime(Date registerTime){
        this.registerTime = registerTime;
    }

    public Date getRegisterTime(){
        return this.registerTime;
    }

    public void setLevel(Integer level){
        this.level = level;
    }

    public Integer getLevel(){
        return this.level;
    }

    public void setTotalInviteCount(Integer totalInviteCount){
        this.totalInviteCount = totalInviteCount;
    }

    public Integer getTotalInviteCount(){
        return this.totalInviteCount;
    }

    public String getLevelUpgradeCount() {
        return levelUpgradeCount;
    }

    public void setLevelUpgradeCount(String levelUpgradeCount) {
        this.levelUpgradeCount = levelUpgradeCount;
    }

    public void setSumCommissionAmount(BigDecimal sumCommissionAmount){
        this.sumCommissionAmount = sumCommissionAmount;
    }

    public BigDecimal getSumCommissionAmount(){
        return this.sumCommissionAmount;
    }

    public void setSumPaidAmount(BigDecimal sumPaidAmount){
        this.sumPaidAmount = sumPaidAmount;
    }

    public BigDecimal getSumPaidAmount(){
        return this.sumPaidAmount;
    }

    public void setSumPromoteAmount(BigDecimal sumPromoteAmount){
        this.sumPromoteAmount = sumPromoteAmount;
    }

    public BigDecimal getSumPromoteAmount(){
        return this.sumPromoteAmount;
    }

    public void setSumPeriodAmount(BigDecimal sumPeriodAmount){
        this.sumPeriodAmount = sumPeriodAmount;
    }

    public BigDecimal getSumPeriodAmount(){
        return this.sumPeriodAmount;
    }

    public void setPeriodStartTime(Date periodStartTime){
        this.periodStartTime = periodStartTime;
    }

    public Date getPeriodStartTime(){
        return this.periodStartTime;
    }

    public void setPeriodEndTime(Date periodEndTime){
        this.periodEndTime = periodEndTime;
    }

    public Date getPeriodEndTime(){
        return this.periodEndTime;
    }

    public Integer getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(Integer customerLevel) {
        this.customerLevel = customerLevel;
    }

    /**
     * Returns the LEVEL_AGENT dictionary name whenever level is non-null; for example, with level
     * 2 the result is the name DictUtils gives for code 2, whatever setLevelName stored.
     */
    public String getLevelName() {
        if (level != null) {
            return DictUtils.getName(CodeConstants.LEVEL_AGENT, getLevel());
        }
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public Integer getInvitedUserNum() {
        return invitedUserNum;
    }

    public void setInvitedUserNum(Integer invitedUserNum) {
        this.invitedUserNum = invitedUserNum;
    }

    public BigDecimal getGroupAmount() {
        return groupAmount;
    }

    public void setGroupAmount(BigDecimal groupAmount) {
        this.groupAmount = groupAmount;
    }

    public BigDecimal getNextSumPaidAmount() {
        return nextSumPaidAmount;
    }

    public void setNextSumPaidAmount(BigDecimal nextSumPaidAmount) {
        this.nextSumPaidAmount = nextSumPaidAmount;
    }

    public BigDecimal getNextSumPromoteAmount() {
        return nextSumPromoteAmount;
    }

    public void setNextSumPromoteAmount(BigDecimal nextSumPromoteAmount) {
        this.nextSumPromoteAmount = nextSumPromoteAmount;
    }

    public BigDecimal getNextGroupAmount() {
        return nextGroupAmount;
    }

    public void setNextGroupAmount(BigDecimal nextGroupAmount) {
        this.nextGroupAmount = nextGroupAmount;
    }

    public BigDecimal getNextInvitedUserNum() {
        return nextInvitedUserNum;
    }

    public void setNextInvitedUserNum(BigDecimal nextInvitedUserNum) {
        this.nextInvitedUserNum = nextInvitedUserNum;
    }
    public String getInviteLevelCount() {
        return inviteLevelCount;
    }

    public void setInviteLevelCount(String inviteLevelCount) {
        this.inviteLevelCount = inviteLevelCount;
    }

    public String getNextInviteLevelCount() {
        return nextInviteLevelCount;
    }

    public void setNextInviteLevelCount(String nextInviteLevelCount) {
        this.nextInviteLevelCount = nextInviteLevelCount;
    }

    public Boolean getBuyProduct() {
        return buyProduct;
    }

    public void setBuyProduct(Boolean buyProduct) {
        this.buyProduct = buyProduct;
    }

    public String getCustomerLevelName() {
        return customerLevelName;
    }

    public void setCustomerLevelName(String customerLevelName) {
        this.customerLevelName = customerLevelName;
    }

    public boolean isAssignedProductOn() {
        return assignedProductOn;
    }

    public void setAssignedProductOn(boolean assignedProductOn) {
        this.assignedProductOn = assignedProductOn;
    }

    public boolean isAmountAccumOn() {
        return amountAccumOn;
    }

    public void setAmountAccumOn(boolean amountAccumOn) {
        this.amountAccumOn = amountAccumOn;
    }

    public boolean isAmountSpreadOn() {
        return amountSpreadOn;
    }

    public void setAmountSpreadOn(boolean amountSpreadOn) {
        this.amountSpreadOn = amountSpreadOn;
    }

    public boolean isInviteCountOn() {
        return inviteCountOn;
    }

    public void setInviteCountOn(boolean inviteCountOn) {
        this.inviteCountOn = inviteCountOn;
    }

    public boolean isAmountGroupOn() {
        return amountGroupOn;
    }

    public void setAmountGroupOn(boolean amountGroupOn) {
        this.amountGroupOn = amountGroupOn;
    }

    public Boolean getInviteLevelCountOn() {
        return inviteLevelCountOn;
    }

    public void setInviteLevelCountOn(Boolean inviteLevelCountOn) {
        this.inviteLevelCountOn = inviteLevelCountOn;
    }

    public boolean isHighestLevel() {
        return highestLevel;
    }

    public void setHighestLevel(boolean highestLevel) {
        this.highestLevel = highestLevel;
    }
}
