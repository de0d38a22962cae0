/*
 * Manages directed distribution products: the products offered for agent distribution, each with a
 * validity window, a priority and either a default or a custom commission rate type. Batch
 * creation fills missing images of multi-sub products from their parent's main picture via
 * ProductRpcService, then rejects the batch if any mpId already has a row. Updates and soft
 * deletes keep the per-level custom rate records in DistributionProductCommissionRateService in
 * step with the product's rate type. Read paths return products with commission values, taken
 * either from CommissionCalcService for the user's agent or from custom per-level rates, with
 * default level rules as the fallback.
 */
package com.calvatro.agent.business.service.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.agent.business.algo.model.CommissionType;
import com.calvatro.agent.business.algo.service.CommissionCalcService;
import com.calvatro.agent.business.service.AgentService;
import com.calvatro.agent.business.service.DistributionProductCommissionRateService;
import com.calvatro.agent.business.service.DistributionProductService;
import com.calvatro.agent.business.service.RuleConfigService;
import com.calvatro.agent.business.service.RuleLevelComService;
import com.calvatro.agent.business.soa.model.product.MerchantProdMediaInDTO;
import com.calvatro.agent.business.soa.model.product.MerchantProdMediaOutDTO;
import com.calvatro.agent.business.soa.rpc.MerchantRpcService;
import com.calvatro.agent.business.soa.rpc.ProductRpcService;
import com.calvatro.agent.constants.AgentConstant;
import com.calvatro.agent.constants.CodeConstants;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.mapper.DistributionProductMapper;
import com.calvatro.agent.model.dto.DistributionProductCommissionRateDTO;
import com.calvatro.agent.model.dto.DistributionProductDTO;
import com.calvatro.agent.model.dto.RuleLevelComDTO;
import com.calvatro.agent.model.po.AgentPO;
import com.calvatro.agent.model.po.DistributionProductPO;
import com.calvatro.agent.model.vo.AgentVO;
import com.calvatro.agent.model.vo.DistributionProductCommissionRateVO;
import com.calvatro.agent.model.vo.DistributionProductVO;
import com.calvatro.agent.model.vo.RuleLevelComVO;
import com.calvatro.agent.model.vo.RuleLevelConfigVO;
import com.calvatro.common.DateUtil;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.config.code.Code;
import com.calvatro.project.support.config.code.ConfigManager;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Sets;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * Spring service built on OdyEntityService; generic helpers such as getById, getPO and
 * updateFieldsByIdWithTx come from the base class and work through the mapper returned by
 * getMapper.
 */
@Service
public class DistributionProductServiceImpl extends OdyEntityService<DistributionProductPO, DistributionProductVO, PageQueryArgs, QueryArgs, DistributionProductMapper> implements DistributionProductService {
    @Resource
    private DistributionProductMapper mapper;

    @Resource
    private DistributionProductCommissionRateService distributionProductCommissionRateService;
    @Resource
    private ConfigManager configManager;

    @Resource
    private RuleLevelComService ruleLevelComService;

    @Resource
    private MerchantRpcService merchantRpcService;

    @Resource
    private ProductRpcService productRpcService;

    @Resource
    private CommissionCalcService commissionCalcService;

    @Resource
    private RuleConfigService ruleConfigService;

    @Resource
    @Lazy
    private AgentService agentService;

    /**
     * Supplies the injected mapper to the base class, so the generic base queries and this class's
     * own queries hit the same DistributionProductMapper.
     */
    @Override
    protected DistributionProductMapper getMapper() {
        return mapper;
    }

