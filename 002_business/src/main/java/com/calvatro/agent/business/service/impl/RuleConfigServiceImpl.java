/*
 * Reads and writes the agent rule settings, which are kept as field/value rows grouped by config
 * type, along with level rows, per-level commission rows, their bonus rows and linked product ids.
 * Each get method first looks in the external cache under a key built by getCacheKey. On a miss it
 * loads rows through the mappers, assembles the VO, stores it in the cache and returns it. Each
 * update method writes rows and then evicts the matching cache keys, so the next get rebuilds from
 * the database. buildConfigs flattens DTO properties into string values, and loadConfig converts
 * them back using each row's dataType.
 */
package com.calvatro.agent.business.service.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.agent.business.service.RuleConfigService;
import com.calvatro.agent.business.service.RuleLevelBonusService;
import com.calvatro.agent.business.service.RuleLevelComService;
import com.calvatro.agent.business.service.RuleLevelService;
import com.calvatro.agent.business.support.event.RuleComCalcTypeChangeEvent;
import com.calvatro.agent.constants.CodeConstants;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.mapper.RuleConfigMapper;
import com.calvatro.agent.mapper.RuleLevelBonusMapper;
import com.calvatro.agent.mapper.RuleLevelComMapper;
import com.calvatro.agent.mapper.RuleLevelMapper;
import com.calvatro.agent.mapper.RuleProductMapper;
import com.calvatro.agent.model.dto.RuleApplyConfigDTO;
import com.calvatro.agent.model.dto.RuleLevelBonusDTO;
import com.calvatro.agent.model.dto.RuleLevelComDTO;
import com.calvatro.agent.model.dto.RuleLevelConfigDTO;
import com.calvatro.agent.model.dto.RuleLevelDTO;
import com.calvatro.agent.model.dto.RuleSettleConfigDTO;
import com.calvatro.agent.model.po.RuleConfigPO;
import com.calvatro.agent.model.po.RuleLevelPO;
import com.calvatro.agent.model.po.RuleProductPO;
import com.calvatro.agent.model.vo.RuleApplyConfigVO;
import com.calvatro.agent.model.vo.RuleConfigVO;
import com.calvatro.agent.model.vo.RuleLevelBonusVO;
import com.calvatro.agent.model.vo.RuleLevelComVO;
import com.calvatro.agent.model.vo.RuleLevelConfigVO;
import com.calvatro.agent.model.vo.RuleLevelVO;
import com.calvatro.agent.model.vo.RuleSettleConfigVO;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.Filter;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.project.base.BatchUpdateParamBuilder;
import com.calvatro.project.component.cache.ProjectCacheManager;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.cache.OdyCache;
import com.calvatro.project.support.config.code.ConfigManager;
import com.calvatro.project.util.DaoUtils;
import com.calvatro.project.util.DefaultDataTypeResolver;
import com.calvatro.project.util.IDataTypeResolver;
import com.calvatro.util.ArrayUtils;
import com.calvatro.util.BeanUtils;
import com.calvatro.util.spring.SpringApplicationContext;
import com.calvatro.util.value.ValueUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.ListUtils;
import org.springframework.stereotype.Service;

@Service
public class RuleConfigServiceImpl extends OdyEntityService<RuleConfigPO, RuleConfigVO, PageQueryArgs, QueryArgs, RuleConfigMapper> implements RuleConfigService {
    private static final String CACHE_KEY_PREFIX = "_agent_rule_config_";
    // 配置类型
    private static final Integer TYPE_APPLY = 0;
    /**
     * TYPE_APPLY, TYPE_LEVEL and TYPE_SETTLE select config rows by configType in loadConfig;
     * TYPE_APPLY is also the product type for apply products.
     */
    private static final Integer TYPE_LEVEL = 1;
    /**
     * Used only to build per-level cache keys for getLevelComConfig, never passed to loadConfig.
     */
    private static final Integer TYPE_LEVEL_COM = 11;
    private static final Integer TYPE_SETTLE = 2;
    /**
     * Product type for rows whose relId points at a level id.
     */
    private static final Integer LEVEL_AGENT = 1;
    @Resource
    private RuleConfigMapper mapper;
    @Resource
    private RuleLevelMapper ruleLevelMapper;
    @Resource
    private RuleLevelComMapper ruleLevelComMapper;
    @Resource
    private RuleLevelBonusMapper ruleLevelBonusMapper;
    @Resource
    private RuleProductMapper ruleProductMapper;
    @Resource
    private RuleLevelService ruleLevelService;
    @Resource
    private RuleLevelComService ruleLevelComService;
    @Resource
    private RuleLevelBonusService ruleLevelBonusService;
    @Resource
    private ProjectCacheManager projectCacheManager;
    @Resource
    private ConfigManager configManager;

