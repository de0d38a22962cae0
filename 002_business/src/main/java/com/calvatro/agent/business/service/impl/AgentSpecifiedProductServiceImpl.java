/*
 * Tracks, per user, paid amounts and the agent levels unlocked by buying designated products.
 * checkMpIdInLevelCondtion is the core. It merges the application-condition product ids and,
 * unless the agent type is AGENT_TYPE_0, the per-level upgrade product ids from RuleConfigService.
 * It keeps those bought ids whose distribution-product validity covers now and maps them to
 * levels. addProductsWithTx stores those levels, purchasedSpecifiedProduct reads them back per
 * user, and addAmountWithTx raises the stored total before asking AgentMapper to resync the
 * agent's paid sum.
 */
package com.calvatro.agent.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calvatro.agent.business.service.AgentSpecifiedProductService;
import com.calvatro.agent.business.service.RuleConfigService;
import com.calvatro.agent.constants.AgentConstant;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.mapper.AgentMapper;
import com.calvatro.agent.mapper.AgentSpecifiedProductMapper;
import com.calvatro.agent.mapper.DistributionProductMapper;
import com.calvatro.agent.model.dto.AgentSpecifiedProductDTO;
import com.calvatro.agent.model.po.AgentSpecifiedProductPO;
import com.calvatro.agent.model.vo.AgentSpecifiedProductVO;
import com.calvatro.agent.model.vo.RuleApplyConfigVO;
import com.calvatro.agent.model.vo.RuleLevelConfigVO;
import com.calvatro.agent.model.vo.RuleLevelVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * 分销员指定商品购买服务类
 */
@Service
public class AgentSpecifiedProductServiceImpl extends OdyEntityService<AgentSpecifiedProductPO, AgentSpecifiedProductVO, PageQueryArgs, QueryArgs, AgentSpecifiedProductMapper> implements AgentSpecifiedProductService {

    @Resource
    private AgentSpecifiedProductMapper mapper;

    @Resource
    private AgentMapper agentMapper;

    @Resource
    private RuleConfigService ruleConfigService;

    @Resource
    private DistributionProductMapper distributionProductMapper;

    @Override
    protected AgentSpecifiedProductMapper getMapper() {
        return mapper;
    }

    @Override
    public Map<Long, BigDecimal> listAmountsBy(List<Long> userIds) {
        List<AgentSpecifiedProductDTO> dtos = mapper.listByUserIds(userIds);
        // Collectors.toMap throws IllegalStateException if two DTOs share an id; an empty mapper
        // result gives an empty map.
        return dtos.stream().collect(Collectors.toMap(AgentSpecifiedProductDTO::getId, AgentSpecifiedProductDTO::getTotalAmounts));
    }

    @Override
    public void addAmountWithTx(Long userId, BigDecimal amount) {
        // Null, zero or negative amounts are ignored, so neither the stored total nor the agent's
        // synced sum changes.
        if (amount != null && amount.compareTo(BigDecimal.ZERO) > 0) {
            mapper.addTotalAmounts(AgentSpecifiedProductDTO.of(userId, amount));
            agentMapper.syncSumPaidAmount(userId);
        }
    }

    @Override
    public void addProductsWithTx(Long userId, List<Long> storeMpIds) {
        // Levels come from the shared matching rule with AGENT_TYPE_8, and nothing is written when
        // no bought product unlocks a level.
        List<Integer> levels = checkMpIdInLevelCondtion(AgentConstant.AGENT_TYPE_8,storeMpIds);
        if(CollectionUtils.isNotEmpty(levels)) {
            mapper.addProductLevel(AgentSpecifiedProductDTO.of(userId,levels));
        }

    }

    @Override
    public Boolean purchasedSpecifiedProduct(Long userId, Integer optionalLevel) {
        AgentSpecifiedProductDTO dto = mapper.getByUserId(userId);
        // A user with no stored record gets false; a null level is checked as AGENT_LEVEL_1.
        return dto != null && dto.containsLevel(optionalLevel != null ? optionalLevel : AgentConstant.AGENT_LEVEL_1);
    }

