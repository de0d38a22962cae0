/*
 * Lists the commission calculation types, each with a numeric code, a rule-type code and two
 * lookup functions. ruleFunc builds a CommissionRule from level config, using primary fields for
 * L1 types and secondary fields for L2 types. productRuleFunc reads the matching sale commission
 * from a product. GUIDE has null functions and rule code -1, so callers must not apply them to it.
 */
package com.calvatro.agent.business.algo.model;

import com.google.common.collect.ImmutableSet;
import com.calvatro.agent.model.vo.DistributionProductVO;
import com.calvatro.agent.model.vo.RuleLevelComVO;

import java.math.BigDecimal;
import java.util.Set;
import java.util.function.Function;

/**
 * com.calvatro.agent.business.algo.model.CommissionType
 * <p>
 * 1、佣金计算类型 （传入）
 * 1.1、一级注册
 * 1.2、一级订单
 * 1.3、二级注册
 * 1.4、二级订单
 * 1.5、升级
 * 1.6、导购
 */
public enum CommissionType {
    L1_REGISTER(1, 2, CommissionRule::ofPrimary, DistributionProductVO::getPrimarySaleCom),
    L2_REGISTER(2, 2, CommissionRule::ofSecondary, DistributionProductVO::getSecondarySaleCom),
    L1_ORDER(3, 1, CommissionRule::ofPrimary, DistributionProductVO::getPrimarySaleCom),
    L2_ORDER(4, 1, CommissionRule::ofSecondary, DistributionProductVO::getSecondarySaleCom),
    L1_UPGRADE(5, 3, CommissionRule::ofPrimary, DistributionProductVO::getPrimarySaleCom),
    L2_UPGRADE(6, 3, CommissionRule::ofSecondary, DistributionProductVO::getSecondarySaleCom),
    GUIDE(9, -1, null, null),
    ;

    /**
     * TYPES_AGENT holds the two order codes, 3 and 4; TYPES_GUIDE holds only 9.
     */
    public final static Set<Integer> TYPES_AGENT = ImmutableSet.of(L1_ORDER.type, L2_ORDER.type);
    public final static Set<Integer> TYPES_GUIDE = ImmutableSet.of(GUIDE.type);

    public final Integer type;
    public final Integer ruleComType;
    public final Function<RuleLevelComVO, CommissionRule> ruleFunc;
    public final Function<DistributionProductVO, BigDecimal> productRuleFunc;

    CommissionType(int type, int ruleComType, Function<RuleLevelComVO, CommissionRule> func, Function<DistributionProductVO, BigDecimal> productRuleFunc) {
        this.type = type;
        this.ruleComType = ruleComType;
        this.ruleFunc = func;
        this.productRuleFunc = productRuleFunc;
    }

    /**
     * Matches by code value; a null or unknown code never equals any constant's type, so the
     * method returns null.
     */
    public static CommissionType of(Integer type) {
        for (CommissionType t : CommissionType.values()) {
            if (t.type.equals(type)) {
                return t;
            }
        }
        return null;
    }
}