    /**
     * Page hook: for each listed entity, builds a validity label before the base class
     * post-processing runs.
     */
    @Override
    protected void afterListPage(PageVO<? extends IEntity> vo) {
        if (CollectionUtils.isNotEmpty(vo.getList())) {
            for (IEntity entity : vo.getList()) {
                DistributionProductVO distributionProductVO = entity.convertTo(DistributionProductVO.class);
                // Permanent validity shows the dictionary name of the expiry type; any other type
                // shows the start and end times joined by a hyphen, both in
                // SysConstant.SECOND_FORMAT.
                if (Objects.equals(SysConstant.PERMANENT_VALIDITY, distributionProductVO.getExpiryDateType())) {
                    distributionProductVO.setExpiryDateTypeStr(DictUtils.getName(CodeConstants.EXPIRY_DATE_TYPE, distributionProductVO.getExpiryDateType()));
                } else {
                    distributionProductVO.setExpiryDateTypeStr(DateUtil.getFormatDateTime(distributionProductVO.getExpiryStartTime(), SysConstant.SECOND_FORMAT) + "-" +
                            DateUtil.getFormatDateTime(distributionProductVO.getExpiryEndTime(),SysConstant.SECOND_FORMAT));
                }
            }
        }
        super.afterListPage(vo);
    }

    /**
     * Creates products in one batch: first resolves missing images, then applies defaults, then
     * checks that no mpId already exists, and only then inserts; a null or empty list does
     * nothing.
     */
    @Override
    public void batchAddDistributionProductWithTx(List<DistributionProductDTO> distributionProductDTOList) throws Exception {
        if (CollectionUtils.isNotEmpty(distributionProductDTOList)) {
            List<DistributionProductPO> addList = Lists.newArrayList();
            List<Long> parentIdList  = Lists.newArrayList();
            Map<Long, String> parentPictureMap = Maps.newHashMap();
            for (DistributionProductDTO distributionProductDTO : distributionProductDTOList) {
                // Only multi-sub products with a blank image need the parent's main picture, so
                // only their parentIds are collected.
                if (Objects.equals(SysConstant.MUTIPL_SUB_PRODUCT, distributionProductDTO.getTypeOfProduct()) && StringUtils.isBlank(distributionProductDTO.getMpUrl())){
                    parentIdList.add(distributionProductDTO.getParentId());
                }
            }
            // One RPC call covers every collected parent, and it is skipped entirely when no
            // product needs a picture.
            if (CollectionUtils.isNotEmpty(parentIdList)) {
                MerchantProdMediaInDTO merchantProdMediaInDTO = new MerchantProdMediaInDTO();
                merchantProdMediaInDTO.setMpIds(parentIdList);
                merchantProdMediaInDTO.setType(SysConstant.MERCHANT_PROD_MEDIA_TYPE_0);
                merchantProdMediaInDTO.setIsMainPicture(SysConstant.MAIN_PICTURE);
                List<MerchantProdMediaOutDTO> merchantProductOutDTOList = productRpcService.listStoreProductPictureByParams(merchantProdMediaInDTO);
                if (CollectionUtils.isNotEmpty(merchantProductOutDTOList)) {
                    for (MerchantProdMediaOutDTO merchantProdMediaOutDTO : merchantProductOutDTOList) {
                        // Keyed by merchantProductId, which matches the parentId sent; if the RPC
                        // returns several pictures for one parent, the last one in the list wins.
                        parentPictureMap.put(merchantProdMediaOutDTO.getMerchantProductId(), merchantProdMediaOutDTO.getPictureUrl());
                    }
                }
            }
            Set<Long> mpIdSet = Sets.newHashSet();
            for (DistributionProductDTO distributionProductDTO : distributionProductDTOList) {
                // Filled only when a parent picture was found; otherwise the blank mpUrl is stored
                // as given.
                if (Objects.equals(SysConstant.MUTIPL_SUB_PRODUCT, distributionProductDTO.getTypeOfProduct()) && StringUtils.isBlank(distributionProductDTO.getMpUrl()) && parentPictureMap.get(distributionProductDTO.getParentId()) != null) {
                    distributionProductDTO.setMpUrl(parentPictureMap.get(distributionProductDTO.getParentId()));
                }
                // New products are forced to permanent validity and the default rate type whatever
                // the caller sent; priority is defaulted only when null, so a caller-supplied
                // priority is kept.
                distributionProductDTO.setExpiryDateType(SysConstant.PERMANENT_VALIDITY);
                distributionProductDTO.setCommissionRateType(SysConstant.DEFAULT_RATE_TYPE);
                if (distributionProductDTO.getPriority() == null) {
                    distributionProductDTO.setPriority(SysConstant.DEFAULT_PRIORITY);
                }
                DistributionProductPO distributionProductPO = new DistributionProductPO();
                // Copied after the defaults are set, so the persisted object carries the forced
                // values.
                BeanUtils.copyProperties(distributionProductDTO, distributionProductPO);
                // The set removes repeated mpIds before they go into the existence query.
                mpIdSet.add(distributionProductDTO.getMpId());
                addList.add(distributionProductPO);
            }
            // Any stored row with one of the incoming mpIds aborts the whole batch before the
            // insert; the error carries the store name and product name of the first row returned.
            List<DistributionProductVO> distributionProductVOList = this.mapper.listForEntity(new EQ(DistributionProductVO.class).in("mpId", mpIdSet.toArray()));
            if (CollectionUtils.isNotEmpty(distributionProductVOList)) {
                DistributionProductVO distributionProductVO = distributionProductVOList.get(0);
                throw OdyExceptionFactory.businessException("090017", distributionProductVO.getStoreName(), distributionProductVO.getMpName());
            }
            if (CollectionUtils.isNotEmpty(addList)) {
                // Inserted as one JDBC batch, one row per input DTO.
                this.mapper.batchAddByJdbc(new BatchInsertParam(addList));
            }
        }
    }

