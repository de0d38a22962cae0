/*
 * Declares the activity rule configuration. Getters cover the apply, level, per-level rights and
 * settle configurations, each with a matching update method, plus a master switch. The getters
 * take no date argument, so the current time, as their notes say, picks the configuration. Only
 * the apply and level configurations have evict methods.
 */
package com.calvatro.agent.business.service;

import com.calvatro.agent.model.dto.RuleApplyConfigDTO;
import com.calvatro.agent.model.dto.RuleLevelComDTO;
import com.calvatro.agent.model.dto.RuleLevelConfigDTO;
import com.calvatro.agent.model.dto.RuleSettleConfigDTO;
import com.calvatro.agent.model.po.RuleConfigPO;
import com.calvatro.agent.model.vo.RuleApplyConfigVO;
import com.calvatro.agent.model.vo.RuleConfigVO;
import com.calvatro.agent.model.vo.RuleLevelComVO;
import com.calvatro.agent.model.vo.RuleLevelConfigVO;
import com.calvatro.agent.model.vo.RuleSettleConfigVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * 活动规则配置表 提供 单个以及批量基本增、删(标记删除)、改、查
 */
public interface RuleConfigService extends IBaseService<Long, RuleConfigPO, IEntity, RuleConfigVO, PageQueryArgs, QueryArgs> {

    /**
     * 获取报名配置(配置时间为当前时间满足的配置)
     * @return 报名配置
     */
    RuleApplyConfigVO getApplyConfig();

    /**
     * 获取等级配置(配置时间为当前时间满足的配置)
     * @return 等级配置
     */
    RuleLevelConfigVO getLevelConfig();

    /**
     * 获取分销员等级及其权益(状态为启用、配置时间为当前时间)
     * @param agentLevelId 分销员等级ID
     * @return 分销员等级下的权益集合
     */
    List<RuleLevelComVO> getLevelComConfig(Integer agentLevelId);

    /**
     * 获取结算配置(状态为启用、配置时间为当前时间)
     * @return 结算配置
     */
    RuleSettleConfigVO getSettleConfig();

    /**
     * 更新规则开关配置
     * @param ruleSwitchOn 总开关配置
     */
    void updateSwitchOnWithTx(Boolean ruleSwitchOn);

    /**
     * 更新报名配置
     * @param ruleApplyConfigDTO 报名配置
     */
    void updateApplyConfigWithTx(RuleApplyConfigDTO ruleApplyConfigDTO) throws Exception;

    /**
     * 更新等级配置
     * @param ruleLevelConfigDTO 等级配置
     */
    void updateLevelConfigWithTx(RuleLevelConfigDTO ruleLevelConfigDTO) throws Exception;

    /**
     * 更新店铺等级配置
     * @param comDTOList 店铺等级配置集合
     */
    void updateComLevelRightWithTx(List<RuleLevelComDTO> comDTOList) throws Exception;

    /**
     * Like the other configuration updates, takes a DTO and declares throws Exception.
     * getSettleConfig reads the result back as a RuleSettleConfigVO.
     */
    void updateSettleConfigWithTx(RuleSettleConfigDTO ruleSettleConfigDTO) throws Exception;

    /**
     * Paired with getApplyConfig. It takes no key, so no single entry is named by the caller.
     */
    void evictApplyConfigCache();

    /**
     * Counterpart for the configuration read by getLevelConfig. No evict method is declared for
     * the settle or per-level rights configurations.
     */
    void evictLevelConfigConfigCache();
}