    // region init

    private IDataTypeResolver dataTypeResolver = new DefaultDataTypeResolver();

    /**
     * Gives the inherited entity operations this mapper over the rule config table.
     */
    @Override
    protected RuleConfigMapper getMapper() {
        return mapper;
    }

    // endregion

    // region 获取代理商规则配置 getxxxConfig

    @Override
    public RuleApplyConfigVO getApplyConfig() {
        // On a miss the config is built from the TYPE_APPLY rows plus the apply product ids, and
        // the whole object is cached under one key.
        String cacheKey = getCacheKey(TYPE_APPLY);
        RuleApplyConfigVO config = projectCacheManager.get(OdyCache.EXTERNAL, cacheKey);
        if (config == null) {
            Map<String, Object> map = loadConfig(TYPE_APPLY);
            config = BeanUtils.map2Bean(map, RuleApplyConfigVO.class);
            // Products of type TYPE_APPLY are kept in the product table instead of config rows,
            // which is why buildConfigs skips "mpIds" on update.
            config.setMpIds(this.ruleProductMapper.listForLong(new Q("mpId").eq("type", TYPE_APPLY)));
            projectCacheManager.put(OdyCache.EXTERNAL, cacheKey, config);
        }

        return config;
    }

    @Override
    public RuleLevelConfigVO getLevelConfig() {
        String cacheKey = getCacheKey(TYPE_LEVEL);
        RuleLevelConfigVO config = projectCacheManager.get(OdyCache.EXTERNAL, cacheKey);
        if (config == null) {
            // 获取规则配置
            Map<String, Object> map = loadConfig(TYPE_LEVEL);
            config = BeanUtils.map2Bean(map, RuleLevelConfigVO.class);

            // 获取层级关联的商品ID
            List<Map<String, Object>> productListMap = this.ruleProductMapper.listForMap(new Q("relId", "mpId").withSelectAsAlias().eq("type", LEVEL_AGENT));
            // Groups the level-linked product rows by relId, giving level id to list of mpIds.
            Map<Long, List<Long>> relProductListMap = DaoUtils.listMapToMapList(productListMap, "relId", "mpId", true);

            // 获取层级配置信息
            List<RuleLevelVO> levelList = ruleLevelMapper.listForEntity(new EQ<>(RuleLevelVO.class).asc("level"));
            List<RuleLevelVO> levels = Lists.newArrayList();
            for (RuleLevelVO level : levelList) {
                // A level with no linked products gets null here, not an empty list.
                level.setMpIds(relProductListMap.get(level.getId()));
                levels.add(level);
            }
            config.setLevels(levels);
            projectCacheManager.put(OdyCache.EXTERNAL, cacheKey, config);
        }

        return config;
    }

