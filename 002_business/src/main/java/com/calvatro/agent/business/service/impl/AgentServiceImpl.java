/*
 * Maintains distributor (agent) rows keyed by user id and moves users into and out of that role.
 * An agent row is created or updated in bulk by the back office, by automatic promotion when
 * configured rules pass, or as a plain customer row when a user is bound to an upline agent. Each
 * route to agent status writes an application record, inserts or updates the agent row, and then
 * calls afterBecameAgentWithTx to retype the row, grant invite commission, bump invite counts and
 * open a commission account. Order amounts roll up to the two uplines under a per-agent lock, and
 * read methods build level, rights, customer and commission-estimate views from the same rows and
 * the rule configuration.
 */
package com.calvatro.agent.business.service.impl;

import static com.calvatro.agent.constants.AgentConstant.AGENT_AUDIT_STATUS_PASSED;
import static com.calvatro.agent.constants.AgentConstant.AGENT_AUDIT_STATUS_WAIT;
import static com.calvatro.agent.constants.AgentConstant.AGENT_CUSTOMER_LEVEL_1;
import static com.calvatro.agent.constants.AgentConstant.AGENT_CUSTOMER_LEVEL_2;
import static com.calvatro.agent.constants.AgentConstant.AGENT_LEVEL_1;
import static com.calvatro.agent.constants.AgentConstant.AGENT_TYPE_0;
import static com.calvatro.agent.constants.AgentConstant.AGENT_TYPE_8;
import static com.calvatro.agent.constants.AgentConstant.COM_TYPE_3;
import static com.calvatro.agent.constants.AgentConstant.INVITE_TYPE_ORDER;
import static com.calvatro.agent.constants.AgentConstant.INVITE_TYPE_REGISTER;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.calvatro.agent.business.algo.model.CommissionType;
import com.calvatro.agent.business.algo.service.CommissionCalcService;
import com.calvatro.agent.business.service.AgentApplyService;
import com.calvatro.agent.business.service.AgentService;
import com.calvatro.agent.business.service.AgentSpecifiedProductService;
import com.calvatro.agent.business.service.RuleConfigService;
import com.calvatro.agent.business.service.RuleLevelComService;
import com.calvatro.agent.business.service.RuleLevelService;
import com.calvatro.agent.business.soa.model.user.UserAccountInputDTO;
import com.calvatro.agent.business.soa.model.user.UserInDTO;
import com.calvatro.agent.business.soa.rpc.SocialRpcService;
import com.calvatro.agent.business.utils.BonusPeriod;
import com.calvatro.agent.constants.AgentConstant;
import com.calvatro.agent.constants.CodeConstants;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.mapper.AgentMapper;
import com.calvatro.agent.model.dto.AgentDTO;
import com.calvatro.agent.model.po.AgentApplyPO;
import com.calvatro.agent.model.po.AgentPO;
import com.calvatro.agent.model.vo.AgentCountVO;
import com.calvatro.agent.model.vo.AgentVO;
import com.calvatro.agent.model.vo.CommissionEstimateVO;
import com.calvatro.agent.model.vo.RuleApplyConfigVO;
import com.calvatro.agent.model.vo.RuleLevelComVO;
import com.calvatro.agent.model.vo.RuleLevelConfigVO;
import com.calvatro.agent.model.vo.RuleLevelVO;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.db.mybatis.Filter;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.U;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.util.date.TimeInterval;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.ouser.request.UserAccountBatchAddAccountRequest;
import ody.soa.ouser.request.UserGetUserInfoListByUserAPIRequest;
import ody.soa.ouser.request.model.UserAccountBatchAddAccountDTO;
import ody.soa.ouser.response.UserGetUserInfoListByUserAPIResponse;
import ody.soa.util.DeepCopier;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * 分销员表业务实现类
 */
