/* Stand-in for the remote-service SDK's agent response (not served): the agent row sent to other services. */
package ody.soa.agent.response;

import org.springframework.beans.BeanUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 按用户 id 查分销员的应答（分销员表的字段）
 */
public class AgentGetAgentByUserIdResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /** id（= userId） */
    private Long id;
    /** 分销员编码兼邀请码，客户为 null */
    private String code;
    /** 用户 id */
    private Long userId;
    /** 手机号 */
    private String userMobile;
    /** 上级分销员 id */
    private Long primaryAgentId;
    /** 上级手机号 */
    private String primaryAgentMobile;
    /** 上上级分销员 id */
    private Long secondaryAgentId;
    /** 0 客户，8 外部分销员，9 内部 */
    private Integer type;
    /** 0 下单，1 注册 */
    private Integer inviteType;
    /** 0 禁用，1 启用 */
    private Integer isEnabled;
    /** 绑定关系时间 */
    private Date bindTime;
    /** 成为分销员的时间 */
    private Date agentTime;
    /** 注册时间 */
    private Date registerTime;
    /** 等级 */
    private Integer level;
    /** 等级名 */
    private String levelName;
    /** 累计邀请数 */
    private Integer totalInviteCount;
    /** 累计可用佣金 */
    private BigDecimal sumCommissionAmount;
    /** 消费金额累积 */
    private BigDecimal sumPaidAmount;
    /** 推广累计金额 */
    private BigDecimal sumPromoteAmount;

    /**
     * 拷入同名属性，返回本对象
     */
    public AgentGetAgentByUserIdResponse copyFrom(Object src) {
        if (src != null) {
            BeanUtils.copyProperties(src, this);
        }
        return this;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public Long getPrimaryAgentId() {
        return primaryAgentId;
    }

    public void setPrimaryAgentId(Long primaryAgentId) {
        this.primaryAgentId = primaryAgentId;
    }

    public String getPrimaryAgentMobile() {
        return primaryAgentMobile;
    }

    public void setPrimaryAgentMobile(String primaryAgentMobile) {
        this.primaryAgentMobile = primaryAgentMobile;
    }

    public Long getSecondaryAgentId() {
        return secondaryAgentId;
    }

    public void setSecondaryAgentId(Long secondaryAgentId) {
        this.secondaryAgentId = secondaryAgentId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getInviteType() {
        return inviteType;
    }

    public void setInviteType(Integer inviteType) {
        this.inviteType = inviteType;
    }

    public Integer getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }

    public Date getBindTime() {
        return bindTime;
    }

    public void setBindTime(Date bindTime) {
        this.bindTime = bindTime;
    }

    public Date getAgentTime() {
        return agentTime;
    }

    public void setAgentTime(Date agentTime) {
        this.agentTime = agentTime;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public Integer getTotalInviteCount() {
        return totalInviteCount;
    }

    public void setTotalInviteCount(Integer totalInviteCount) {
        this.totalInviteCount = totalInviteCount;
    }

    public BigDecimal getSumCommissionAmount() {
        return sumCommissionAmount;
    }

    public void setSumCommissionAmount(BigDecimal sumCommissionAmount) {
        this.sumCommissionAmount = sumCommissionAmount;
    }

    public BigDecimal getSumPaidAmount() {
        return sumPaidAmount;
    }

    public void setSumPaidAmount(BigDecimal sumPaidAmount) {
        this.sumPaidAmount = sumPaidAmount;
    }

    public BigDecimal getSumPromoteAmount() {
        return sumPromoteAmount;
    }

    public void setSumPromoteAmount(BigDecimal sumPromoteAmount) {
        this.sumPromoteAmount = sumPromoteAmount;
    }
}