    @Override
    public List<RuleLevelComVO> getLevelComConfig(Integer level) {
        // Cached separately per level, so an update to one level only needs to evict that level's
        // key.
        String cacheKey = getCacheKey(TYPE_LEVEL_COM, level);
        List<RuleLevelComVO> configList = projectCacheManager.get(OdyCache.EXTERNAL, cacheKey);
        if (configList == null) {
            // Bonus rows are fetched only when the level has commission rows; an empty list is
            // still cached at the end, so it is not reloaded until evicted.
            configList = this.ruleLevelComMapper.listForEntity(new EQ<>(RuleLevelComVO.class).eq("level", level));
            if (!configList.isEmpty()) {
                List<RuleLevelBonusVO> levelBonuses = this.ruleLevelBonusMapper.listForEntity(new EQ<>(RuleLevelBonusVO.class).eq("level", level));
                // 组装关联的升级升级奖励信息
                for (RuleLevelComVO com : configList) {
                    List<RuleLevelBonusVO> primaryBonuses = Lists.newArrayList();
                    List<RuleLevelBonusVO> secondaryBonuses = Lists.newArrayList();
                    for (RuleLevelBonusVO bonus : levelBonuses) {
                        // A bonus joins a commission row when level and comType match; for comType
                        // 3 its comLevel must match too. Example: a bonus with comType 3 and
                        // comLevel 2 attaches only to the comType 3, comLevel 2 row, while a
                        // comType 1 bonus attaches to every comType 1 row of the level.
                        if (bonus.getLevel().equals(com.getLevel())
                                // 匹配职务货到职级
                                && bonus.getComType().equals(com.getComType())
                                // 如果是职位升级的奖励，需要匹配到升级的哪一级
                                && (!Integer.valueOf(3).equals(bonus.getComType()) || Objects.equals(bonus.getComLevel(), com.getComLevel()))) {
                            // bonusType 1 goes to the primary list and every other value to the
                            // secondary list.
                            if (bonus.getBonusType().equals(1)) {
                                primaryBonuses.add(bonus);
                            } else {
                                secondaryBonuses.add(bonus);
                            }
                        }
                    }
                    com.setPrimaryBonuses(primaryBonuses);
                    com.setSecondaryBonuses(secondaryBonuses);
                }
            }

            projectCacheManager.put(OdyCache.EXTERNAL, cacheKey, configList);
        }

        return configList;
    }

    @Override
    public RuleSettleConfigVO getSettleConfig() {
        // Settle config has no related tables, so the cached value is just the mapped TYPE_SETTLE
        // rows.
        String cacheKey = getCacheKey(TYPE_SETTLE);
        RuleSettleConfigVO config = this.projectCacheManager.get(OdyCache.EXTERNAL, cacheKey);
        if (config == null) {
            Map<String, Object> map = loadConfig(TYPE_SETTLE);
            config = BeanUtils.map2Bean(map, RuleSettleConfigVO.class);

            this.projectCacheManager.put(OdyCache.EXTERNAL, cacheKey, config);
        }

        return config;
    }

    @Override
    public void updateSwitchOnWithTx(Boolean on) {
        // Stores "true" or "false" in the value of the row whose field is switchOn; a null
        // argument throws NullPointerException.
        mapper.updateField(new UF("value", on.toString()).eq("field", "switchOn"));
    }

