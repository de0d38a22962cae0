/*
 * Holds one level's commission rate and its optional period bonus tiers, taken from either the
 * primary or the secondary fields of a RuleLevelComVO. calcBonus writes the configured bonus
 * period onto the log entry and checks that bonuses apply to the agent's current accumulation
 * period. It then picks the highest tier the agent's period total reaches and returns that tier's
 * add value; in every zero case it adds a note to the log instead.
 */
package com.calvatro.agent.business.algo.model;

import com.calvatro.agent.model.po.AgentPO;
import com.calvatro.agent.model.vo.RuleLevelBonusVO;
import com.calvatro.agent.model.vo.RuleLevelComVO;
import com.calvatro.util.date.TimeInterval;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * com.calvatro.agent.business.algo.model.CommissionRule
 */

public class CommissionRule {

    private BigDecimal commission;
    private boolean bonusOn;
    private List<RuleLevelBonusVO> bonuses;

    public BigDecimal calcBonus(AgentPO agent, CommissionLogPO log, TimeInterval bonusPeriod) {
        // The period bounds are written to the log before any check, so they are recorded even
        // when the result is zero.
        if (bonusPeriod != null) {
            log.setBonusRuleStartTime(bonusPeriod.getFrom());
            log.setBonusRuleEndTime(bonusPeriod.getTo());
        }
        // All of these conditions lead to the same note and a zero result: bonus off, no period,
        // no period total, no tiers, or agent period bounds missing or not exactly equal to the
        // configured ones.
        if (!bonusOn
                || bonusPeriod == null
                || agent.getSumPeriodAmount() == null
                || CollectionUtils.isEmpty(bonuses)
                || agent.getPeriodStartTime() == null
                || agent.getPeriodEndTime() == null
                || !agent.getPeriodStartTime().equals(bonusPeriod.getFrom())
                || !agent.getPeriodEndTime().equals(bonusPeriod.getTo())) {
            log.getNotes().add("额外奖励：分销员的最后的统计周期，已经和配置不匹配，固定返回0");
            return BigDecimal.ZERO;
        }

        // 取达到目标值的最高一档奖励
        final RuleLevelBonusVO levelBonus = bonuses.stream()
                                               .filter(b -> b.getAddValue() != null && b.getTargetValue() != null)
                                               .sorted((a, b) -> b.getTargetValue().compareTo(a.getTargetValue()))
                                               .filter(b -> agent.getSumPeriodAmount().compareTo(b.getTargetValue()) >= 0)
                                               .findFirst().orElse(null);
        // Tiers lacking a target or add value are skipped, and the rest are sorted by target from
        // highest to lowest; the first one the total meets or exceeds wins. With targets
        // 100/500/1000 paying 10/60/150, a total of 600 picks 500 and returns 60. A total of 50
        // matches none, logs a note and returns zero.
        if (levelBonus != null) {
            log.setBonusRule(levelBonus);
        } else {
            log.getNotes().add("未匹配到对应的额外奖励");
        }
        return levelBonus == null ? BigDecimal.ZERO : levelBonus.getAddValue();
    }

    /**
     * Boolean.TRUE.equals makes a null bonus flag count as off; ofSecondary does the same with the
     * secondary fields.
     */
    public static CommissionRule ofPrimary(RuleLevelComVO rule) {
        final CommissionRule r = new CommissionRule();
        r.setCommission(rule.getPrimaryCom());
        r.setBonusOn(Boolean.TRUE.equals(rule.getPrimaryComBonusOn()));
        r.setBonuses(rule.getPrimaryBonuses());
        return r;
    }

    public static CommissionRule ofSecondary(RuleLevelComVO rule) {
        final CommissionRule r = new CommissionRule();
        r.setCommission(rule.getSecondaryCom());
        r.setBonusOn(Boolean.TRUE.equals(rule.getSecondaryComBonusOn()));
        r.setBonuses(rule.getSecondaryBonuses());
        return r;
    }

    public BigDecimal getCommission() {
        return commission;
    }

    public void setCommission(BigDecimal commission) {
        this.commission = commission;
    }

    public boolean isBonusOn() {
        return bonusOn;
    }

    public void setBonusOn(boolean bonusOn) {
        this.bonusOn = bonusOn;
    }

    public List<RuleLevelBonusVO> getBonuses() {
        return bonuses;
    }

    public void setBonuses(List<RuleLevelBonusVO> bonuses) {
        this.bonuses = bonuses;
    }
}
