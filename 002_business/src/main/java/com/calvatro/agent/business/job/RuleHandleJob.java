/*
 * Removes rule-configured products whose distribution product is deleted or out of its validity
 * window. It loads distinct product rows that have a matching rule product by mpId and sorts each
 * mpId into an expired or a still-valid list. An mpId is deleted only if none of its rows is still
 * valid. After any deletion, the apply and level config caches are evicted.
 */
package com.calvatro.agent.business.job;

import com.google.common.collect.Lists;
import com.calvatro.agent.business.service.RuleConfigService;
import com.calvatro.agent.business.service.RuleProductService;
import com.calvatro.agent.mapper.DistributionProductMapper;
import com.calvatro.agent.model.po.DistributionProductPO;
import com.calvatro.agent.model.po.RuleProductPO;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.WhereParam;
import com.calvatro.project.support.base.OdyHelper;
import com.calvatro.project.support.base.db.EQ;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.ListUtils;
import org.springframework.stereotype.Component;

/**
 * 移除失效的规则配置商品
 */
@JobHandler("ruleHandleJob")
@Component
public class RuleHandleJob extends AbstractAgentJob {

    @Resource
    private DistributionProductMapper distributionProductMapper;
    @Resource
    private RuleConfigService ruleConfigService;
    @Resource
    private RuleProductService ruleProductService;


    @Override
    protected void doExecute() throws Exception {
        // 移除商品已失效的规则配置商品
        removeDeletedAndExpiredRuleProducts();
    }

    /**
     * 移除商品已失效的规则配置商品
     */
    protected void removeDeletedAndExpiredRuleProducts() throws Exception {
        // 查询已配置在规则中的分销商品
        EntityQueryParam dp = new EntityQueryParam<>(DistributionProductPO.class, "dp").distinct()
                .selects("mpId", "isDeleted", "expiryDateType", "expiryStartTime", "expiryEndTime");
        // The exists join limits the query to products that appear in some rule product with the
        // same mpId.
        dp.exists(new EQ(RuleProductPO.class, "rp"))
                .on("mpId", "mpId");
        List<DistributionProductPO> productList = distributionProductMapper.listForEntity(dp);

        List<Long> expiredList = Lists.newArrayList();
        List<Long> noexpiredList = Lists.newArrayList();
        Date now = new Date();
        for (DistributionProductPO product : productList) {
            boolean isDeleted = OdyHelper.isTrue(product.getIsDeleted()); // 商品已删除
            // Only expiry type 2 is checked against dates: the product counts as expired when now
            // lies before the start or after the end.
            boolean isExpired = Integer.valueOf(2).equals(product.getExpiryDateType()) // 或商品已失效
                    && (afterNow(product.getExpiryStartTime(), now) || beforeNow(product.getExpiryEndTime(), now));
            if (isDeleted || isExpired) {
                expiredList.add(product.getMpId());
            } else {
                noexpiredList.add(product.getMpId());
            }
        }
        // 排除未失效的商品
        List<Long> preDelMpIds = ListUtils.removeAll(expiredList, noexpiredList);
        if (!preDelMpIds.isEmpty()) {
            logger.info("Delete mpId: {}, expireList:{}, noexpiredList:{}", preDelMpIds, expiredList, noexpiredList);
            ruleProductService.deletesWithTx(new WhereParam().in("mpId", preDelMpIds));
            // The caches are evicted after the delete so that the next config read no longer
            // returns the removed products.
            ruleConfigService.evictApplyConfigCache();
            ruleConfigService.evictLevelConfigConfigCache();
        }

    }

    /**
     * A missing date never counts as outside the window, so an open-ended bound does not expire a
     * product.
     */
    private boolean beforeNow(Date date, Date now) {
        if (date == null) {
            return false;
        }
        return date.before(now);
    }

    private boolean afterNow(Date date, Date now) {
        if (date == null) {
            return false;
        }
        return date.after(now);
    }


}