    @Override
    public void updateApplyConfigWithTx(RuleApplyConfigDTO dto) {
        // mpIds is left out because those ids live in the product table and are synced below.
        List<RuleConfigPO> configs = buildConfigs(dto, "mpIds");
        // Each config row is matched by field and only its value column is written.
        this.mapper.batchUpdateByJdbc(new BU(configs, "value").eqField("field"));

        // 处理商品信息变更
        // 加载已有的商品ID
        List<RuleProductPO> ruleProducts = this.ruleProductMapper.list(new Q("id", "mpId").eq("type", TYPE_APPLY));
        // Keys are mpIds and values are product row ids; two live rows with the same mpId would
        // make toMap throw IllegalStateException.
        Map<Long, Long> ruleProductMap = ruleProducts.stream().collect(Collectors.toMap(RuleProductPO::getMpId, RuleProductPO::getId));

        List<Long> newMpIds = dto.getMpIds();
        if (newMpIds == null) {
            newMpIds = Collections.emptyList();
        }
        Collection<Long> oldMpIds = ruleProductMap.keySet();
        // Set difference in both directions. Example: old {10, 11} and new {11, 12} deletes 10,
        // adds 12 and leaves 11 as it is.
        List<Long> preDelMpIds = ListUtils.removeAll(oldMpIds, newMpIds);
        List<Long> preAddMpIds = ListUtils.removeAll(newMpIds, oldMpIds);
        // 执行删除
        if (!preDelMpIds.isEmpty()) {
            List<Long> preDelIds = Lists.newArrayList();
            for (Long mpId : preDelMpIds) {
                preDelIds.add(ruleProductMap.get(mpId));
            }
            // Removed products are soft-deleted by flag, looked up by row id through
            // ruleProductMap.
            this.ruleProductMapper.updateField(new UF("isDeleted", SysConstant.DELETED).in("id", preDelIds));
        }
        // 执行新增
        if (!preAddMpIds.isEmpty()) {
            List<RuleProductPO> preAddRuleProducts = Lists.newArrayList();
            for (Long mpId : preAddMpIds) {
                RuleProductPO po = new RuleProductPO();
                po.setType(TYPE_APPLY);
                po.setMpId(mpId);
                preAddRuleProducts.add(po);
            }
            this.ruleProductMapper.batchAddByJdbc(new BatchInsertParam(preAddRuleProducts));
        }
        // Evicted after all writes, so a later getApplyConfig sees both the new values and the new
        // products.
        this.evictApplyConfigCache();
    }

    @Override
    public void updateLevelConfigWithTx(RuleLevelConfigDTO dto) throws Exception {
        // Read before any write so the old comCalcType is still available for the comparison after
        // the writes.
        RuleLevelConfigVO vo = getLevelConfig();
        // Levels are stored in their own table and handled by updateComLevels, so they are
        // excluded from the config rows.
        List<RuleConfigPO> configs = buildConfigs(dto, "innerLevels", "outerLevels");
        this.mapper.batchUpdateByJdbc(new BU(configs, "value").eqField("field"));

        // Only an explicit false clears the flags; null leaves the commission rows unchanged.
        if (dto.getAdditionalBonusOn() != null && dto.getAdditionalBonusOn() == false) {
            // Turns off both bonus flags on this company's undeleted commission rows where either
            // flag is on.
            this.ruleLevelComMapper.updateField(new UF("primaryComBonusOn", false, "secondaryComBonusOn", false)
                    .withFilterCompanyIdAndUndeleted()
                    .orBracket(Filter.eq("primaryComBonusOn", true), Filter.eq("secondaryComBonusOn", true)));
            // Commission caches are keyed per level, so each level present in the commission table
            // is evicted one by one.
            for (Long level : this.ruleLevelComMapper.listForLong(new Q("level"))) {
                this.projectCacheManager.evict(OdyCache.EXTERNAL, getCacheKey(TYPE_LEVEL_COM, level));
            }
        }

        // All level-linked products are loaded in one query; updateComLevels filters them per
        // level id.
        List<RuleProductPO> ruleProducts = this.ruleProductMapper.list(new Q("id", "mpId", "relId", "type").eq("type", LEVEL_AGENT));
        updateComLevels(dto.getLevels(), ruleProducts);
        this.evictLevelConfigConfigCache();

        // Runs only when a stored calc type exists and differs from the submitted one; a null old
        // value never triggers it.
        if (vo.getComCalcType() != null && !vo.getComCalcType().equals(dto.getComCalcType())) {
            // 清空层级关联报解体的当前级和下级达标信息
            this.ruleLevelComService.updateFieldsByParamWithTx(new UF("primaryCom", null, "secondaryCom", null).eq("comType", SysConstant.SALE_COM_TYPE));
            // Evicts the commission cache of each submitted level, because the clear above changed
            // rows in every level.
            for (RuleLevelDTO level : dto.getLevels()) {
                this.projectCacheManager.evict(OdyCache.EXTERNAL, getCacheKey(TYPE_LEVEL_COM, level.getLevel()));
            }
            // Passes the old and new calc type so listeners can react to the change.
            SpringApplicationContext.publishEvent(new RuleComCalcTypeChangeEvent(vo.getComCalcType(), dto.getComCalcType()));
        }
    }

