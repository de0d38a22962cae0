/*
 * Holds settlement settings for a rule: the allowed withdrawal channels, minimum and maximum
 * amounts for a single withdrawal, how often withdrawals may happen, and whether commission can
 * offset part of an order's payment, with a cap whose meaning depends on singleDiscountLimitType.
 * Unlike the other DTOs here, it has no validation annotations, so every field may be null. It
 * contains no logic, only fields with getters and setters.
 */
package com.calvatro.agent.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class RuleSettleConfigDTO {
    @ApiModelProperty("提现方式：0银行卡，1支付宝，2微信零钱")
    private Integer[]    cashType;
    @ApiModelProperty("单笔提现金额限制-不低于")
    private BigDecimal   singleCashLimitStart;
    @ApiModelProperty("单笔提现金额限制-不高于")
    private BigDecimal   singleCashLimitEnd;
    @ApiModelProperty("提现频率次数")
    private Integer      cashFrequency;
    @ApiModelProperty("提现频率类型")
    private Integer      cashFrequencyType;
    @ApiModelProperty("提现频率指定日期开关")
    private Boolean      cashFrequencyDayOn;
    @ApiModelProperty("提现频率指定日期")
    private Integer      cashFrequencyDay;
    @ApiModelProperty("是否开启佣金抵扣")
    private Boolean      comDiscountOn;
    @ApiModelProperty("每单佣金抵扣上限：0不限，1最高可抵扣实付金额百分比，2最高可抵扣实付金额")
    private Integer      singleDiscountLimitType;
    @ApiModelProperty("每单佣金抵扣上限类型的值")
    private BigDecimal   singleDiscountLimitValue;

    public Integer[] getCashType() {
        return cashType;
    }

    /**
     * Stores the caller's array reference, and getCashType returns that same array, so changing an
     * element on either side changes this DTO. Codes follow the label: 0 bank card, 1 Alipay, 2
     * WeChat balance.
     */
    public void setCashType(Integer[] cashType) {
        this.cashType = cashType;
    }

    public BigDecimal getSingleCashLimitStart() {
        return singleCashLimitStart;
    }

    /**
     * Lower bound of one withdrawal's amount, paired with singleCashLimitEnd as the upper bound;
     * each is set on its own.
     */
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

    /**
     * The codes for cashFrequencyType are not listed in its label, so treat this as an opaque code
     * that goes with cashFrequency.
     */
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

    /**
     * Per the labels, this day goes with cashFrequencyDayOn; this setter stores it whatever the
     * switch holds.
     */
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

    /**
     * singleDiscountLimitValue is read according to this type, per the label: type 1 makes the
     * value a percentage of the actual paid amount, type 2 makes it an absolute amount, and type 0
     * means there is no cap.
     */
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
