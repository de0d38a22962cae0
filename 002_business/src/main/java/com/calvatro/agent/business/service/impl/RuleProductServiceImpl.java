/*
 * Builds product listings over distribution products. Each method opens an EQ on
 * DistributionProductPO aliased dp and selects the same nine columns. It keeps only rows that have
 * a matching rule-product row, through an EXISTS subquery correlated on mpId, then sorts by
 * priority descending and maps rows to DistributionProductVO through the distribution-product
 * mapper. The methods differ in the rule-product condition and in where the channel filter comes
 * from.
 */
package com.calvatro.agent.business.service.impl;

import com.calvatro.agent.business.service.RuleProductService;
import com.calvatro.agent.mapper.DistributionProductMapper;
import com.calvatro.agent.mapper.RuleProductMapper;
import com.calvatro.agent.model.po.DistributionProductPO;
import com.calvatro.agent.model.po.RuleLevelPO;
import com.calvatro.agent.model.po.RuleProductPO;
import com.calvatro.agent.model.vo.DistributionProductVO;
import com.calvatro.agent.model.vo.RuleProductVO;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.config.domain.DomainManager;
import com.calvatro.user.client.api.DomainContainer;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class RuleProductServiceImpl
        extends OdyEntityService<RuleProductPO, RuleProductVO, PageQueryArgs, QueryArgs, RuleProductMapper>
        implements RuleProductService {

    @Resource
    private RuleProductMapper mapper;

    @Resource
    private DistributionProductMapper distributionProductMapper;

    @Resource
    private DomainManager domainManager;


    @Override
    protected RuleProductMapper getMapper() {
        return mapper;
    }

    @Override
    public List<DistributionProductVO> listApplyProducts(Long storeId) {
        EntityQueryParam dp = new EQ(DistributionProductPO.class, "dp");
        final String channelCode = domainManager.getChannelCodeByDomain();
        // A null or blank channel code leaves channels unfiltered, and a null storeId leaves
        // stores unfiltered, so with both absent every qualifying product is listed.
        if (StringUtils.hasText(channelCode)) {
            dp.eq("channelCode", channelCode);
        }
        if (storeId != null) {
            dp.eq("storeId", storeId);
        }
        dp.selects("mpId", "mpName", "mpUrl", "mpCode", "refId", "merchantId", "merchantName", "storeId", "storeName");
        // Only the presence of a type 0 rp row with the same mpId counts, so several matching rule
        // rows still yield the product once.
        dp.exists(new EQ(RuleProductPO.class, "rp").eq("type", 0)).on("mpId", "mpId");

        return distributionProductMapper.listForEntity(dp.desc("priority").withResultClass(DistributionProductVO.class));
    }

    /**
     * Applies no channel filter; keeps products that have an rp row whose relId equals levelId.
     */
    @Override
    public List<DistributionProductVO> listLevelProducts(Long levelId) {
        EntityQueryParam dp = new EQ(DistributionProductPO.class, "dp");
        dp.selects("mpId", "mpName", "mpUrl", "mpCode", "refId", "merchantId", "merchantName", "storeId", "storeName");
        dp.exists(new EQ(RuleProductPO.class, "rp").eq("relId", levelId)).on("mpId", "mpId");
        return distributionProductMapper.listForEntity(dp.desc("priority").withResultClass(DistributionProductVO.class));
    }

    /**
     * A Long argument resolves to the relId variant above, while an int or Integer resolves to
     * this one, which matches by level number instead.
     */
    @Override
    public List<DistributionProductVO> listLevelProducts(Integer level) {
        // The channel comes from DomainContainer rather than from the DomainManager used by
        // listApplyProducts.
        String channelCode = DomainContainer.getChannelCode();
        EntityQueryParam dp = new EQ(DistributionProductPO.class, "dp");
        dp.selects("mpId","mpName","mpUrl","mpCode","refId", "merchantId", "merchantName","storeId","storeName");
        if (org.apache.commons.lang3.StringUtils.isNoneBlank(channelCode)) {
            dp.eq("channelCode",channelCode);
        }

        EntityQueryParam rp = new EQ(RuleProductPO.class, "rp");
        // Joining rp.relId to rl.id with rl.level fixed means a product qualifies when any of its
        // rule rows points at a level with that number.
        rp.join(new EQ(RuleLevelPO.class, "rl").eq("level",level)).on("relId","id");

        dp.exists(rp).on("mpId","mpId");

        dp.desc("priority");
        return distributionProductMapper.listForEntity(dp.withResultClass(DistributionProductVO.class));
    }
}
