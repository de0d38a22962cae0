/*
 * Gives each supported pairing of a CommissionType and a CommissionFlowType one fine-grained
 * account category that carries the process_type code used on a user's flow record. Only the pairs
 * listed as constants exist, and of() finds the one matching both halves.
 */
package com.calvatro.agent.business.algo.model;

import com.calvatro.exception.factory.OdyExceptionFactory;

/**
 * <pre>
 * {@link CommissionType} 与 {@link CommissionFlowType} 笛卡尔积 = 最细粒度分类id
 * </pre>
 */
public enum CommissionAccountType {
    /* 一级 */
    L1_REGISTER(CommissionType.L1_REGISTER, CommissionFlowType.REGISTER, 31),
    /**
     * All three L1 order constants share CommissionType.L1_ORDER, so only the flow type tells pay,
     * return and complete apart, and each gets its own process type (32, 33, 34).
     */
    L1_ORDER_PAY(CommissionType.L1_ORDER, CommissionFlowType.ORDER_PAY, 32),
    L1_ORDER_RETURN(CommissionType.L1_ORDER, CommissionFlowType.ORDER_RETURN, 33),
    L1_ORDER_COMPLETE(CommissionType.L1_ORDER, CommissionFlowType.ORDER_COMPLETE, 34),
    L1_UPGRADE(CommissionType.L1_UPGRADE, CommissionFlowType.UPGRADE, 35),
    /* 二级 */
    L2_REGISTER(CommissionType.L2_REGISTER, CommissionFlowType.REGISTER, 41),
    L2_ORDER_PAY(CommissionType.L2_ORDER, CommissionFlowType.ORDER_PAY, 42),
    L2_ORDER_RETURN(CommissionType.L2_ORDER, CommissionFlowType.ORDER_RETURN, 43),
    L2_ORDER_COMPLETE(CommissionType.L2_ORDER, CommissionFlowType.ORDER_COMPLETE, 44),
    L2_UPGRADE(CommissionType.L2_UPGRADE, CommissionFlowType.UPGRADE, 45),
    /* 导购 */
    GUIDE_ORDER_PAY(CommissionType.GUIDE, CommissionFlowType.ORDER_PAY, 70),
    GUIDE_ORDER_RETURN(CommissionType.GUIDE, CommissionFlowType.ORDER_RETURN, 71),
    GUIDE_ORDER_COMPLETE(CommissionType.GUIDE, CommissionFlowType.ORDER_COMPLETE, 72),
    ;

    private final CommissionType commissionType;
    private final CommissionFlowType commissionFlowType;
    /**
     * 用户流水的process_type
     */
    public final int processType;

    CommissionAccountType(CommissionType commissionType, CommissionFlowType commissionFlowType, int processType) {
        this.commissionType = commissionType;
        this.commissionFlowType = commissionFlowType;
        this.processType = processType;
    }

    /**
     * Scans the constants in declaration order and returns the first whose two halves both equal
     * the arguments; for example (L2_ORDER, ORDER_RETURN) yields L2_ORDER_RETURN with processType
     * 43. A null argument never matches, and an unlisted pair such as (GUIDE, UPGRADE) falls
     * through to the business exception.
     */
    public static CommissionAccountType of(CommissionType commissionType, CommissionFlowType commissionFlowType) {
        for (CommissionAccountType cat : CommissionAccountType.values()) {
            if (cat.commissionType.equals(commissionType) && cat.commissionFlowType.equals(commissionFlowType)) {
                return cat;
            }
        }
        throw OdyExceptionFactory.businessException("090001", commissionType, commissionFlowType);
    }
}