@Service
public class AgentServiceImpl extends OdyEntityService<AgentPO, AgentVO, PageQueryArgs, QueryArgs, AgentMapper>
        implements AgentService {

    /**
     * Returned by getMapper so the inherited CRUD methods run against it, and also called directly
     * here for custom queries, row-locked reads and counter increments.
     */
    @Resource
    private AgentMapper mapper;
    @Autowired
    private SocialRpcService socialRpcService;
    @Resource
    private AgentApplyService agentApplyService;
    @Resource
    private RuleLevelService ruleLevelService;
    @Resource
    private RuleLevelComService ruleLevelComService;
    @Resource
    @Lazy
    private CommissionCalcService commissionCalcService;
    @Resource
    private RuleConfigService ruleConfigService;
    @Resource
    @Lazy
    private AgentSpecifiedProductService agentSpecifiedProductService;
    /**
     * Named lock used by updatePeriodAmountWithTx so that concurrent orders serialize their
     * changes to the same upline agent's running totals.
     */
    @Resource
    private IProjectLock projectLock;

    @Override
    protected AgentMapper getMapper() {
        return mapper;
    }

    /**
     * 通用批量添加或修改后台分销员
     *
     * @param agentDTOs 目前使用用户id, 用户手机号, 分销员, 一级分销员id, 一级分销员手机号, 分销员编码
     * @throws Exception 业务异常
     */
    @Override
    public List<AgentDTO> addAllWithTx(List<AgentDTO> agentDTOs) throws Exception {
        // Null or empty input returns an immutable empty list before any query or write happens.
        if (CollectionUtils.isEmpty(agentDTOs)) {
            return Collections.EMPTY_LIST;
        }

        List<Long> userIds = agentDTOs.stream().map(AgentDTO::getUserId).collect(Collectors.toList());
        // Loads rows of any type for the requested users, including plain customer rows of type
        // AGENT_TYPE_0, which are allowed to continue as updates.
        List<AgentPO> existed = listPO(new Q().in("userId", userIds));
        // 当分销员存在时，不可再添加
        Optional<AgentPO> exItem = existed.stream().filter(it -> !AgentConstant.AGENT_TYPE_0.equals(it.getType())).findFirst();
        // Only the first row that is already a real agent is reported, and the whole batch is
        // rejected before anything is written.
        if (exItem.isPresent()) {
            throw OdyExceptionFactory.businessException("090013", new Object[]{exItem.get().getUserMobile()});
        }

        // 分销申请记录
        List<AgentApplyPO> existAgentApplyList = agentApplyService.listPO(new Q().in("userId", userIds).eq("auditStatus", AGENT_AUDIT_STATUS_WAIT));
        // A pending application for any user in the batch also rejects the whole batch, again
        // naming only the first match.
        if (CollectionUtils.isNotEmpty(existAgentApplyList)) {
            throw OdyExceptionFactory.businessException("090014", new Object[]{existAgentApplyList.get(0).getUserMobile()});
        }
        List<AgentApplyPO> agentApplyList = Lists.newArrayList();
        // If the stored rows ever hold two entries for one user, the merge function keeps the
        // first one.
        Map<Long, AgentPO> existMap = existed.stream().collect(Collectors.toMap(AgentPO::getUserId, Function.identity(), (a, b) -> a));

        Date now = new Date();
        // Each DTO is filled in place, so the returned list holds the same enriched objects. The
        // rows are then partitioned: TRUE holds users with no stored row (inserted), FALSE holds
        // users with one (updated), whatever their audit status.
        Map<Boolean, List<AgentDTO>> group = agentDTOs.stream().map(row -> {
            // 目前userId和code相同
            AgentPO item = existMap.get(row.getUserId());
            if (Objects.nonNull(item)) {
                // 已有记录，则更新
                Integer type = row.getType();
                Integer status = row.getAuditStatus();
                Integer enable = row.getIsEnabled();
                // 复用
                BeanUtils.copyProperties(item, row);
                // 这三个字段不能被空值替换
                row.setType(type);
                row.setAuditStatus(status);
                row.setIsEnabled(enable);
            } else {
                // 没有记录，则新增
                row.setSumCommissionAmount(BigDecimal.ZERO);
                row.setSumPaidAmount(BigDecimal.ZERO);
                row.setSumPromoteAmount(BigDecimal.ZERO);
                row.setSumPeriodAmount(BigDecimal.ZERO);
            }
            // The id is the user id, and the code below is the same number as text, so each user
            // has at most one agent row and code lookups elsewhere resolve to it.
            row.setId(row.getUserId());
            // A missing status defaults to passed. For example, a DTO with null status gets
            // agentTime = now, a passed application record, and a place in the passedIds list
            // below.
            if (Objects.isNull(row.getAuditStatus())) {
                row.setAuditStatus(AgentConstant.AGENT_AUDIT_STATUS_PASSED);
            }
            if (AGENT_AUDIT_STATUS_PASSED.equals(row.getAuditStatus())) {
                // 审核通过的记录设置成为分销员的时间
                row.setAgentTime(now);
            }
            row.setCode(row.getUserId() + "");
            row.setLevel(AgentConstant.AGENT_LEVEL_1);
            // One application record is built per DTO, whether the agent row is inserted or
            // updated.
            agentApplyList.add(getAgentApply(now, row.getUserId(), row.getUserMobile(), row.getPrimaryAgentId(), row.getPrimaryAgentMobile(), row.getAuditStatus()));
            return row;
            // 已存在记录的，不管审核状态，都是更新，没有记录的，都是新增
        }).collect(Collectors.partitioningBy(it -> !existMap.containsKey(it.getUserId())));

        // Application records are written before the agent rows. An exception in the later writes
        // propagates to the caller.
        agentApplyService.batchAddWithTx(agentApplyList);

        List<AgentDTO> add = group.get(Boolean.TRUE);
        if (CollectionUtils.isNotEmpty(add)) {
            batchAddWithTx(add);
        }
        List<AgentDTO> update = group.get(Boolean.FALSE);
        if (CollectionUtils.isNotEmpty(update)) {
            batchUpdateWithTx(update);
        }

        // 处理分销员审核通过的数据，添加邀请佣金
        List<Long> passedIds = agentDTOs.stream().filter(it -> AgentConstant.AGENT_AUDIT_STATUS_PASSED.equals(it.getAuditStatus())).map(AgentDTO::getUserId).collect(Collectors.toList());
        if (!passedIds.isEmpty()) {
            afterBecameAgentWithTx(passedIds);
        }
        return agentDTOs;
    }

    /**
     * Builds an application record whose id comes from SEQUtil and whose code is that id as text.
     * Failing to get an id is logged and rethrown as a business exception, which stops the calling
     * batch.
     */
    private AgentApplyPO getAgentApply(Date now, Long userId, String userMobile, Long primaryAgentId, String primaryAgentMobile, Integer auditStatus) {
        AgentApplyPO agentApply = new AgentApplyPO();
        try {
            agentApply.setId(SEQUtil.getUUID());
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("获取UUID失败", e);
            throw OdyExceptionFactory.businessException(e, "090003");
        }
        agentApply.setCode(String.valueOf(agentApply.getId()));
        agentApply.setUserId(userId);
        agentApply.setAuditApplyTime(now);
        agentApply.setUserMobile(userMobile);
        agentApply.setPrimaryAgentId(primaryAgentId);
        agentApply.setPrimaryAgentMobile(primaryAgentMobile);
        agentApply.setAuditStatus(AGENT_AUDIT_STATUS_WAIT);
        // Only an exact passed status marks the record as audited by the system. Any other value,
        // null included, leaves it waiting.
        if (AgentConstant.AGENT_AUDIT_STATUS_PASSED.equals(auditStatus)) {
            agentApply.setAuditStatus(AGENT_AUDIT_STATUS_PASSED);
            agentApply.setAuditTime(now);
            agentApply.setAuditUsername("系统自动审核");
        }
        return agentApply;
    }

    /**
     * 根据用户id查询分销员
     *
     * @param userId 用户id
     * @return 分销员
     */
    @Override
    public Optional<AgentVO> getByUserId(Long userId) {
        // A null result from the lookup becomes an empty Optional.
        return Optional.ofNullable(get(new Q().eq("userId", userId)));
    }

    @Override
    public Collection<AgentCountVO> countCustomerAndInvite(List<Long> userIds) {
        // Null or empty input returns an immutable empty list without touching the mapper.
        if (CollectionUtils.isEmpty(userIds)) {
            return Collections.EMPTY_LIST;
        }

        // userId -> 数量
        Map<Long, AgentCountVO> resultMap = userIds.stream()
                .collect(Collectors.toMap(Function.identity(), it -> {
                    AgentCountVO item = new AgentCountVO();
                    item.setUserId(it);
                    item.setTotalInviteCount(0);
                    item.setCustomerCount(0);
                    item.setSecondaryCustomerCount(0);
                    return item;
                }));

        // 查询邀请数量
        List<AgentCountVO> inviteCounts = mapper.countInvite(userIds, SystemContext.getCompanyId());
        for (AgentCountVO item : inviteCounts) {
            // Relies on each returned userId being one of the requested ids, since the seeded
            // entry is read without a null check.
            AgentCountVO it = resultMap.get(item.getUserId());
            it.setTotalInviteCount(item.getTotalInviteCount() + it.getTotalInviteCount());
        }

        // 查询一级用户数量
        List<AgentCountVO> customerCounts = mapper.countCustomer(userIds, SystemContext.getCompanyId());
        for (AgentCountVO item : customerCounts) {
            AgentCountVO it = resultMap.get(item.getUserId());
            it.setCustomerCount(item.getCustomerCount() + it.getCustomerCount());
        }

        // 查询二级用户数量
        List<AgentCountVO> secondaryCustomerCounts = mapper.countSecondaryCustomer(userIds, SystemContext.getCompanyId());
        for (AgentCountVO item : secondaryCustomerCounts) {
            AgentCountVO it = resultMap.get(item.getUserId());
            it.setSecondaryCustomerCount(item.getSecondaryCustomerCount() + it.getSecondaryCustomerCount());
        }

        // Returns the map's values, whose iteration order is not guaranteed to match the input
        // order.
        return resultMap.values();
    }

    /**
     * 我的客户列表
     */
    @Override
    public PageVO<AgentVO> listCustomerPage(PageQueryArgs param) {
        // The userId and customerLevel filters are excluded from the generated conditions because
        // they are applied by hand below.
        QueryParam q = new QueryParamBuilder(param, "userMobile").ignore("userId", "customerLevel").buildQueryParam();

        Map<String, Object> filters = param.getFilters();

        // An absent or null type falls back to AGENT_TYPE_0, which means listing customers rather
        // than downline agents.
        Object type = filters.getOrDefault("type", AGENT_TYPE_0);
        if (Objects.isNull(type)) {
            type = AGENT_TYPE_0;
        }
        Long userId = null;
        // The target user is the logged-in user unless a userId filter is given. The Number cast
        // accepts either an Integer or a Long filter value.
        if (filters.get("userId") == null) {
            userId = UserContainer.getUserInfo().getUserId();
        } else {
            userId = ((Number) filters.getOrDefault("userId", UserContainer.getUserInfo().getUserId())).longValue();
        }

        // For customers, customerLevel selects direct customers (primaryAgentId), indirect ones
        // (secondaryAgentId), or either in one bracketed OR. Any other type is cast to a list of
        // types and limited to direct downline only, so a non-list value throws
        // ClassCastException.
        if (Objects.equals(type, AGENT_TYPE_0)) {
            if (Objects.equals(filters.get("customerLevel"), AGENT_CUSTOMER_LEVEL_1)) {
                q.eq("primaryAgentId", userId);
            } else if (Objects.equals(filters.get("customerLevel"), AGENT_CUSTOMER_LEVEL_2)) {
                q.eq("secondaryAgentId", userId);
            } else {
                q.leftBracket().eq("primaryAgentId", userId).or().eq("secondaryAgentId", userId).rightBracket();
            }
        } else {
            q.eq("primaryAgentId", userId);
            q.in("type", (List<Object>) type);
        }

        PageVO<AgentVO> list = listPage(q.selectAll(), param.getPage(), param.getLimit());

        // For customer listings, the level label comes from which upline field equals the target
        // user, with the primary field checked first.
        if (CollectionUtils.isNotEmpty(list.getList()) && Objects.equals(type, AGENT_TYPE_0)) {
            for (AgentVO item : list.getList()) {
                Long primaryAgentId = item.getPrimaryAgentId();
                Long secondaryAgentId = item.getSecondaryAgentId();
                if (primaryAgentId != null && primaryAgentId.equals(userId)) {
                    item.setCustomerLevel(AGENT_CUSTOMER_LEVEL_1);
                    item.setCustomerLevelName("一级客户");
                } else if (secondaryAgentId != null && secondaryAgentId.equals(userId)) {
                    item.setCustomerLevel(AGENT_CUSTOMER_LEVEL_2);
                    item.setCustomerLevelName("二级客户");
                }
            }
        }
        for (AgentVO item : list.getList()) {
            if (item.getLevel() != null) {
                item.setLevelName(DictUtils.getName(CodeConstants.LEVEL_AGENT, item.getLevel()));
            }
            // Keeps the first three and the last characters from index 7, so "13812345678" becomes
            // "138****5678". Values shorter than 7 characters throw
            // StringIndexOutOfBoundsException.
            if (item.getUserMobile() != null) {
                String substring1 = item.getUserMobile().substring(0, 3);
                String substring2 = item.getUserMobile().substring(7);
                item.setUserMobile(substring1 + "****" + substring2);
            }

        }
        return list;
    }

    /**
     * 会员中心检查用户是否有分销员资格
     */
    @Override
    public Map<String, Object> checkIsAgent() {
        // Loads only id and sumCommissionAmount. A user counts as an agent only with a non-null
        // code and a type other than AGENT_TYPE_0.
        AgentPO agent = getPO(new Q(new String[]{"id", "sumCommissionAmount"}).eq("userId", SessionHelper.getUserId()).notNvl("code").neq("type", AGENT_TYPE_0));
        BigDecimal totalAmount = BigDecimal.ZERO;
        boolean exist = false;
        if(agent != null){
            exist = true;
            if (agent.getSumCommissionAmount() != null){
                totalAmount = agent.getSumCommissionAmount();
            }
        }
        // Returns an immutable map: isAgent false with totalAmount zero when no row matches, and
        // zero when the stored sum is null.
        return ImmutableMap.of("isAgent", exist, "totalAmount", totalAmount);
    }

    /**
     * 判断用户是否满足条件自动成为分销员
     */
    @Async("userAsync")
    @Override
    public void updateTriggerAgentWithTx(Long userId, List<Long> storeMpIds, BigDecimal sumOrderAmount) {
        // Runs on the "userAsync" executor. After the master switch, the three conditions are ORed
        // and tried in order (register, accumulated amount, specified product), stopping at the
        // first that passes.
        logger.debug(String.format("判断用户是否需要更新为分销员的入参, userId: %s, storeMpIds: %s, sumOrderAmount: %s"
                , userId, StringUtils.join(storeMpIds), sumOrderAmount));

        // Step 0. 判断自动成为分销员开关
        RuleApplyConfigVO ruleApplyConfigVO = ruleConfigService.getApplyConfig();
        logger.debug("判断自动成为分销员的规则，规则信息为：" + JSON.toJSONString(ruleApplyConfigVO));
        // When the master switch is off or unset, nothing else is checked.
        if (!Boolean.TRUE.equals(ruleApplyConfigVO.getApplyConAutoPassOn())) {
            logger.debug("分销规则设置-自动成为分销员开关关闭，不处理！");
            return;
        }
        boolean passed = false;

        // Step 1. 检查：注册即成为分销员开关开启
        if (Boolean.TRUE.equals(ruleApplyConfigVO.getApplyConRegisterOn())) {
            passed = true;
        }

        // Step 2. 检查：累积购买金额开关开启
        if (!passed && Boolean.TRUE.equals(ruleApplyConfigVO.getApplyConAmountOn())) {
            // Null threshold and null amount both count as zero. With a threshold of 100, an
            // amount of 120 passes and 80 does not; a null amount passes only when the threshold
            // is zero or null.
            BigDecimal appConAmount = Optional.ofNullable(ruleApplyConfigVO.getApplyConAmountAccum()).orElse(BigDecimal.ZERO);
            BigDecimal appAmount = Optional.ofNullable(sumOrderAmount).orElse(BigDecimal.ZERO);
            passed = appAmount.compareTo(appConAmount) >= 0;
        }

        // Step 3. 检查：指定购买商品开关开启
        if (!passed && Boolean.TRUE.equals(ruleApplyConfigVO.getApplyConProductOn()) && CollectionUtils.isNotEmpty(storeMpIds)) {
            // Asks which levels the purchased items qualify for from the non-agent starting type,
            // and passes only if level 1 is among them.
            List<Integer> passedLevel = agentSpecifiedProductService.checkMpIdInLevelCondtion(AgentConstant.AGENT_TYPE_0, storeMpIds);
            passed = passedLevel.contains(AGENT_LEVEL_1);
        }

        // Step 4. 成为分销员
        if (passed) {
            // Failures are logged and swallowed, so an asynchronous caller never sees them.
            try {
                // byOrder is true whenever items were supplied, even if the register or amount
                // condition was the one that passed.
                becameAgent(userId, CollectionUtils.isNotEmpty(storeMpIds), sumOrderAmount);
            } catch (Exception e) {
                OdyExceptionFactory.log(e);
                logger.error("自动成为分销员错误！", e);
            }
        }
    }

    /**
     * 成为分销员
     *
     * @param userId 用户id
     * @param sumOrderAmount 总消费额
     * @throws Exception 业务异常
     */
    private void becameAgent(Long userId, boolean byOrder, BigDecimal sumOrderAmount) throws Exception {
        // Three cases follow. With no row, a new one is built from the user service, or the method
        // returns silently if the user is unknown. An existing AGENT_TYPE_8 row is left alone. Any
        // other existing row, such as a bound customer, is promoted.
        logger.debug("自动成为分销员，userId:" + userId);
        AgentPO agent = mapper.get(new Q().eq("userId", userId));
        boolean exist = true;
        Date now = new Date();

        if (agent == null) {
            exist = false;
            agent = new AgentPO();
            List<UserGetUserInfoListByUserAPIResponse> page = SoaSdk.invoke(new UserGetUserInfoListByUserAPIRequest().copyFrom(UserInDTO.ofId(userId)));
            if (page == null || CollectionUtils.isEmpty(page)) {
                return;
            }
            UserGetUserInfoListByUserAPIResponse user = page.get(0);
            agent.setId(userId);
            agent.setUserId(userId);
            // 分销员手机号
            agent.setUserMobile(user.getMobile());
            agent.setSumCommissionAmount(BigDecimal.ZERO);
            // A new agent starts with sumPaidAmount set to the order total that triggered
            // promotion, or zero when there is none.
            agent.setSumPaidAmount(Optional.ofNullable(sumOrderAmount).orElse(BigDecimal.ZERO));
            agent.setSumPromoteAmount(BigDecimal.ZERO);
            agent.setSumPeriodAmount(BigDecimal.ZERO);
            agent.setRegisterTime(user.getCreateTime());
            agent.setType(AGENT_TYPE_8);
            agent.setInviteType(byOrder ? INVITE_TYPE_ORDER : INVITE_TYPE_REGISTER);
        } else if (AGENT_TYPE_8.equals(agent.getType())) {
            logger.debug("用户已经是审核通过的分销员，不处理");
            return;
        }
        // 成为分销员的时间
        agent.setAgentTime(now);
        // 分销员编号
        agent.setCode(String.valueOf(userId));
        // 可用
        agent.setIsEnabled(SysConstant.INT_BOOL_YES);
        agent.setLevel(AgentConstant.AGENT_LEVEL_1);

        if (agent.getTotalInviteCount() == null) {
            agent.setTotalInviteCount(0);
        }
        // Only a type-0 row is switched to AGENT_TYPE_8 here. Rows of other types keep their type
        // until afterBecameAgentWithTx retypes rows with a null or type-0 value.
        if (AGENT_TYPE_0.equals(agent.getType())) {
            agent.setType(AGENT_TYPE_8);
        }

        // Reuses the first pending application and marks it passed, or inserts a new passed one,
        // so the promotion is always backed by a passed record.
        List<AgentApplyPO> waitApplyList = agentApplyService.listPO(new Q().eq("userId", agent.getUserId()).eq("auditStatus", AGENT_AUDIT_STATUS_WAIT));
        if (CollectionUtils.isNotEmpty(waitApplyList)) {
            AgentApplyPO agentApply = waitApplyList.get(0);
            agentApply.setAuditStatus(AGENT_AUDIT_STATUS_PASSED);
            agentApply.setAuditTime(now);
            agentApply.setAuditUsername("系统自动审核");
            // Writes the audit status together with the audit time and auditor name.
            agentApplyService.updateFieldsByIdWithTx(agentApply, "auditStatus", new String[]{"auditTime", "auditUsername"});
        } else {
            AgentApplyPO agentApply = getAgentApply(now, agent.getUserId(), agent.getUserMobile(), agent.getPrimaryAgentId(), agent.getPrimaryAgentMobile(), AGENT_AUDIT_STATUS_PASSED);
            agentApplyService.addWithTx(agentApply);
        }

        // The exist flag chooses update or insert. A new row already carries id = userId from
        // above.
        if (exist) {
            // 更新
            logger.debug("更新用户为分销员：" + JSON.toJSONString(agent));
            updateWithTx(agent);
        } else {
            // 添加
            logger.debug("添加用户为分销员：" + JSON.toJSONString(agent));
            addWithTx(agent);
        }

        // 成为分销员后的处理
        afterBecameAgentWithTx(ImmutableList.of(userId));
    }

    /**
     * 审核通过后的处理
     *
     * @param agentIdList 分销员主键列表
     */
    @Override
    @Async("userAsync")
    public void afterBecameAgentWithTx(List<Long> agentIdList) {
        // Unlike afterAgentUpgrade, an empty list is rejected with a business exception.
        if (CollectionUtils.isEmpty(agentIdList)) {
            throw OdyExceptionFactory.businessException("090015", new Object[0]);
        }

        // Every id is grouped under the single key AGENT_TYPE_8, so the loop below runs once with
        // all ids.
        Map<Integer, List<Long>> agentTypes = agentIdList
                .stream()
                // 统一归为审核通过的分销员类型
                .collect(Collectors.groupingBy(ai -> AGENT_TYPE_8));
        for (Map.Entry<Integer, List<Long>> ate : agentTypes.entrySet()) {
            if (CollectionUtils.isNotEmpty(ate.getValue())) {
                // 修改分销员身份类型
                UpdateFieldParam uf = new UF("type", ate.getKey()).in("id", ate.getValue());
                // The type changes only where it is null or AGENT_TYPE_0, so rows that already
                // hold another agent type keep it.
                uf.orBracket(Filter.nvl("type"), Filter.eq("type", AGENT_TYPE_0));
                updateFieldsByParamWithTx(uf);
            }
        }

        // 邀用户得佣金
        try {
            // A failure in invite commission is logged, and the counter and account steps still
            // run.
            commissionCalcService.updateInviteCommisionWithTx(agentIdList);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("赠送邀请佣金报错", e);
        }
        // 增加分销员总邀请数
        mapper.incrTotalInviteCount(agentIdList);

        // 创建佣金账户
        try {
            // Creates commission accounts for all ids through the user SOA service. Failures are
            // only logged.
            SoaSdk.invoke(
                    new UserAccountBatchAddAccountRequest().setValue(DeepCopier.copy(UserAccountInputDTO.ofAgents(agentIdList), UserAccountBatchAddAccountDTO.class))
            );
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("创建分销员佣金账户报错", e);
        }
    }

    @Override
    @Async("userAsync")
    public void afterAgentUpgrade(List<Long> agentIdList) {
        // An empty or null list returns quietly, and so does a disabled or unset upgrade-reward
        // switch.
        if (CollectionUtils.isEmpty(agentIdList)) {
            return;
        }

        RuleLevelConfigVO config = ruleConfigService.getLevelConfig();
        if (!Boolean.TRUE.equals(config.getRewardUpgradeOn())) {
            // 未开启升级奖励
            return;
        }

        List<AgentPO> agentPOS = listPO(new Q().in("id", agentIdList));
        // Each agent has its own try, so one failed upline reward does not stop the rest. The flag
        // tells the calculator whether the secondary upline is also rewarded.
        for (AgentPO agent : agentPOS) {
            try {
                // 计算上级佣金
                commissionCalcService.updateUpgradeCommissionWithTx(agent, Boolean.TRUE.equals(config.getRewardSecondaryComOn()));
            } catch (Exception e) {
                OdyExceptionFactory.log(e);
                logger.error(String.format("计算分销员 %s 升级的上级分佣奖励时报错", agent.getUserMobile()), e);
            }
        }
    }

    /**
     * 方法描述：绑定上级分销员
     */
    @Override
    public AgentPO updateBindAgentWithTx(Long userId, String agentCode, int inviteType) {
        // Null arguments throw NullPointerException. Every "not bound" outcome below returns null,
        // so callers cannot tell the reasons apart.
        Objects.requireNonNull(userId);
        Objects.requireNonNull(agentCode);

        // 检查规则
        RuleLevelConfigVO config = ruleConfigService.getLevelConfig();

        // 购买绑定
        if (AgentConstant.INVITE_TYPE_ORDER.equals(inviteType)) {
            // 购买绑定开关
            if (!Boolean.TRUE.equals(config.getCrmRelOrderOn())) {
                return null;
            }
        } else if (AgentConstant.INVITE_TYPE_REGISTER.equals(inviteType)) {
            // 注册绑定开关
            if (!Boolean.TRUE.equals(config.getCrmRelRegisterOn())) {
                return null;
            }
        } else {
            // Only order and register invite types are accepted. Others raise a business
            // exception, and a disabled switch for a valid type returns null.
            throw OdyExceptionFactory.businessException("090016", new Object[]{Integer.valueOf(inviteType)});
        }

        // 已绑定上级的不再绑定
        AgentPO agent = mapper.get(new Q().eq("userId", userId));
        if (agent != null && agent.getPrimaryAgentId() != null) {
            // 分销员已绑定
            return null;
        }

        // A user with no row gets a disabled placeholder of type AGENT_TYPE_0 carrying the user's
        // mobile and registration time and zeroed totals.
        if (agent == null) {
            List<UserGetUserInfoListByUserAPIResponse> page = SoaSdk.invoke(new UserGetUserInfoListByUserAPIRequest().copyFrom(UserInDTO.ofId(userId)));
            if (page == null || CollectionUtils.isEmpty(page)) {
                // 查询不到用户信息
                logger.error(String.format("查询不到用户 %s 的用户信息，无法绑定", userId));
                return null;
            }
            UserGetUserInfoListByUserAPIResponse user = page.get(0);

            agent = new AgentPO();
            agent.setUserId(userId);
            agent.setUserMobile(user.getMobile());
            agent.setType(AgentConstant.AGENT_TYPE_0);
            agent.setInviteType(inviteType);
            agent.setIsEnabled(SysConstant.INT_BOOL_NO);
            agent.setRegisterTime(user.getCreateTime());
            agent.setTotalInviteCount(0);
            agent.setSumCommissionAmount(BigDecimal.ZERO);
            agent.setSumPaidAmount(BigDecimal.ZERO);
            agent.setSumPromoteAmount(BigDecimal.ZERO);
            agent.setSumPeriodAmount(BigDecimal.ZERO);
            agent.setLevelUpgradeCount("[]");
        }
        agent.setBindTime(new Date());

        // 检查上级身份
        AgentPO mama = mapper.get(new Q().eq("code", agentCode));
        if (mama == null || mama.getType() == null || AgentConstant.AGENT_TYPE_0.equals(mama.getType()) || !SysConstant.INT_BOOL_YES.equals(mama.getIsEnabled())) {
            // 上级不是分销员或已禁用
            logger.error(String.format("上级 %s 不是分销员或已禁用，无法绑定", agentCode));
            return null;
        }

        // 一级分销员逻辑
        boolean firstBind = agent.getPrimaryAgentId() == null;
        // Keeps a two-level chain by inheriting the upline's own primary as secondary. If C binds
        // to B and B's primary is A, then C.primary = B and C.secondary = A.
        agent.setPrimaryAgentId(mama.getId());
        agent.setPrimaryAgentMobile(mama.getUserMobile());
        agent.setSecondaryAgentId(mama.getPrimaryAgentId());

        // 更新分销员或非分销员
        if (agent.getId() == null) {
            agent.setId(agent.getUserId());
            try {
                addWithTx(agent);
            } catch (Exception e) {
                throw OdyExceptionFactory.businessException(e, "090003", new Object[0]);
            }
        } else {
            mapper.update(new U(agent, true).eq("id", agent.getId()));
        }

        // 更新此分销员下级客户的二级分销员信息
        if (!agent.getType().equals(AGENT_TYPE_0)) {
            mapper.updateField(new UF("secondaryAgentId", mama.getId()).nvl("secondaryAgentId").eq("primaryAgentId", agent.getId()));
        }

        if (firstBind) {
            // 首次绑定上级分销员, 发站内信
            try {
                // Failure to send the site message is logged and does not undo the binding.
                socialRpcService.sendInnerSiteNewBindingMessage(mama.getId(), agent.getUserMobile(), 1);
            } catch (Exception e) {
                OdyExceptionFactory.log(e);
                logger.error("发送用户绑定站内信报错", e);
            }
        }
        return agent;
    }

    @Override
    public void updatePeriodAmountWithTx(Long userId, BigDecimal orderAmount) throws Exception {
        // 查询该用户的上级分销员
        AgentPO me = userId == null ? null : getPO(new Q(new String[]{"primaryAgentId", "secondaryAgentId"}).eq("userId", userId));
        if (me == null || orderAmount == null || orderAmount.compareTo(BigDecimal.ZERO) <= 0) {
            // 无记录或金额无效，返回
            return;
        }

        // With no current bonus period, nothing is updated, including sumPromoteAmount.
        TimeInterval bonusPeriod = BonusPeriod.calc(ruleConfigService.getLevelConfig());
        // 获取周期时间
        if (bonusPeriod == null || bonusPeriod.getFrom() == null || bonusPeriod.getTo() == null) {
            logger.info("无附加奖励推广周期，不计算累积推广金额");
            return;
        }

        Date now = new Date();

        // 一级分销员累计金额更新
        AgentPO mama = me.getPrimaryAgentId() == null ? null : getPO(new Q().eq("id", me.getPrimaryAgentId()));
        if (mama != null && SysConstant.INT_BOOL_YES.equals(mama.getIsEnabled())) {
            // 上级分销员存在且可用
            String mamaLock = String.format("updatePeriodAmountWithTx_%d", mama.getId());
            // The lock key is per upline id and is waited on for up to 30 seconds. Failing to get
            // it throws a business exception, which also skips the secondary upline.
            boolean acquired = projectLock.tryLock(mamaLock, 30, TimeUnit.SECONDS);
            if (!acquired) {
                logger.error("获取分布式锁失败: " + mamaLock);
                throw OdyExceptionFactory.businessException("090003");
            }
            try {
                // 取得锁后加行锁重读，累计金额以最新的已提交值为基数
                mama = mapper.getForUpdate(mama.getId());
                // The period total changes only while now lies in [from, to] inclusive. In the
                // same period it accumulates (200 + 50 = 250); when the stored bounds differ it
                // restarts at the order amount (50) with new bounds. sumPromoteAmount grows either
                // way.
                if (now.compareTo(bonusPeriod.getFrom()) >= 0 && now.compareTo(bonusPeriod.getTo()) <= 0) {
                    if (mama.getSumPeriodAmount() != null && bonusPeriod.getFrom().equals(mama.getPeriodStartTime()) && bonusPeriod.getTo().equals(mama.getPeriodEndTime())) {
                        // 周期时间未更新
                        mama.setSumPeriodAmount(mama.getSumPeriodAmount().add(orderAmount));
                    } else {
                        mama.setSumPeriodAmount(orderAmount);
                        mama.setPeriodStartTime(bonusPeriod.getFrom());
                        mama.setPeriodEndTime(bonusPeriod.getTo());
                    }
                }
                mama.setSumPromoteAmount(mama.getSumPromoteAmount() == null ? orderAmount : mama.getSumPromoteAmount().add(orderAmount));

                updateFieldsByIdWithTx(mama, "sumPromoteAmount", new String[]{"sumPeriodAmount", "periodStartTime", "periodEndTime"});
            } finally {
                // Released in finally, so an exception during the update cannot leave the key
                // held.
                projectLock.unlock(mamaLock);
            }
        }

        // 二级分销员累计金额更新
        AgentPO nana = me.getSecondaryAgentId() == null ? null : getPO(new Q().eq("id", me.getSecondaryAgentId()));
        if (nana != null && SysConstant.INT_BOOL_YES.equals(nana.getIsEnabled())) {
            String nanaLock = String.format("updatePeriodAmountWithTx_%d", nana.getId());
            boolean acquired = projectLock.tryLock(nanaLock, 30, TimeUnit.SECONDS);
            if (!acquired) {
                logger.error("获取分布式锁失败: " + nanaLock);
                throw OdyExceptionFactory.businessException("090003");
            }
            try {
                // 取得锁后加行锁重读，累计金额以最新的已提交值为基数
                nana = mapper.getForUpdate(nana.getId());
                if (now.compareTo(bonusPeriod.getFrom()) >= 0 && now.compareTo(bonusPeriod.getTo()) <= 0) {
                    if (nana.getSumPeriodAmount() != null && bonusPeriod.getFrom().equals(nana.getPeriodStartTime()) && bonusPeriod.getTo().equals(nana.getPeriodEndTime())) {
                        // 周期时间未更新
                        nana.setSumPeriodAmount(nana.getSumPeriodAmount().add(orderAmount));
                    } else {
                        nana.setSumPeriodAmount(orderAmount);
                        nana.setPeriodStartTime(bonusPeriod.getFrom());
                        nana.setPeriodEndTime(bonusPeriod.getTo());
                    }
                }
                nana.setSumPromoteAmount(nana.getSumPromoteAmount() == null ? orderAmount : nana.getSumPromoteAmount().add(orderAmount));

                updateFieldsByIdWithTx(nana, "sumPromoteAmount", new String[]{"sumPeriodAmount", "periodStartTime", "periodEndTime"});
            } finally {
                projectLock.unlock(nanaLock);
            }
        }
    }

    /**
     * 方法描述：我的等级信息
     */
    @Override
    public AgentVO getLevelInfo() {
        // Only the logged-in user's row with a type other than AGENT_TYPE_0 qualifies; otherwise
        // null is returned.
        Long userId = UserContainer.getUserInfo().getUserId();
        AgentVO av = get(new Q().eq("userId", userId).neq("type", AGENT_TYPE_0).selectAll());
        if(av == null){
            return null;
        }
        // Copies the stored total invite count before totalInviteCount is replaced below by a live
        // count of direct agent downlines.
        av.setInvitedUserNum(av.getTotalInviteCount());

        BigDecimal sumPaidAmount = av.getSumPaidAmount()==null?BigDecimal.ZERO:av.getSumPaidAmount();
        BigDecimal sumPromoteAmount = av.getSumPromoteAmount()==null? BigDecimal.ZERO:av.getSumPromoteAmount();

        // Team amount is own paid plus promoted amounts, with nulls as zero: 300 + 200 = 500.
        av.setGroupAmount(sumPaidAmount.add(sumPromoteAmount));

        //赋值当前等级
        String levelName  = DictUtils.getName(CodeConstants.LEVEL_AGENT,av.getLevel());
        av.setLevelName(levelName);
        Integer inviteCount = getInviteCount(userId);
        av.setTotalInviteCount(inviteCount);

        // The next level is the rule row at level + 1. When none exists, the agent is flagged as
        // highest level and returned without next-level targets.
        List<RuleLevelVO> rlist = ruleLevelService.list(new Q().eq("level",av.getLevel()+1).selectAll());//下一级别
        if(CollectionUtils.isEmpty(rlist)){
            av.setHighestLevel(Boolean.TRUE);
            return av;
        }
        RuleLevelVO ruleLevel = rlist.get(0);
        if(StringUtils.isNotBlank(ruleLevel.getInviteLevelCount()) ){
            av.setNextInviteLevelCount(removeNotOn(ruleLevel.getInviteLevelCount()));
        }

        av.setAssignedProductOn(ruleLevel.getAssignedProductOn()); //是否开启指定商品
        // These switches are unboxed directly, so a null switch on the rule row throws
        // NullPointerException.
        if(ruleLevel.getAssignedProductOn()){ //开启是否购买过
            Boolean buyProuct = agentSpecifiedProductService.purchasedSpecifiedProduct(userId, ruleLevel.getLevel());
            av.setBuyProduct(Boolean.TRUE.equals(buyProuct));
        }

        av.setAmountAccumOn(ruleLevel.getAmountAccumOn());//是否累计
        if(ruleLevel.getAmountAccumOn()){
            av.setNextSumPaidAmount(ruleLevel.getAmountAccum());
        }

        av.setAmountSpreadOn(ruleLevel.getAmountSpreadOn());//是否累计推广金额
        if(ruleLevel.getAmountSpreadOn()){
            av.setNextSumPromoteAmount(ruleLevel.getAmountSpread());
        }

        av.setInviteCountOn(ruleLevel.getInviteCountOn());//是否累计邀请用户数
        if(ruleLevel.getInviteCountOn()){
            av.setNextInvitedUserNum(ruleLevel.getInviteCount());
        }

        av.setAmountGroupOn(ruleLevel.getAmountGroupOn());//是否累计团队金额
        if(ruleLevel.getAmountGroupOn()){
            av.setNextGroupAmount(ruleLevel.getAmountGroup());
        }

        // Progress is computed against the filtered next-level conditions and is null when no
        // condition is enabled.
        String inviteLevelInfo = getInviteLevelInfo(userId,av.getNextInviteLevelCount());
        if(av.getNextInviteLevelCount()!=null && StringUtils.isNotBlank(av.getNextInviteLevelCount())){
            av.setInviteLevelCountOn(true);
        }
        av.setInviteLevelCount(inviteLevelInfo);

        return av;
    }

    private Integer getInviteCount(Long uersId) {
        // Counts direct downlines that are real agents, loading only their ids.
        List<AgentVO> list = list(new Q(new String[]{"id"}).eq("primaryAgentId", uersId).neq("type", AGENT_TYPE_0));
                if(CollectionUtils.isEmpty(list)){
                    return 0;
                }
                return list.size();
    }

    /**
     * 方法描述：
     * 规则数据格式[{"value":0,"level":1,"on":true}]  => [{"level":1,"levelName":"...","value":0}]
     */
    private String removeNotOn(String levelJson) {
        // Keeps only entries whose on flag is true, adds the level's dictionary name and drops the
        // flag. Example: [{"value":2,"level":2,"on":true},{"value":1,"level":3,"on":false}] yields
        // one entry for level 2 with value 2. Returns null when nothing is enabled.
        if(StringUtils.isBlank(levelJson)){
            return null;
        }
        JSONArray returnJson = new JSONArray();
        JSONArray parseArray = JSON.parseArray(levelJson);
        for (Object i : parseArray) {
            // Each element is serialized and parsed back so it can be read as a JSONObject.
            JSONObject parseObject = JSON.parseObject(JSON.toJSONString(i));
            Boolean on = parseObject.getBoolean("on");
            if(on!=null && on){
                JSONObject reob = new JSONObject();
                reob.put("level",parseObject.getInteger("level"));
                reob.put("levelName",DictUtils.getName(CodeConstants.LEVEL_AGENT,parseObject.getInteger("level")));
                reob.put("value",parseObject.getInteger("value"));
                returnJson.add(reob);
            }
        }
        int size = returnJson.size();
        if(size ==0 ){
            return null;
        }
        return returnJson.toJSONString();
    }

    /**
     * 方法描述：查询邀请用户信息.
     * @param userId 用户id
     * @param nextJson 下一级别的邀请等级条件, 格式同removeNotOn的返回值
     * @return 各等级已邀请的分销员数量
     */
    private String getInviteLevelInfo(Long userId, String nextJson) {

        // Null or blank conditions return null without a query.
        if (nextJson == null || StringUtils.isBlank(nextJson)) {
            return null;
        }
        List<Integer> levelArray = new ArrayList<>();
        JSONArray parseArray = JSON.parseArray(nextJson);
        for (Object i : parseArray) {
            JSONObject parseObject = JSON.parseObject(JSON.toJSONString(i));
            levelArray.add(parseObject.getInteger("level"));
        }

        // Loads only direct agent downlines whose level is one of the requested levels, so levels
        // not in the list are never counted.
        Q q = new Q(new String[]{"id", "level"});
        q.neq("type", AGENT_TYPE_0).eq("primaryAgentId", userId)
                .in("level", levelArray);

        List<AgentVO> list = list(q);
        Map<Integer, List<AgentVO>> collect = new HashMap<>();
        if (CollectionUtils.isNotEmpty(list)) {
            collect = list.stream().collect(Collectors.groupingBy(AgentVO::getLevel));
        }
        JSONArray returnJson = new JSONArray();
        for (Integer item : levelArray) {
            JSONObject reob = new JSONObject();
            reob.put("level", item);
            reob.put("levelName", DictUtils.getName(CodeConstants.LEVEL_AGENT, item));
            // 当前等级及更高等级的数量之和
            Integer value = collect.get(item) == null ? 0 : collect.get(item).size();
            Set<Integer> keySet = collect.keySet();
            for (Integer key : keySet) {
                if (key <= item) {
                    continue;
                }
                value += collect.get(key).size();
            }
            reob.put("value", value);
            returnJson.add(reob);
        }

        return returnJson.toJSONString();
    }

    /**
     * 方法描述：当前等级的权益列表
     */
    @Override
    public List<RuleLevelComVO> getLevelRights() {
        Long userId = UserContainer.getUserInfo().getUserId();
        // Only real agents get a result. The rows returned are the same for every agent: all
        // levels' rules except comType COM_TYPE_3, ordered by level then comType.
        AgentVO av = get(new Q().eq("userId", userId).neq("type", AGENT_TYPE_0).selectAll());
        if(av == null){
            return null;
        }
        List<RuleLevelComVO> rlist = ruleLevelComService.list(new Q().neq("comType",COM_TYPE_3).asc("level")
                .asc("comType").selectAll());
        // An empty rule list becomes null rather than an empty list.
        if(CollectionUtils.isEmpty(rlist)){
            return null;
        }
        return rlist;
    }

    /**
     * 假定当前分销员购买一件商品，评估这笔订单中这件商品将产生的佣金
     */
    @Override
    public CommissionEstimateVO estimateProductCommission(Long agentUserId, Long storeMpId) {
        CommissionEstimateVO ret = new CommissionEstimateVO();

        // With no user id or no agent row, the map is empty, so the estimate falls to zero with
        // commission type 0.
        AgentPO agent = agentUserId == null ? null : getPO(new Q().eq("userId", agentUserId));
        // Estimates first-level order commission for this single item, passing null as the second
        // argument.
        Map<Long, BigDecimal> map = agent == null ? Collections.emptyMap() :
                commissionCalcService.calcProductCommission(agent,
                        null,
                        CommissionType.L1_ORDER,
                        ImmutableList.of(storeMpId));
        BigDecimal commissionValue = map.getOrDefault(storeMpId, BigDecimal.ZERO);
        ret.setCommissionValue(commissionValue);
        // Only a positive amount carries the configured calculation type. Zero or negative results
        // are reported as zero with type 0.
        if (commissionValue.compareTo(BigDecimal.ZERO) > 0) {
            // 有佣金
            RuleLevelConfigVO config = ruleConfigService.getLevelConfig();
            ret.setCommissionType(config.getComCalcType());
        } else {
            ret.setCommissionValue(BigDecimal.ZERO);
            ret.setCommissionType(0);
        }
        ret.setStoreMpId(storeMpId);
        return ret;
    }
}
