/*
 * Promotes eligible agents by one level in a scheduled batch. doExecute counts the agents that
 * pass getQueryParam and walks them in pages of 500. For each page, process checks every agent
 * against the rule for the level directly above its own. It raises the level of those that pass,
 * saves the new levels and adds the upgrades to each upline's per-level tally in
 * levelUpgradeCount. It then hands the upgraded ids to afterAgentUpgrade. Those tallies feed back
 * into the per-level invite conditions on later checks.
 */
package com.calvatro.agent.business.job;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.agent.business.service.AgentService;
import com.calvatro.agent.business.service.AgentSpecifiedProductService;
import com.calvatro.agent.business.service.RuleConfigService;
import com.calvatro.agent.constants.AgentConstant;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.mapper.AgentMapper;
import com.calvatro.agent.model.po.AgentPO;
import com.calvatro.agent.model.vo.RuleLevelConfigVO;
import com.calvatro.agent.model.vo.RuleLevelVO;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * 自动升级代理
 */
@JobHandler("autoUpgradeJob")
@Component
public class AutoUpgradeJob extends AbstractAgentJob {

    @Resource
    private AgentService agentService;
    @Resource
    private AgentMapper agentMapper;
    @Resource
    private RuleConfigService ruleConfigService;
    @Resource
    private AgentSpecifiedProductService agentSpecifiedProductService;


    /**
     * One value drives both the page-count arithmetic and the PageHelper page size.
     */
    private static final int PAGE_SIZE = 500;

    @Override
    protected void doExecute() throws Exception {

        Integer count = agentMapper.count(getQueryParam());
        // Ceiling division: 1001 agents give (1001 + 499) / 500 = 3 pages, and 0 agents give 0
        // pages, so no list query runs.
        Integer pages = (count + PAGE_SIZE - 1) / PAGE_SIZE;
        for (int page = 1; page <= pages; page++) {
            // PageHelper pages only the next query, so this call must stay directly before list;
            // the count above runs without paging.
            PageHelper.startPage(page, PAGE_SIZE);
            List<AgentPO> agentList = agentMapper.list(getQueryParam());
            process(agentList);
        }
    }

    private void process(List<AgentPO> agentList) throws Exception{
        // The level config is loaded once per page and shared by every agent on that page.
        RuleLevelConfigVO config = ruleConfigService.getLevelConfig();
        List<AgentPO> updateGradeList = Lists.newArrayList();
        for (AgentPO agentPo : agentList) {
            boolean upgrade = checkNeedUpgrade(agentPo, config);
            if(upgrade){
                // The level is raised before saving, so the upline tally below records the agent's
                // new level, not its old one.
                agentPo.setLevel(agentPo.getLevel() + 1);
                updateGradeList.add(agentPo);
            }
        }

        // Levels are saved first, then upline tallies, then post-upgrade handling; an empty page
        // writes nothing.
        if(CollectionUtils.isNotEmpty(updateGradeList)) {
            // 更新
            agentService.batchUpdateFieldsByIdWithTx(updateGradeList, "level");
            // 更新升级数量统计
            updateAgentLevelUpgradeCount(updateGradeList);
            // 升级后处理
            agentService.afterAgentUpgrade(updateGradeList.stream().map(BaseEntity::getId).collect(Collectors.toList()));
        }
    }

    /**
     * 判断分销商满足升级条件
     * @param agentPo
     * @param config
     * @return
     */
    private boolean checkNeedUpgrade(AgentPO agentPo, RuleLevelConfigVO config) {
        // 根据agentPO的level 找到对应的ruleLevel
        RuleLevelVO ruleLevel = getRuleLeve(agentPo, config);
        // There is no rule one level above, either because the agent is at the top level or
        // because no such level is configured, so the agent is left as it is.
        if(ruleLevel == null){
            return false;
        }
        // 判断累计消费金额是否满足
        if(ruleLevel.getAmountAccumOn()) {
            boolean conAmountAccum = checkAmountAccum(agentPo, ruleLevel);
            if(conAmountAccum) {
                return true;
            }
        }

        // 判断分润金额是否满足
        if(ruleLevel.getAmountSpreadOn()) {
            boolean conAmountPop = checkAmountSpread(agentPo, ruleLevel);
            if(conAmountPop) {
                return true;
            }
        }

        // 判断团队金额是否满足
        if(ruleLevel.getAmountGroupOn()) {
            boolean conAmountGroup = checkAmountGroup(agentPo, ruleLevel);
            if(conAmountGroup) {
                return true;
            }
        }

        // 判断邀请人数是否满足
        if(ruleLevel.getInviteCountOn()) {
            boolean invitePassed = checkInviteCount(agentPo, ruleLevel);
            if(invitePassed) {
                return true;
            }
        }

        // 根据升级统计，判断具体层级邀请人数是否满足
        JSONArray conInviteLevelCountArray = JSON.parseArray(ruleLevel.getInviteLevelCount());
        if(CollectionUtils.isNotEmpty(conInviteLevelCountArray)){
            Map<Integer, Integer> inviteLevelCountMap = convertInviteToMap(agentPo.getLevelUpgradeCount());
            for (Object conInviteLevelCount : conInviteLevelCountArray) {
                Map<String, Object> conInviteLevelCountMap = (Map)conInviteLevelCount;
                // A missing "on" becomes an empty string and so false; only the text "true", in
                // any case, enables the entry.
                boolean on = Boolean.valueOf(String.valueOf(conInviteLevelCountMap.getOrDefault("on", "")));
                if(on){
                    boolean inviteLevel = checkInviteLevelCount(inviteLevelCountMap, conInviteLevelCountMap);
                    if(inviteLevel) {
                        return true;
                    }
                }
            }
        }

        // The service is asked whether the user bought a product specified for the target level; a
        // null answer counts as not bought.
        if(ruleLevel.getAssignedProductOn()) {
            boolean conProduct = Boolean.TRUE.equals(agentSpecifiedProductService.purchasedSpecifiedProduct(agentPo.getUserId(), ruleLevel.getLevel()));
            if(conProduct) {
                return true;
            }
        }
        return false;
    }

