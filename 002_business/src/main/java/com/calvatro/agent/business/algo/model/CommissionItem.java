/*
 * Models the commission for one SKU order line. of copies the line's id, store product id,
 * quantity and amount. offer then sets a per-unit commission and the line total and clears any
 * return state. remove records a returned quantity and the commission to take back, using the
 * per-unit value from offer, so offer must run before remove.
 */
package com.calvatro.agent.business.algo.model;

import com.calvatro.agent.business.soa.model.oms.OrderDetailSoItemDTO;
import com.calvatro.agent.constants.AgentConstant;
import com.calvatro.exception.factory.OdyExceptionFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

/**
 * <pre>
 * 单个sku的商品佣金信息
 * </pre>
 */
public class CommissionItem {
    /**
     * Multiplying by this turns a percentage such as 10 into the fraction 0.10.
     */
    private static final BigDecimal CENT = new BigDecimal("0.01");

    private Long soItemId;
    private Long storeMpId;
    private BigDecimal itemNum;
    private BigDecimal itemReturnNum;
    private BigDecimal itemAmount;
    private BigDecimal commissionPerItem;
    private BigDecimal commission;
    private BigDecimal commissionReturn;

    public static CommissionItem of(OrderDetailSoItemDTO soItem) {
        final CommissionItem i = new CommissionItem();
        i.soItemId = soItem.getSoItemId();
        i.storeMpId = soItem.getStoreMpId();
        i.itemNum = soItem.getProductItemNum();
        i.itemAmount = soItem.getProductItemAmount();
        return i;
    }

    /**
     * A null commission counts as zero. For a percentage, 10 with amount 200 and quantity 4 gives
     * 10 × 0.01 × 200 = 20, then 20 / 4 = 5.0000 per unit and a total of 20.0000. Division rounds
     * up to four places, so 20 / 3 gives 6.6667 and a total of 20.0001. A zero quantity would make
     * the division throw ArithmeticException.
     */
    public CommissionItem offer(Integer calcType, BigDecimal commission) {
        commission = commission == null ? BigDecimal.ZERO : commission;
        // Return fields are cleared before the calcType check, so even an unknown calcType, which
        // throws, leaves them null.
        this.itemReturnNum = null;
        this.commissionReturn = null;
        if (AgentConstant.COMMISSION_CALC_BY_VALUE.equals(calcType)) {
            // 按比例的佣金
            this.commissionPerItem = commission
                    .multiply(CENT)
                    .multiply(getItemAmount())
                    .divide(getItemNum(), 4, RoundingMode.CEILING);
        } else if (AgentConstant.COMMISSION_CALC_BY_NUMBER.equals(calcType)) {
            // 固定佣金
            this.commissionPerItem = commission;
        } else {
            throw OdyExceptionFactory.businessException("090000");
        }

        // The total is per-unit times quantity with no further rounding, so its scale follows the
        // per-unit value.
        this.commission = this.commissionPerItem.multiply(getItemNum());
        return this;
    }

    /**
     * Needs a prior offer: with commissionPerItem still null, the multiply throws
     * NullPointerException. Each call replaces the earlier returned quantity; it does not add to
     * it.
     */
    public CommissionItem remove(BigDecimal removeItemNumber) {
        Objects.requireNonNull(removeItemNumber);
        this.itemReturnNum = removeItemNumber;
        this.commissionReturn = commissionPerItem.multiply(this.itemReturnNum);
        return this;
    }

    public Long getSoItemId() {
        return soItemId;
    }

    @Deprecated
    public void setSoItemId(Long soItemId) {
        this.soItemId = soItemId;
    }

    public Long getStoreMpId() {
        return storeMpId;
    }

    @Deprecated
    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }

    public BigDecimal getItemNum() {
        // A missing quantity counts as one and a missing amount (below) as zero, so offer never
        // divides by null.
        return itemNum != null ? itemNum : BigDecimal.ONE;
    }

    @Deprecated
    public void setItemNum(BigDecimal itemNum) {
        this.itemNum = itemNum;
    }

    public BigDecimal getItemReturnNum() {
        return itemReturnNum;
    }

    @Deprecated
    public void setItemReturnNum(BigDecimal itemReturnNum) {
        this.itemReturnNum = itemReturnNum;
    }

    public BigDecimal getItemAmount() {
        return itemAmount != null ? itemAmount : BigDecimal.ZERO;
    }

    @Deprecated
    public void setItemAmount(BigDecimal itemAmount) {
        this.itemAmount = itemAmount;
    }

    public BigDecimal getCommissionPerItem() {
        return commissionPerItem;
    }

    @Deprecated
    public void setCommissionPerItem(BigDecimal commissionPerItem) {
        this.commissionPerItem = commissionPerItem;
    }

    public BigDecimal getCommission() {
        return commission;
    }

    @Deprecated
    public void setCommission(BigDecimal commission) {
        this.commission = commission;
    }

    public BigDecimal getCommissionReturn() {
        return commissionReturn;
    }

    @Deprecated
    public void setCommissionReturn(BigDecimal commissionReturn) {
        this.commissionReturn = commissionReturn;
    }
}