    /**
     * Loads one product by id for editing: times are rendered as strings in TTIME_FORMAT, and the
     * commission calculation type comes from the current level configuration.
     */
    @Override
    public DistributionProductVO getDistributionProductInfo(DistributionProductDTO param) {
        DistributionProductVO distributionProductVO = this.getById(param.getId());
        if (distributionProductVO.getExpiryStartTime() != null) {
            distributionProductVO.setExpiryStartTimeStr(DateUtil.getFormatDateTime(distributionProductVO.getExpiryStartTime(), SysConstant.TTIME_FORMAT));
        }
        if (distributionProductVO.getExpiryEndTime() != null) {
            distributionProductVO.setExpiryEndTimeStr(DateUtil.getFormatDateTime(distributionProductVO.getExpiryEndTime(), SysConstant.TTIME_FORMAT));
        }
        // Per-level rates are attached only for the custom rate type; default-rate products get no
        // list.
        if (Objects.equals(SysConstant.DEFINTION_RATE_TYPE, distributionProductVO.getCommissionRateType())) {
            List<DistributionProductCommissionRateVO> distributionProductCommissionRateVOList = getDistributionProductCommissionRateList(Arrays.asList(distributionProductVO.getMpId()));
            distributionProductVO.setList(distributionProductCommissionRateVOList);
        }
        RuleLevelConfigVO config = ruleConfigService.getLevelConfig();
        distributionProductVO.setComCalcType(config.getComCalcType());
        return distributionProductVO;
    }

