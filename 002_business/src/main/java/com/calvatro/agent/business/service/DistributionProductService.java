/*
 * Declares setup and querying of distribution products: batch add, update and delete of their
 * distribution settings, detail and rate lookups, and paged listings. Most methods take a
 * DistributionProductDTO as both filter and payload. The DTO-based writes declare throws
 * Exception. The PO-list batch update and the parameterless self-defined-rate update do not.
 */
package com.calvatro.agent.business.service;

import com.calvatro.agent.model.dto.DistributionProductDTO;
import com.calvatro.agent.model.po.DistributionProductPO;
import com.calvatro.agent.model.vo.DistributionProductVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * 分销员佣金商品表 提供 单个以及批量基本增、删(标记删除)、改、查
 */
public interface DistributionProductService extends IBaseService<Long, DistributionProductPO, IEntity, DistributionProductVO, PageQueryArgs, QueryArgs> {
    /**
     * 商品批量设置分销方式
     *
     * @param distributionProductDTOList
     */
    void batchAddDistributionProductWithTx(List<DistributionProductDTO> distributionProductDTOList) throws Exception;

    /**
     * Returns one view for the DTO's criteria, not a page as listDistributionProductByParams does.
     */
    DistributionProductVO getDistributionProductInfo(DistributionProductDTO param);

    /**
     * 修改商品分销信息
     *
     * @param distributionProductDTO
     */
    void updateDistributionProductWithTx(DistributionProductDTO distributionProductDTO) throws Exception;


    /**
     * 根据商品id删除商品分销配置(数据状态修改为三)
     *
     * @param distributionProductDTO
     */

    void batchDeleteDistributionProductWithTx(DistributionProductDTO distributionProductDTO) throws Exception;


    DistributionProductVO getDistributionProductDefinitionRate(DistributionProductDTO distributionProductDTO);


    /**
     * 可分销商品列表
     *
     * @param param
     * @return
     */
    PageResult<DistributionProductVO> listDistributionProductByParams(DistributionProductDTO param);


    /**
     * Works on persistence objects directly rather than DTOs, so callers build the PO rows to
     * write.
     */
    void bacthUpdateDistributionProductWithTx(List<DistributionProductPO> updateList);

    /**
     * 根据商品id和销售渠道获取分销商品详情
     *
     * @param param
     * @return
     */
    DistributionProductVO getProductDetail(DistributionProductDTO param);

    /**
     * Filters by a list of product ids together with a single agent id and returns a flat view
     * list.
     */
    List<DistributionProductVO> listDistributeProductCommissionRate(List<Long> productIds, Long agentId);

    /**
     * Takes no arguments, so which rows it updates is decided entirely inside the implementation.
     */
    void batchUpdateDistributionProductSelfDefinedRateWithTx();

    /**
     * Paged like listDistributionProductByParams and driven by the same DTO type.
     */
    PageResult<DistributionProductVO> listPageForValidity(DistributionProductDTO queryDTO);
}
