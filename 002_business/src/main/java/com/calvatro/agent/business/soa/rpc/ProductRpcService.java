/*
 * Declares store-product queries: one page of products matching a request, a capped list gathered
 * across several pages, and the media records for products picked by a media query.
 */
package com.calvatro.agent.business.soa.rpc;

import com.calvatro.agent.business.soa.model.product.MerchantProdMediaInDTO;
import com.calvatro.agent.business.soa.model.product.MerchantProdMediaOutDTO;
import com.calvatro.agent.business.soa.model.product.MerchantProductOutDTO;
import com.calvatro.agent.business.soa.model.product.ProductRequest;
import com.calvatro.page.PageResult;

import java.util.List;

/**
 * The capped list method reuses the single-page query, so both apply the same filters and the same
 * enrichment to each row.
 */
public interface ProductRpcService {
    /***
     * 根据条件分页查询门店商品
     * @param productRequest
     * @return
     */
    PageResult<MerchantProductOutDTO> listStoreProductByPage(ProductRequest productRequest);

    /***
     * 根据条件分页查询门店商品
     * @param productRequest
     * @param maxPageSize 最大返回条数
     * @return
     */
    List<MerchantProductOutDTO> listStoreProductByParams(ProductRequest productRequest, int maxPageSize);

    /***
     * 根据条件查询门店商品图片信息
     * @param mediaInDTO
     * @return
     */
    List<MerchantProdMediaOutDTO> listStoreProductPictureByParams(MerchantProdMediaInDTO mediaInDTO);
}