    /**
     * Applies an edit; only expiryDateType, expiryStartTime, expiryEndTime, commissionRateType and
     * priority are written, so other DTO fields are ignored.
     */
    @Override
    public void updateDistributionProductWithTx(DistributionProductDTO distributionProductDTO) throws Exception {
        //如果过期类型是永久有效、则清空开始时间和结束时间、如果不是永久有效、则转换开始时间和结束时间
        if (Objects.equals(SysConstant.PERMANENT_VALIDITY, distributionProductDTO.getExpiryDateType())) {
            distributionProductDTO.setExpiryEndTime(null);
            distributionProductDTO.setExpiryStartTime(null);
        } else {
            // A blank time string leaves the corresponding Date field on the DTO as it was passed
            // in.
            if (StringUtils.isNotBlank(distributionProductDTO.getExpiryStartTimeStr())){
                distributionProductDTO.setExpiryStartTime(DateUtil.getDate(distributionProductDTO.getExpiryStartTimeStr(), SysConstant.TTIME_FORMAT));
            }
            if (StringUtils.isNotBlank((distributionProductDTO.getExpiryEndTimeStr()))){
                distributionProductDTO.setExpiryEndTime(DateUtil.getDate(distributionProductDTO.getExpiryEndTimeStr(), SysConstant.TTIME_FORMAT));
            }
        }
        // The product row is written before the custom rates are synced, so the rate service sees
        // the new rate type already stored.
        this.updateFieldsByIdWithTx(distributionProductDTO, "expiryDateType", "expiryStartTime", "expiryEndTime", "commissionRateType", "priority");
        //默认 如果佣金类型为默认 则删除当前商品下自定义佣金比例的SPU；如果佣金类型是自定义 则保存或修改自定义佣金比例的SPU
        if (Objects.equals(SysConstant.DEFINTION_RATE_TYPE, distributionProductDTO.getCommissionRateType())) {
            // Custom type: the rate service saves or updates the per-level rates carried in the
            // DTO.
            distributionProductCommissionRateService.batchUpdateDistributionProductCommissionRateWithTx(distributionProductDTO);
        } else {
            //设为默认佣金
            distributionProductDTO.setMpIdList(Arrays.asList(distributionProductDTO.getMpId()));
            distributionProductCommissionRateService.batchDeleteDistributionProductCommissionRateWithTx(distributionProductDTO);
        }
    }

    /**
     * Soft-deletes products; it needs both idList and mpIdList to be non-empty, otherwise nothing
     * happens. The two lists are used separately (ids for the flag update, mpIds for rate removal)
     * and are not checked against each other.
     */
    @Override
    public void batchDeleteDistributionProductWithTx(DistributionProductDTO distributionProductDTO) throws Exception {
        if (CollectionUtils.isNotEmpty(distributionProductDTO.getIdList()) && CollectionUtils.isNotEmpty(distributionProductDTO.getMpIdList())) {
            //检测该定向商品是否有在售的或者下架的并且涉及（分销、裂变）的店铺商品
            List<DistributionProductVO> existsList = this.mapper.checkDistributionProduct(distributionProductDTO);
            // Any product reported by checkDistributionProduct blocks the whole deletion; the
            // error names the first such product.
            if (CollectionUtils.isNotEmpty(existsList)) {
                throw OdyExceptionFactory.businessException("090018",existsList.stream().findFirst().map(DistributionProductVO::getMpName).get());
            }
            List<DistributionProductPO> deleteList = Lists.newArrayList();
            for (Long id : distributionProductDTO.getIdList()) {
                DistributionProductPO deletePO = new DistributionProductPO();
                deletePO.setId(id);
                deletePO.setIsDeleted(SysConstant.DELETED);
                deleteList.add(deletePO);
            }
            // Rows are flagged with isDeleted matched by id, not physically removed.
            this.mapper.batchUpdateByJdbc(new BatchUpdateParam(deleteList).withUpdateFields("isDeleted").eqField("id"));
            //删除该取消定向的SPU对应的自定义代理佣金
            distributionProductCommissionRateService.batchDeleteDistributionProductCommissionRateWithTx(distributionProductDTO);
        }
    }

    /**
     * Returns the per-level rate list for one mpId: stored custom rates if any exist, otherwise
     * one row per agent level.
     */
    @Override
    public DistributionProductVO getDistributionProductDefinitionRate(DistributionProductDTO distributionProductDTO) {
        DistributionProductVO distributionProductVO = new DistributionProductVO();
        //首先查询当前SPU是否设置过代理佣金比例 如果设置过、则取已设置的 如果没有设置过、则按照定义的代理等级显示
        List<DistributionProductCommissionRateVO> list = getDistributionProductCommissionRateList(Arrays.asList(distributionProductDTO.getMpId()));
        if (CollectionUtils.isEmpty(list)) {
            // 获取代理等级
            List<Code> level = configManager.list(CodeConstants.LEVEL_AGENT);
            // The fallback rows carry only level, levelName and mpId, with no rate values, so the
            // caller sees empty rates for each level.
            list = getCommissionRateList(level, distributionProductDTO);
        }
        distributionProductVO.setList(list);
        return distributionProductVO;
    }

