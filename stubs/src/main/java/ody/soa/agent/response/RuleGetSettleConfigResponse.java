/* Stand-in for the remote-service SDK's settle-rule response (not served): the settle config sent to other services. */
package ody.soa.agent.response;

import org.springframework.beans.BeanUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 分销佣金提现规则应答
 */
public class RuleGetSettleConfigResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 提现方式：0 银行卡，1 支付宝，2 微信零钱 */
    private Integer[] cashType;
    /** 单笔提现金额不低于 */
    private BigDecimal singleCashLimitStart;
    /** 单笔提现金额不高于 */
    private BigDecimal singleCashLimitEnd;
    /** 提现频率次数 */
    private Integer cashFrequency;
    /** 提现频率类型 */
    private Integer cashFrequencyType;
    /** 提现频率指定日期开关 */
    private Boolean cashFrequencyDayOn;
    /** 提现频率指定日期 */
    private Integer cashFrequencyDay;
    /** 是否开启佣金抵扣 */
    private Boolean comDiscountOn;
    /** 每单佣金抵扣上限：0 不限，1 实付百分比，2 固定金额 */
    private Integer singleDiscountLimitType;
    /** 每单佣金抵扣上限值 */
    private BigDecimal singleDiscountLimitValue;

    /**
     * 拷入同名属性，返回本对象
     */
    public RuleGetSettleConfigResponse copyFrom(Object src) {
        if (src != null) {
            BeanUtils.copyProperties(src, this);
        }
        return this;
    }

    public Integer[] getCashType() {
        return cashType;
    }

    public void setCashType(Integer[] cashType) {
        this.cashType = cashType;
    }

    public BigDecimal getSingleCashLimitStart() {
        return singleCashLimitStart;
    }

    public void setSingleCashLimitStart(BigDecimal singleCashLimitStart) {
        this.singleCashLimitStart = singleCashLimitStart;
    }

    public BigDecimal getSingleCashLimitEnd() {
        return singleCashLimitEnd;
    }

    public void setSingleCashLimitEnd(BigDecimal singleCashLimitEnd) {
        this.singleCashLimitEnd = singleCashLimitEnd;
    }

    public Integer getCashFrequency() {
        return cashFrequency;
    }

    public void setCashFrequency(Integer cashFrequency) {
        this.cashFrequency = cashFrequency;
    }

    public Integer getCashFrequencyType() {
        return cashFrequencyType;
    }

    public void setCashFrequencyType(Integer cashFrequencyType) {
        this.cashFrequencyType = cashFrequencyType;
    }

    public Boolean getCashFrequencyDayOn() {
        return cashFrequencyDayOn;
    }

    public void setCashFrequencyDayOn(Boolean cashFrequencyDayOn) {
        this.cashFrequencyDayOn = cashFrequencyDayOn;
    }

    public Integer getCashFrequencyDay() {
        return cashFrequencyDay;
    }

    public void setCashFrequencyDay(Integer cashFrequencyDay) {
        this.cashFrequencyDay = cashFrequencyDay;
    }

    public Boolean getComDiscountOn() {
        return comDiscountOn;
    }

    public void setComDiscountOn(Boolean comDiscountOn) {
        this.comDiscountOn = comDiscountOn;
    }

    public Integer getSingleDiscountLimitType() {
        return singleDiscountLimitType;
    }

    public void setSingleDiscountLimitType(Integer singleDiscountLimitType) {
        this.singleDiscountLimitType = singleDiscountLimitType;
    }

    public BigDecimal getSingleDiscountLimitValue() {
        return singleDiscountLimitValue;
    }

    public void setSingleDiscountLimitValue(BigDecimal singleDiscountLimitValue) {
        this.singleDiscountLimitValue = singleDiscountLimitValue;
    }
}