    /**
     * 更新层级
     */
    private void updateComLevels(List<RuleLevelDTO> levels, List<RuleProductPO> ruleProducts) throws Exception {
        // Deletes and inserts are collected first and written in batches after the level rows are
        // saved.
        List<Long> preDelProductIds = Lists.newArrayList();
        List<RuleProductPO> preAddProducts = Lists.newArrayList();
        List<RuleLevelDTO> preAddLevels = Lists.newArrayList();
        List<RuleLevelDTO> preModLevels = Lists.newArrayList();
        Map<RuleLevelDTO, List<Long>> preAddMpIdsMap = Maps.newHashMap();

        // 以层级为key取当前已有的level
        Map<Integer, Long> levelIdMap = this.ruleLevelMapper.list(new Q("id", "level"))
                .stream().collect(Collectors.toMap(RuleLevelPO::getLevel, RuleLevelPO::getId));

        // Each level goes either to the update list or the insert list, and the product ids it
        // still needs to add are recorded for it.
        for (RuleLevelDTO level : levels) {
            // A DTO without an id is matched to an existing level by its level number, so
            // resubmitting a level number updates that level instead of inserting a duplicate.
            if (level.getId() == null) {
                level.setId(levelIdMap.get(level.getLevel()));
            }
            // 设置层级名称
            level.setName(DictUtils.getCode(CodeConstants.LEVEL_AGENT, level.getLevel()));
            // For a new level every submitted mpId is an addition; null means nothing to add.
            List<Long> preAddMpIds = level.getMpIds();
            if (level.getId() != null) {
                // 已有层级，修改。取商品ID
                Map<Long, Long> ruleProductMap = ruleProducts.stream().filter(p -> p.getRelId().equals(level.getId())).collect(Collectors.toMap(RuleProductPO::getMpId, RuleProductPO::getId));

                // Same diff as the apply products, but limited to this level's product rows.
                List<Long> newMpIds = level.getMpIds();
                if (newMpIds == null) {
                    newMpIds = Collections.emptyList();
                }
                Collection<Long> oldMpIds = ruleProductMap.keySet();
                List<Long> preDelMpIds = ListUtils.removeAll(oldMpIds, newMpIds);
                preAddMpIds = ListUtils.removeAll(newMpIds, oldMpIds);
                // Collects product row ids to delete, looked up by mpId.
                for (Long mpId : preDelMpIds) {
                    preDelProductIds.add(ruleProductMap.get(mpId));
                }
                preModLevels.add(level);
            } else {
                preAddLevels.add(level);
            }
            preAddMpIdsMap.put(level, preAddMpIds);
        }

        // 新增
        if (!preAddLevels.isEmpty()) {
            // New levels are inserted before products are built, so their generated ids can be set
            // on the DTOs and used as relId below; ids are assigned in list order.
            Long[] ids = this.ruleLevelService.batchAddWithTx(preAddLevels);
            int idx = 0;
            for (RuleLevelDTO level : preAddLevels) {
                level.setId(ids[idx++]);

            }
        }

        // 修改
        if (!preModLevels.isEmpty()) {
            // Existing levels are matched by id.
            this.ruleLevelService.batchUpdateWithTx(preModLevels, new BatchUpdateParamBuilder().eqFields("id"));
        }

        // 更新商品
        for (Map.Entry<RuleLevelDTO, List<Long>> entry : preAddMpIdsMap.entrySet()) {
            // Null lists come from new levels submitted without mpIds and are skipped.
            if (entry.getValue() != null) {
                for (Long mpId : entry.getValue()) {
                    RuleProductPO po = new RuleProductPO();
                    po.setType(LEVEL_AGENT);
                    po.setRelId(entry.getKey().getId());
                    po.setMpId(mpId);
                    preAddProducts.add(po);
                }
            }
        }
        // 执行删除
        if (!preDelProductIds.isEmpty()) {
            // Soft delete, same as for apply products.
            this.ruleProductMapper.updateField(new UF("isDeleted", SysConstant.DELETED).in("id", preDelProductIds));
        }
        // 执行新增
        if (!preAddProducts.isEmpty()) {
            this.ruleProductMapper.batchAddByJdbc(new BatchInsertParam(preAddProducts));
        }
    }