    /**
     * Counts first and runs the list query only when the count is non-zero; with a zero count the
     * result has total 0 and an empty list.
     */
    @Override
    public PageResult<DistributionProductVO> listDistributionProductByParams(DistributionProductDTO param) {
        PageResult<DistributionProductVO> resultPage = new PageResult<>();
        List<DistributionProductVO> distributionProductVOList = Lists.newArrayList();
        // The current time is passed as a TTIME_FORMAT string, and the same param object goes to
        // both the count and the list queries.
        param.setCurrentTime(DateUtil.getFormatCurrentTime(SysConstant.TTIME_FORMAT));
        int total = this.mapper.countDistributionProductByParams(param);
        if (total != 0) {
            distributionProductVOList = mapper.listDistributionProductByParams(param);
            // Commission is added only when the caller asks for it, gives a userId and the list is
            // non-empty.
            if (param.isQueryCommissionRate() && param.getUserId() != null && CollectionUtils.isNotEmpty(distributionProductVOList)) {
                AgentPO agent = agentService.getPO(new Q().eq("userId", param.getUserId()));
                // With no agent for the user the map is empty, so every product gets zero below;
                // otherwise one call computes level-1 order commission for all listed mpIds.
                Map<Long,BigDecimal> storeMpComms = agent == null ? Collections.emptyMap() :
                        commissionCalcService.calcProductCommission(agent, null, CommissionType.L1_ORDER, distributionProductVOList.stream().map(DistributionProductVO::getMpId).collect(Collectors.toList()));
                //佣金计算方式
                RuleLevelConfigVO config = ruleConfigService.getLevelConfig();
                for (DistributionProductVO distributionProductVO: distributionProductVOList) {
                    // Products missing from the commission map get BigDecimal.ZERO rather than
                    // null.
                    distributionProductVO.setPrimarySaleCom(storeMpComms.getOrDefault(distributionProductVO.getMpId(), BigDecimal.ZERO));
                    distributionProductVO.setComCalcType(config.getComCalcType());
                }
            }
        }
        resultPage.setTotal(total);
        resultPage.setListObj(distributionProductVOList);
        return resultPage;
    }

    /**
     * Pages products that are valid right now; filters come from the non-null DTO fields, but only
     * the listed keys are used, and mpName is matched with LIKE.
     */
    @Override
    public PageResult<DistributionProductVO> listPageForValidity(DistributionProductDTO queryDTO) {
        QueryArgs args = new QueryArgs();
        List<String> fields = BeanUtils.getNonNullFields(queryDTO);
        Map<String,Object> filters = BeanUtils.bean2MapByIncludeGetters(queryDTO,fields.toArray(new String[0]));
        args.setFilters(filters);
        EntityQueryParam query = new QueryParamBuilder(args, "mpId", "mpName", "mpCode", "channelCode", "merchantId", "storeId")
                .withLikeKeys("mpName")
                .buildParam(new EQ(DistributionProductVO.class));
        query.selects("id", "mpId", "mpName", "mpCode", "mpUrl", "storeId", "storeName", "merchantId", "merchantName", "commissionRateType", "priority");
        Date now = new Date();
        // Valid means permanent, or start strictly before now and end strictly after now; a window
        // whose start equals now is excluded.
        query.leftBracket().eq("expiryDateType", SysConstant.PERMANENT_VALIDITY).or().leftBracket().lt("expiryStartTime", now).gt("expiryEndTime", now).rightBracket().rightBracket();
        // PageHelper pages the next query on this thread, so startPage must stay directly before
        // listForEntity.
        PageHelper.startPage(queryDTO.getCurrentPage().intValue(), queryDTO.getItemsPerPage().intValue());
        // Newest first within priority: ordered by priority descending, then createTime
        // descending.
        List<DistributionProductVO> list = this.getMapper().listForEntity(query.desc("priority").desc("createTime"));
        // The cast works because PageHelper returns a Page for the paged query; close() clears
        // PageHelper's thread-local page setting, and getTotal() still gives the full match count.
        Page<DistributionProductVO> data = (Page)list;
        data.close();
        PageResult<DistributionProductVO> resultPage = new PageResult();
        resultPage.setTotal((int) data.getTotal());
        resultPage.setListObj(data);
        return resultPage;
    }

