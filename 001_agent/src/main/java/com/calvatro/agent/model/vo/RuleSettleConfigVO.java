/*
 * Holds withdrawal and commission-deduction settings as a serializable bean: which payout channels
 * are allowed, the per-withdrawal amount bounds, how often withdrawals may happen and on which
 * day, and whether and how far commission may offset an order's payment. Fields are plain wrappers
 * and an array with getters and setters and no validation, so each reads null until set.
 */
package com.calvatro.agent.model.vo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The type Rule settle config vo.
 */
public class RuleSettleConfigVO implements Serializable {
    //提现方式 0银行卡，1支付宝，2微信零钱
    @ApiModelProperty(value = "提现方式：0银行卡，1支付宝，2微信零钱")
    private Integer[] cashType;
    //单笔提现金额限制
    @ApiModelProperty(value = "单笔提现金额限制-不低于")
    private BigDecimal singleCashLimitStart;
    /**
     * Upper bound paired with singleCashLimitStart; the two are stored independently, so keeping
     * the lower bound at or below the upper is left to whoever sets them.
     */
    @ApiModelProperty(value = "单笔提现金额限制-不高于")
    private BigDecimal singleCashLimitEnd;
    //提现频率
    @ApiModelProperty(value = "提现频率次数")
    private Integer cashFrequency;
    @ApiModelProperty(value = "提现频率类型")
    private Integer cashFrequencyType;
    //提现频率指定日期
    @ApiModelProperty(value = "提现频率指定日期开关")
    private Boolean cashFrequencyDayOn;
    /**
     * Day value read together with cashFrequencyDayOn; setting one does not change the other.
     */
    @ApiModelProperty(value = "提现频率指定日期")
    private Integer cashFrequencyDay;
    //是否开启佣金抵扣
    @ApiModelProperty(value = "是否开启佣金抵扣")
    private Boolean comDiscountOn;
    //每单佣金抵扣上限：0不限，1最高可抵扣实付金额百分比，2最高可抵扣实付金额
    @ApiModelProperty(value = "每单佣金抵扣上限：0不限，1最高可抵扣实付金额百分比，2最高可抵扣实付金额")
    private Integer singleDiscountLimitType;
    //每单佣金抵扣上限值
    @ApiModelProperty(value = "每单佣金抵扣上限类型的值")
    private BigDecimal singleDiscountLimitValue;

    /**
     * Returns the stored array itself, so writing into an element changes this bean's allowed
     * channels.
     */
    public Integer[] getCashType() {
        return cashType;
    }

    /**
     * Keeps the caller's array reference, which may hold several of the 0, 1 and 2 channel codes,
     * or be null or empty.
     */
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

    /**
     * Its meaning follows the codes on singleDiscountLimitType: under type 1 a value of 10 is read
     * as 10 percent of the paid amount, under type 2 as an amount of 10.
     */
    public BigDecimal getSingleDiscountLimitValue() {
        return singleDiscountLimitValue;
    }

    public void setSingleDiscountLimitValue(BigDecimal singleDiscountLimitValue) {
        this.singleDiscountLimitValue = singleDiscountLimitValue;
    }
}