    /**
     * 累计消费金额-判断条件
     * @param agentPo
     * @param ruleLevel
     * @return
     */
    private boolean checkAmountAccum(AgentPO agentPo, RuleLevelVO ruleLevel) {
        // A null total or threshold is treated as zero, so a missing threshold is met by any
        // non-negative total.
        BigDecimal sumPaidAmount = Optional.ofNullable(agentPo.getSumPaidAmount()).orElse(BigDecimal.ZERO);
        BigDecimal amountAccum = Optional.ofNullable(ruleLevel.getAmountAccum()).orElse(BigDecimal.ZERO);
        return sumPaidAmount.compareTo(amountAccum) >= 0;
    }

    /**
     * 分润金额-判断条件
     * @param agentPo
     * @param ruleLevel
     * @return
     */
    private boolean checkAmountSpread(AgentPO agentPo, RuleLevelVO ruleLevel) {
        BigDecimal sumPromoteAmount = Optional.ofNullable(agentPo.getSumPromoteAmount()).orElse(BigDecimal.ZERO);
        BigDecimal amountSpread = Optional.ofNullable(ruleLevel.getAmountSpread()).orElse(BigDecimal.ZERO);
        return sumPromoteAmount.compareTo(amountSpread) >= 0;
    }

    /**
     * 团队金额-判断条件
     * @param agentPo
     * @param ruleLevel
     * @return
     */
    private boolean checkAmountGroup(AgentPO agentPo, RuleLevelVO ruleLevel) {
        BigDecimal sumPaidAmount = Optional.ofNullable(agentPo.getSumPaidAmount()).orElse(BigDecimal.ZERO);
        BigDecimal sumPromoteAmount = Optional.ofNullable(agentPo.getSumPromoteAmount()).orElse(BigDecimal.ZERO);
        BigDecimal amountGroup = Optional.ofNullable(ruleLevel.getAmountGroup()).orElse(BigDecimal.ZERO);
        // The group amount is paid plus promote amount: 300 + 200 = 500 meets a threshold of 500.
        return sumPaidAmount.add(sumPromoteAmount).compareTo(amountGroup) >= 0;
    }

    /**
     * 邀请人总数-判断条件
     * @param agentPo
     * @param ruleLevel
     * @return
     */
    private boolean checkInviteCount(AgentPO agentPo, RuleLevelVO ruleLevel) {
        Integer inviteCount = Optional.ofNullable(agentPo.getTotalInviteCount()).orElse(0);
        // The threshold is stored as a BigDecimal and truncated by intValue, so 2.9 requires 2
        // invites.
        return inviteCount.compareTo(Optional.ofNullable(ruleLevel.getInviteCount()).orElse(BigDecimal.ZERO).intValue()) >= 0;
    }

    /**
     * 某一层级人数-判断条件
     * @param inviteLevelCountMap
     * @param conInviteLevelCountMap
     * @return
     */
    private boolean checkInviteLevelCount(Map<Integer, Integer> inviteLevelCountMap, Map<String, Object> conInviteLevelCountMap) {
        // Values go through String.valueOf, so both numbers and numeric strings parse; a missing
        // key becomes "null" and throws NumberFormatException.
        Integer level = Integer.valueOf(String.valueOf(conInviteLevelCountMap.get("level")));
        Integer value = Integer.valueOf(String.valueOf(conInviteLevelCountMap.get("value")));
        // A level with no recorded upgrades counts as 0, so a value of 0 always passes.
        Integer levelCounts = inviteLevelCountMap.getOrDefault(level, 0);

        return levelCounts >= value;
    }