    /**
     * Syncs the name and image of products; rows are matched by refId, so every row sharing a
     * refId receives the same mpName and mpUrl.
     */
    @Override
    public void bacthUpdateDistributionProductWithTx(List<DistributionProductPO> distributionProductPOList) {
        if (CollectionUtils.isNotEmpty(distributionProductPOList)) {
            this.mapper.batchUpdateByJdbc(new BatchUpdateParam(distributionProductPOList).withUpdateFields("mpName", "mpUrl").eqField("refId"));
        }
    }

    /**
     * Looks up one product with the same mapper query as the list, limited to this mpId; a miss
     * returns an empty VO with flag false instead of null.
     */
    @Override
    public DistributionProductVO getProductDetail(DistributionProductDTO param) {
        param.setMpIdList(Arrays.asList(param.getMpId()));
        param.setCurrentTime(DateUtil.getFormatCurrentTime(SysConstant.TTIME_FORMAT));
        DistributionProductVO distributionProductVO = new DistributionProductVO();
        List<DistributionProductVO> distributionProductVOList = mapper.listDistributionProductByParams(param);
        if (CollectionUtils.isEmpty(distributionProductVOList)) {
            distributionProductVO.setFlag(false);
            return distributionProductVO;
        } else {
            // Only the first row is used when the query returns several.
            distributionProductVO = distributionProductVOList.get(0);
            distributionProductVO.setFlag(true);
        }
        // Commission follows the list path: zero when the user has no agent, otherwise level-1
        // order commission for this mpId.
        if (param.getUserId() != null && distributionProductVO.getMpId() != null) {
            AgentPO agent = agentService.getPO(new Q().eq("userId", param.getUserId()));
            Map<Long,BigDecimal> storeMpComms = agent == null ? Collections.emptyMap() :
                    commissionCalcService.calcProductCommission(agent, null, CommissionType.L1_ORDER, ImmutableList.of(distributionProductVO.getMpId()));
            //佣金计算方式
            RuleLevelConfigVO config = ruleConfigService.getLevelConfig();
            distributionProductVO.setPrimarySaleCom(storeMpComms.getOrDefault(distributionProductVO.getMpId(), BigDecimal.ZERO));
            distributionProductVO.setComCalcType(config.getComCalcType());
        }
        return distributionProductVO;
    }

