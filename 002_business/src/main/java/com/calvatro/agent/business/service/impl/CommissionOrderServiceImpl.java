/*
 * Serves a logged-in agent's commission orders. Listings and single lookups are narrowed to the
 * session user id as agentId, and results get dictionary names for type and user level. getById
 * also attaches the order's flow records from CommissionOrderFlowService, and getCommissionMonth
 * lists months from the agent's earliest commission up to now.
 */
package com.calvatro.agent.business.service.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.agent.business.service.CommissionOrderFlowService;
import com.calvatro.agent.business.service.CommissionOrderService;
import com.calvatro.agent.constants.CodeConstants;
import com.calvatro.agent.mapper.AgentMapper;
import com.calvatro.agent.mapper.CommissionOrderMapper;
import com.calvatro.agent.model.po.CommissionOrderPO;
import com.calvatro.agent.model.vo.CommissionOrderVO;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.session.SessionHelper;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 分销员佣金订单表服务类
 */
@Service
public class CommissionOrderServiceImpl extends OdyEntityService<CommissionOrderPO, CommissionOrderVO, PageQueryArgs, QueryArgs, CommissionOrderMapper> implements CommissionOrderService {

    @Resource
    private CommissionOrderMapper mapper;

    @Resource
    private AgentMapper agentMapper;

    @Resource
    private CommissionOrderFlowService flowService;

    @Override
    protected CommissionOrderMapper getMapper() {
        return mapper;
    }

    @Override
    public <T> PageVO<T> listPage(PageQueryArgs args) {
        Map<String, Object> filters = args.getFilters();
        // Creates and attaches a filter map when the caller sent none, so the agentId restriction
        // can always be added.
        if(filters == null) {
            filters =Maps.newHashMap();
            args.setFilters(filters);
        }
        // Overwrites any caller-supplied agentId, so an agent pages only through their own
        // commission orders.
        filters.put("agentId",SessionHelper.getUserId());
        return super.listPage(args);
    }

    @Override
    protected void afterListPage(PageVO<? extends IEntity> page) {
        super.afterListPage(page);
        // An empty page is skipped, and only entries with a non-null type get a COMMISSION_TYPE
        // dictionary name.
        if (CollectionUtils.isNotEmpty(page.getList())) {
            for (IEntity entity : page.getList()) {
                CommissionOrderVO commissionOrderVO = entity.convertTo(CommissionOrderVO.class);
                if (commissionOrderVO.getType() != null) {
                    commissionOrderVO.setTypeName(DictUtils.getName(CodeConstants.COMMISSION_TYPE, commissionOrderVO.getType()));
                }
            }
        }
    }

    @Override
    public CommissionOrderVO getById(Long id) {
        agentMapper.getForInteger(new Q("type").eq("userId",SessionHelper.getUserId()));
        // Matches both id and the session agentId, so asking for another agent's order returns
        // null.
        CommissionOrderVO commissionOrderVO = get(new EQ<>(CommissionOrderVO.class).eq("id", id).eq("agentId",SessionHelper.getUserId()));
        if (commissionOrderVO == null) {
            return null;
        }
        if (commissionOrderVO.getUserLevel() != null) {
            commissionOrderVO.setUserLevelName(DictUtils.getName(CodeConstants.LEVEL_AGENT, commissionOrderVO.getUserLevel()));
        }
        if (commissionOrderVO.getType() != null) {
            commissionOrderVO.setTypeName(DictUtils.getName(CodeConstants.COMMISSION_TYPE, commissionOrderVO.getType()));
        }

        // Flow records are linked by commissionOrderId, using the id already confirmed to belong
        // to this agent.
        commissionOrderVO.setCommissionOrderFlowList(flowService.list(new Q().eq("commissionOrderId", id)));
        return commissionOrderVO;
    }

    @Override
    public List<String> getCommissionMonth() {
        Date minDate = mapper.getMinCommissionMonthByAgnetId(SessionHelper.getUserId(),SessionHelper.getCompanyId());
        List<String> monthList = Lists.newArrayList();
        Calendar calendar = Calendar.getInstance();
        // With no commission yet, the list holds only the current month.
        if (minDate == null) {
            minDate = new Date();
        }
        calendar.setTime(minDate);
        // Day 1 keeps the current month in the loop, since the first of this month is at or before
        // now; an earliest commission three months back gives four entries.
        calendar.set(Calendar.DATE, 1);
        Calendar current = Calendar.getInstance();
        while (calendar.compareTo(current) <= 0) {
            String year = String.valueOf(calendar.get(Calendar.YEAR));
            // Calendar.MONTH is zero-based, hence +1, and leftPad gives two digits, so month index
            // 2 becomes 03.
            String month = StringUtils.leftPad(String.valueOf(calendar.get(Calendar.MONTH) + 1), 2, "0");
            monthList.add(year + "-" + month);
            calendar.add(Calendar.MONTH, 1);
        }
        // Reversed so the newest month comes first.
        Collections.reverse(monthList);
        return monthList;
    }
}