    @Override
    public void updateComLevelRightWithTx(List<RuleLevelComDTO> list) throws Exception {
        // A null or empty list changes nothing and evicts nothing.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Only this first element's level cache is evicted at the end, so a list mixing levels
        // leaves the other levels' caches stale.
        Integer level = list.get(0).getLevel();
        List<RuleLevelComDTO> preAddList = Lists.newArrayList();
        List<RuleLevelComDTO> preModList = Lists.newArrayList();
        // 待删除的升级奖励
        List<Long> preDelBonusIds = Lists.newArrayList();
        // 待添加的升级奖励
        List<RuleLevelBonusDTO> preAddBonuses = Lists.newArrayList();
        // 待修改的升级奖励
        List<RuleLevelBonusDTO> preModBonuses = Lists.newArrayList();
        for (RuleLevelComDTO dto : list) {
            // For an existing row, finds the stored bonus ids for the same level and comType (and
            // comLevel for comType 3) and deletes those not resubmitted. Example: stored {1, 2,
            // 3}, submitted ids {2} plus one without id: 2 is updated, the new one added, 1 and 3
            // deleted.
            if (dto.getId() != null) {
                // 根据条件只能查询到以匹配的升级升级奖励，由此判断应删除的奖励信息
                QueryParam q = new Q("id").eq("level", dto.getLevel()).eq("comType", dto.getComType());
                if (Integer.valueOf(3).equals(dto.getComType())) {
                    q.eq("comLevel", dto.getComLevel());
                }
                List<Long> existBonusIds = this.ruleLevelBonusMapper.listForLong(q);
                // A row sent with a null or empty bonus list keeps its stored bonuses; none are
                // deleted.
                if (CollectionUtils.isNotEmpty(dto.getBonuses())) {
                    // 存在升级奖励信息
                    List<Long> newBonusIds = Lists.newArrayList();
                    for (RuleLevelBonusDTO bonus : dto.getBonuses()) {
                        // Null entries in the submitted bonus list are ignored.
                        if (bonus == null) {
                            continue;
                        }
                        if (bonus.getId() != null) {
                            newBonusIds.add(bonus.getId());
                            preModBonuses.add(bonus);
                        } else {
                            preAddBonuses.add(bonus);
                        }
                    }
                    preDelBonusIds.addAll(ListUtils.removeAll(existBonusIds, newBonusIds));
                }
                preModList.add(dto);
            } else {
                // ID为空，表示新增
                preAddList.add(dto);
                if (CollectionUtils.isNotEmpty(dto.getBonuses())) {
                    preAddBonuses.addAll(dto.getBonuses());
                }
            }
        }

        if (!preAddList.isEmpty()) {
            this.ruleLevelComService.batchAddWithTx(preAddList);
        }

        if (!preModList.isEmpty()) {
            // id, level, comType and comLevel are never overwritten, so an update cannot move a
            // row to another level or type.
            this.ruleLevelComService.batchUpdateWithTx(preModList, new BatchUpdateParamBuilder().excludeFields("id", "level", "comType", "comLevel").eqFields("id"));
        }

        // Bonuses are added, then updated, then deleted; the delete ids come only from stored
        // rows, so they never hit rows added here.
        if (!preAddBonuses.isEmpty()) {
            this.ruleLevelBonusService.batchAddWithTx(preAddBonuses);
        }
        if (!preModBonuses.isEmpty()) {
            this.ruleLevelBonusService.batchUpdateWithTx(preModBonuses);
        }
        if (!preDelBonusIds.isEmpty()) {
            this.ruleLevelBonusService.deletesWithTx(preDelBonusIds.toArray(new Long[0]));
        }
        // Evicts only the cache of the level read from the first element.
        this.projectCacheManager.evict(OdyCache.EXTERNAL, getCacheKey(TYPE_LEVEL_COM, level));
    }