    /**
     * 判断商品是否可以代表升级
     */
    @Override
    public List<Integer> checkMpIdInLevelCondtion(Integer agentType,List<Long> storeMpIds){
        // Level 1 comes first if present, followed by rule levels in configuration order; an empty
        // list means no bought product counts.
        List<Integer> levels = Lists.newArrayList();
        //成为条件商品
        Set<Long> mpIds = Sets.newHashSet();
        RuleApplyConfigVO ruleApplyConfigVo = ruleConfigService.getApplyConfig();
        List<RuleLevelVO> ruleList = Lists.newArrayList();
        // Application-condition products count only while that switch is on and the id list is
        // non-empty.
        if(ruleApplyConfigVo.getApplyConProductOn() && CollectionUtils.isNotEmpty(ruleApplyConfigVo.getMpIds())){
            mpIds.addAll(ruleApplyConfigVo.getMpIds());
            logger.debug("查询到成为分销员需要购买商品的缓存id："+ JSON.toJSONString(ruleApplyConfigVo.getMpIds()));
        }
        // For AGENT_TYPE_0, ruleList stays empty, so only AGENT_LEVEL_1 can be returned.
        if(!AgentConstant.AGENT_TYPE_0.equals(agentType)){
            RuleLevelConfigVO ruleLevelConfigVo = ruleConfigService.getLevelConfig();
            ruleList = ruleLevelConfigVo.getLevels();
            // Keeps only level rules with assigned products switched on and at least one id;
            // ruleList is reused later to map valid products to levels.
            ruleList = ruleList.stream().filter(item -> item.getAssignedProductOn()&&CollectionUtils.isNotEmpty(item.getMpIds())).collect(Collectors.toList());
            //升级商品id
            Set<Long> updateMpIds = ruleList.stream().flatMap(item ->item.getMpIds().stream()).collect(Collectors.toSet());
            logger.debug("查询到需要升级商品的缓存id："+ JSON.toJSONString(updateMpIds));
            mpIds.addAll(updateMpIds);
        }
        if(CollectionUtils.isNotEmpty(mpIds)){
            // commons-collections retainAll returns a new collection of configured ids also
            // present in storeMpIds and leaves both inputs unchanged; for example configured {10,
            // 20, 30} and bought [10, 30, 40] give {10, 30}.
            Collection<Long> buyAgentMpIds = CollectionUtils.retainAll(mpIds,storeMpIds);
            if(CollectionUtils.isEmpty(buyAgentMpIds)){
                return levels;
            }
            Date current = new Date();
            // Keeps ids whose distribution product is permanently valid, or, for any other expiry
            // type, has expiryStartTime <= now <= expiryEndTime; the outer brackets make the mpId
            // IN filter apply to both branches.
            List<Long> validateMpIds = distributionProductMapper.listForLong(new Q("mpId").in("mpId",buyAgentMpIds)
                    .leftBracket()
                    .eq("expiryDateType", SysConstant.PERMANENT_VALIDITY)
                    .or()
                    .leftBracket()
                    .neq("expiryDateType", SysConstant.PERMANENT_VALIDITY)
                    .gte("expiryEndTime",current)
                    .lte("expiryStartTime",current)
                    .rightBracket()
                    .rightBracket());
            if(CollectionUtils.isNotEmpty(validateMpIds)) {
                logger.debug("查询到有效的分销商品Id："+ JSON.toJSONString(validateMpIds));
                // Level 1 is added once when any valid bought id is in the application list;
                // continuing the example with application ids {10} and a level-3 rule on {30},
                // both valid, the result is [1, 3].
                if(ruleApplyConfigVo.getApplyConProductOn() && CollectionUtils.isNotEmpty(ruleApplyConfigVo.getMpIds())
                        && CollectionUtils.isNotEmpty(CollectionUtils.retainAll(validateMpIds,ruleApplyConfigVo.getMpIds()))) {
                    levels.add(AgentConstant.AGENT_LEVEL_1);
                }
                // Each filtered rule adds its own level when it shares at least one valid id, so
                // one purchase can unlock several levels.
                ruleList.forEach(item -> {
                    List<Long> ruleProductMpIds = item.getMpIds();
                    if(CollectionUtils.isNotEmpty(CollectionUtils.retainAll(validateMpIds,ruleProductMpIds))){
                        levels.add(item.getLevel());
                    }
                });
            }
        }
        return levels;
    }
}
