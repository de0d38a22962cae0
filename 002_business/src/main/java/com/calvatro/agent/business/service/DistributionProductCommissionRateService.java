/*
 * Declares per-product commission-rate records for distribution products on the generic base with
 * Long ids. Delete and batch update both take a DistributionProductDTO. The detail lookup takes a
 * DistributionProductCommissionRateDTO and returns a list of rate views.
 */
package com.calvatro.agent.business.service;

import com.calvatro.agent.model.dto.DistributionProductCommissionRateDTO;
import com.calvatro.agent.model.dto.DistributionProductDTO;
import com.calvatro.agent.model.po.DistributionProductCommissionRatePO;
import com.calvatro.agent.model.vo.DistributionProductCommissionRateVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * 分销员佣金商品表商品佣金比例 提供 单个以及批量基本增、删(标记删除)、改、查
 */
public interface DistributionProductCommissionRateService extends IBaseService<Long, DistributionProductCommissionRatePO, IEntity, DistributionProductCommissionRateVO, PageQueryArgs, QueryArgs> {


    /**
     * 删除只能删除平台自定义那一条数据
     *
     * @param productDTO
     */
    void batchDeleteDistributionProductCommissionRateWithTx(DistributionProductDTO productDTO);


    /**
     * 根据商品id和销售渠道mpId查询商品佣金比例详情
     *
     * @param commissionRateDTO
     * @return
     */
    List<DistributionProductCommissionRateVO> listDistributionProductCommissionRateList(DistributionProductCommissionRateDTO commissionRateDTO);


    /**
     * Takes the same DistributionProductDTO shape as the batch delete above, so one product-level
     * request can drive either call. Unlike the product service's DTO writes, it declares no
     * checked exception.
     */
    void batchUpdateDistributionProductCommissionRateWithTx(DistributionProductDTO productDTO);

}