    @Override
    public void updateSettleConfigWithTx(RuleSettleConfigDTO dto) {
        // No properties are ignored, so every DTO property becomes a config row update.
        List<RuleConfigPO> configs = buildConfigs(dto);
        this.mapper.batchUpdateByJdbc(new BU(configs, "value").eqField("field"));
        this.projectCacheManager.evict(OdyCache.EXTERNAL, getCacheKey(TYPE_SETTLE));
    }

    /**
     * Builds the cache key; each extra arg is added after "_", and a null arg is written as
     * "null".
     */
    private String getCacheKey(Integer configType, Object... args) {
        StringBuilder buff = new StringBuilder();
        buff.append(CACHE_KEY_PREFIX)
                .append(this.configManager.getCompanyId())
                .append("_@@_")
                .append(configType);
        if (args != null) {
            for (Object arg : args) {
                buff.append("_").append(arg);
            }
        }
        return buff.toString();
    }
    // endregion

    // region private

    public List<RuleConfigPO> buildConfigs(Object dto, String... ignoreProperties) {
        // 获取dto的bean属性值
        Map<String, Object> configMap = BeanUtils.bean2Map(dto, ignoreProperties);
        // 获取字段的数据类型
        List<Map<String, Object>> listMap = this.getMapper().listForMap(
                new Q().selects("field", "dataType").in("field", configMap.keySet()).withSelectAsAlias());
        // Maps field names to their stored dataType for the submitted properties.
        Map<String, String> dataTypeMap = DaoUtils.listMapToMap(listMap, "field", "dataType");

        List<RuleConfigPO> configs = Lists.newArrayList();
        for (Map.Entry<String, Object> entry : configMap.entrySet()) {
            RuleConfigPO config = new RuleConfigPO();
            config.setField(entry.getKey());

            Object value = entry.getValue();
            String dataType = dataTypeMap.get(config.getField());
            // Array values are joined with commas, so {1, 2} is stored as "1,2"; other values are
            // converted to String, and null stays null.
            if (value != null && value.getClass().isArray()) {
                // 处理计算数组字段
                config.setValue(ArrayUtils.join((Object[]) value, ","));
            } else {
                config.setValue(value == null ? null : ValueUtils.convert(value, String.class));
            }
            configs.add(config);
        }

        return configs;
    }

    /**
     * 加载指定的配置关联字段数据
     */
    private Map<String, Object> loadConfig(Integer configType) {
        // Reads field, value and dataType of every row of the given config type.
        List<Map<String, Object>> listMap = this.getMapper().listForMap(
                new Q().selects("field", "value", "dataType").eq("configType", configType).withSelectAsAlias());
        Map<String, Object> map = Maps.newHashMap();

        for (Map<String, Object> rowMap : listMap) {
            String dataType = (String) rowMap.get("dataType");
            // The dataType string picks the Java type the stored text is converted to.
            Object value = ValueUtils.convert(rowMap.get("value"), this.dataTypeResolver.resolve(dataType));
            // 处理boolean字段的null值
            if (value == null && "boolean".equalsIgnoreCase(dataType)) {
                value = false;
            }
            // Keys are field names, which BeanUtils.map2Bean then matches to VO properties.
            map.put((String) rowMap.get("field"), value);
        }

        return map;
    }

    // endregion

    @Override
    public void evictApplyConfigCache() {
        // Called at the end of updateApplyConfigWithTx.
        this.projectCacheManager.evict(OdyCache.EXTERNAL, getCacheKey(TYPE_APPLY));
    }

    @Override
    public void evictLevelConfigConfigCache() {
        // Called by updateLevelConfigWithTx after levels and products are written.
        this.projectCacheManager.evict(OdyCache.EXTERNAL, getCacheKey(TYPE_LEVEL));
    }
}