    /**
     * Resolves per-product commission for a user's agent level; an empty mpIdList or a null userId
     * returns an empty list without querying.
     */
    @Override
    public List<DistributionProductVO> listDistributeProductCommissionRate(List<Long> mpIdList, Long userId) {
        List<DistributionProductVO> distributionProductVOList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(mpIdList) && userId != null) {
            DistributionProductDTO param = new DistributionProductDTO();
            param.setMpIdList(mpIdList);
            param.setCurrentTime(DateUtil.getFormatCurrentTime(SysConstant.TTIME_FORMAT));
            distributionProductVOList = mapper.listDistributionProductByParams(param);
            if (CollectionUtils.isNotEmpty(distributionProductVOList)) {
                //获取用户当前等级
                Optional<AgentVO> agentVO = agentService.getByUserId(userId);
                // The missing-agent error is thrown only when at least one product was found; with
                // no products the empty list is returned first.
                if (!agentVO.isPresent()) {
                    throw OdyExceptionFactory.businessException("090021");
                }
                //获取当前定向商品中佣金比例是自定义的商品MPID
                List<Long> definTionMpIdList = distributionProductVOList.stream().filter(it -> Objects.equals(SysConstant.DEFINTION_RATE_TYPE, it.getCommissionRateType())).map(DistributionProductVO::getMpId).collect(Collectors.toList());
                //获取默认代理佣金
                List<RuleLevelComVO> ruleLevelComVOList = getDefaultCommissionRateList(SysConstant.SALE_COM_TYPE);
                RuleLevelComVO ruleLevelComVO =  null;
                if (CollectionUtils.isNotEmpty(ruleLevelComVOList)){
                    // If several rules share the agent's level, the last one in the list is used.
                    for (RuleLevelComVO ruleLevelComVO1 : ruleLevelComVOList) {
                        if ( Objects.equals(agentVO.orElse(null).getLevel(), ruleLevelComVO1.getLevel())) {
                            ruleLevelComVO = ruleLevelComVO1;
                        }
                    }
                }
                //获取自定义代理佣金
                List<DistributionProductCommissionRateVO> distributionProductCommissionRateVOList = getDistributionProductCommissionRateList(definTionMpIdList);
                for (DistributionProductVO distributionProductVO : distributionProductVOList) {
                    if (Objects.equals(SysConstant.DEFINTION_RATE_TYPE, distributionProductVO.getCommissionRateType())) {
                        for (DistributionProductCommissionRateVO distributionProductCommissionRateVO : distributionProductCommissionRateVOList) {
                            // A custom-rate product takes the stored rates whose mpId and level
                            // both match; with no match its commission fields stay as the mapper
                            // returned them.
                            if (Objects.equals(distributionProductVO.getMpId(), distributionProductCommissionRateVO.getMpId()) && Objects.equals(agentVO.orElse(null).getLevel(), distributionProductCommissionRateVO.getLevel())) {
                                distributionProductVO.setPrimarySaleCom(distributionProductCommissionRateVO.getPrimarySaleCom());
                                distributionProductVO.setSecondarySaleCom(distributionProductCommissionRateVO.getSecondarySaleCom());
                            }
                        }
                    } else {
                        // A default-rate product takes the level rule, and a null primary or
                        // secondary value leaves that field unchanged.
                        if (ruleLevelComVO != null) {
                            if (ruleLevelComVO.getPrimaryCom() != null) {
                                distributionProductVO.setPrimarySaleCom(ruleLevelComVO.getPrimaryCom());
                            }
                            if (ruleLevelComVO.getSecondaryCom() != null) {
                                distributionProductVO.setSecondarySaleCom(ruleLevelComVO.getSecondaryCom());
                            }
                        }
                    }
                }
            }
        }
        return distributionProductVOList;
    }

    /**
     * 将设定了自定义佣金比例的定向商品改为默认类型，并删除对应的自定义佣金比例SPU
     */
    @Override
    public void batchUpdateDistributionProductSelfDefinedRateWithTx() {
        // Only id and mpId are read, as they are all the reset needs.
        List<DistributionProductVO> distributionProductVOList = this.mapper.listForEntity(new EQ(DistributionProductVO.class).eq("commissionRateType", SysConstant.DEFINTION_RATE_TYPE).selects("id", "mpId"));
        if (CollectionUtils.isNotEmpty(distributionProductVOList)) {
            List<Long> mpIdList = Lists.newArrayList();
            List<DistributionProductPO> distributionProductPOList = Lists.newArrayList();
            for (DistributionProductVO distributionProductVO : distributionProductVOList) {
                DistributionProductPO distributionProductPO = new DistributionProductPO();
                distributionProductPO.setId(distributionProductVO.getId());
                // The objects hold just the id and the new rate type, so the batch update touches
                // commissionRateType alone.
                distributionProductPO.setCommissionRateType(SysConstant.DEFAULT_RATE_TYPE);
                mpIdList.add(distributionProductVO.getMpId());
                distributionProductPOList.add(distributionProductPO);
            }
            if (CollectionUtils.isNotEmpty(distributionProductPOList)) {
                this.mapper.batchUpdateByJdbc(new BatchUpdateParam(distributionProductPOList).withUpdateFields("commissionRateType").eqField("id"));
            }
            if (CollectionUtils.isNotEmpty(mpIdList)) {
                DistributionProductDTO distributionProductDTO = new DistributionProductDTO();
                distributionProductDTO.setMpIdList(mpIdList);
                // Removes every custom rate record of the reset products by their mpIds.
                distributionProductCommissionRateService.batchDeleteDistributionProductCommissionRateWithTx(distributionProductDTO);
            }
        }
    }

    /**
     * 获取代理佣金自定义列表
     * @param mpIdList 商品MPID列表
     * @return 自定义代理佣金列表
     */
    private List<DistributionProductCommissionRateVO> getDistributionProductCommissionRateList(List<Long> mpIdList) {
        // Wraps the mpIds in a query DTO; the contents and order of the result are decided by the
        // rate service.
        DistributionProductCommissionRateDTO distributionProductCommissionRateDTO = new DistributionProductCommissionRateDTO();
        distributionProductCommissionRateDTO.setMpIdList(mpIdList);
        return distributionProductCommissionRateService.listDistributionProductCommissionRateList(distributionProductCommissionRateDTO);
    }

    /**
     * 按代理等级生成默认的代理佣金列表
     * @param codeList 代理等级
     * @param distributionProductDTO 定向商品
     * @return 代理佣金列表
     */
    private List<DistributionProductCommissionRateVO> getCommissionRateList(List<Code> codeList, DistributionProductDTO distributionProductDTO) {
        List<DistributionProductCommissionRateVO> commissionRateList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(codeList)) {
            for (Code code : codeList) {
            DistributionProductCommissionRateVO commissionRateVO = new DistributionProductCommissionRateVO();
                // The level code must parse as an integer, or parseInt throws
                // NumberFormatException; rate values are left null.
                commissionRateVO.setLevel(Integer.parseInt(code.getCode()));
                commissionRateVO.setMpId(distributionProductDTO.getMpId());
                commissionRateVO.setLevelName(code.getName());
                commissionRateList.add(commissionRateVO);
            }
        }
        return commissionRateList;
    }
    /**
     * 获取默认的代理佣金
     * @param comType 佣金类型
     * @return 等级佣金列表
     */
    private List<RuleLevelComVO> getDefaultCommissionRateList(int comType) {
        // Wraps the commission type in a query DTO for the rule service.
        RuleLevelComDTO ruleLevelComDTO = new RuleLevelComDTO();
        ruleLevelComDTO.setComType(comType);
        return ruleLevelComService.listRuleLevelComListByComType(ruleLevelComDTO);
    }

    /**
     * 获取一级代理等级佣金
     * @param ruleLevelComVOList 等级佣金列表
     * @return 一级代理等级佣金
     */
    private BigDecimal getPrimarySaleCom(List<RuleLevelComVO> ruleLevelComVOList) {
        // Scans for AGENT_LEVEL_1; a later matching entry overrides an earlier one, and null is
        // returned for an empty list or when no entry matches.
        BigDecimal primarySaleCom = null;
        if (CollectionUtils.isNotEmpty(ruleLevelComVOList)) {
            for (RuleLevelComVO ruleLevelComVO : ruleLevelComVOList) {
                if (Objects.equals(AgentConstant.AGENT_LEVEL_1, ruleLevelComVO.getLevel())) {
                    primarySaleCom = ruleLevelComVO.getPrimaryCom();
                }
            }
        }
        return primarySaleCom;
    }
}