    /**
     * 更新上级升级统计
     *
     * @param updateGradeList 已升级的分销商列表
     */
    private void updateAgentLevelUpgradeCount( List<AgentPO> updateGradeList) throws Exception{

        // key-上级id, value-key-层级 value-升级人数
        Map<Long, Map<Integer, Integer>> primaryUpgradeNum = Maps.newHashMap();

        for (AgentPO agentPo : updateGradeList) {
            if (agentPo.getPrimaryAgentId() != null) {
                // Upgrades are grouped by primaryAgentId and counted by new level. Two invitees of
                // upline U reaching level 3 give {U: {3: 2}}; agents with no primary agent are
                // skipped.
                Map<Integer, Integer> upgradeNumMap = primaryUpgradeNum.computeIfAbsent(agentPo.getPrimaryAgentId(), item -> Maps.newHashMap());
                upgradeNumMap.put(agentPo.getLevel(), upgradeNumMap.getOrDefault(agentPo.getLevel(), 0) + 1);
            }
        }

        Set<Long> modifyAgentIds = primaryUpgradeNum.keySet();
        if (CollectionUtils.isEmpty(modifyAgentIds)) {
            return;
        }
        // Uplines are fetched by userId, so primaryAgentId is matched against userId. Only id,
        // userId and levelUpgradeCount are selected. The usual filter also applies, so uplines it
        // excludes are not updated.
        List<AgentPO> modifyAgents = agentMapper.list(getQueryParam().selects("id", "userId", "levelUpgradeCount").in("userId", modifyAgentIds));

        if (CollectionUtils.isNotEmpty(modifyAgents)) {
            for (AgentPO agentPo : modifyAgents) {
                Map<Integer, Integer> inviteLevelToCount = convertInviteToMap(agentPo.getLevelUpgradeCount());
                Map<Integer, Integer> upgradeNumMap = primaryUpgradeNum.get(agentPo.getUserId());
                // Counts are added to the stored ones: a stored [{"level":3,"num":1}] plus {3: 2}
                // becomes num 3.
                upgradeNumMap.forEach((level, num) -> {
                    Integer existNum = inviteLevelToCount.getOrDefault(level, 0);
                    inviteLevelToCount.put(level, existNum + num);
                });

                // update
                agentPo.setLevelUpgradeCount(convertInviteMapToJSON(inviteLevelToCount).toJSONString());
            }
            // Only levelUpgradeCount is written, so the other fields left unselected above are not
            // touched.
            agentService.batchUpdateFieldsByIdWithTx(modifyAgents, "levelUpgradeCount");
        }
    }

    private QueryParam getQueryParam() {
        // Agents qualify only with a non-null code, a type other than AGENT_TYPE_0 and isEnabled
        // set; the same filter drives the count, each page and the upline lookup.
        return new Q().notNvl("code").neq("type", AgentConstant.AGENT_TYPE_0).eq("isEnabled", SysConstant.INT_BOOL_YES);
    }

    private RuleLevelVO getRuleLeve(AgentPO agent, RuleLevelConfigVO config) {
        List<RuleLevelVO> ruleLevelList = config.getLevels();
        for (RuleLevelVO ruleLevelVO : ruleLevelList) {
            // Agent level 2 matches the rule whose level is 3; the first match in list order wins.
            if(agent.getLevel().equals(ruleLevelVO.getLevel() - 1)) {
                return ruleLevelVO;
            }
        }
        return null;
    }

    /**
     * 将邀请层级统计字符串转换为map
     * @param inviteLevelCount
     * @return
     */
    private Map<Integer, Integer> convertInviteToMap(String inviteLevelCount) {
        Map<Integer, Integer> inviteLevelToCount = Maps.newHashMap();
        // A null parse result yields an empty map. Entries missing level or num are skipped, and
        // for a duplicate level the later entry wins.
        JSONArray inviteCount = JSON.parseArray(inviteLevelCount);
        if (inviteCount != null){
            inviteCount.stream().forEach(item -> {
                Map<String,Integer> levelNum = (Map)item;
                Integer level = levelNum.get("level"), num = levelNum.get("num");
                if(level != null && num != null){
                    inviteLevelToCount.put(level, num);
                }
            });
        }
        return inviteLevelToCount;
    }

    /**
     * Produces the same [{"level":…,"num":…}] layout that convertInviteToMap reads back.
     */
    private JSON convertInviteMapToJSON(Map<Integer, Integer> inviteLevelCountMap) {
        JSONArray json = new JSONArray();
        inviteLevelCountMap.forEach((level, num) -> json.add(ImmutableMap.of("level", level, "num", num)));
        return json;
    }
}
