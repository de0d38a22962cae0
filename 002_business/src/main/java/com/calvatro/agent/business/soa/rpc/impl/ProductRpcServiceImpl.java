/*
 * Queries store products from the remote product service. Results are filtered by the request and
 * by the merchants and stores in the current session. Each product is enriched with its merchant
 * name, store name, store code and a disabled flag. The page query builds the remote filter and
 * fetches one page. It then gathers the page's merchant, store and product IDs for batched lookups
 * through the merchant lookup service and, when asked, the distribution product service. The
 * capped list query calls the page query again and again with an advancing page number. The media
 * query is a direct remote call whose result is deep-copied.
 */
package com.calvatro.agent.business.soa.rpc.impl;

import com.google.common.collect.Lists;
import com.calvatro.agent.business.service.DistributionProductService;
import com.calvatro.agent.business.soa.model.merchant.MerchantOrgOutDTO;
import com.calvatro.agent.business.soa.model.product.MerchantProdMediaInDTO;
import com.calvatro.agent.business.soa.model.product.MerchantProdMediaOutDTO;
import com.calvatro.agent.business.soa.model.product.MerchantProductBaseDTO;
import com.calvatro.agent.business.soa.model.product.MerchantProductOutDTO;
import com.calvatro.agent.business.soa.model.product.ProductRequest;
import com.calvatro.agent.business.soa.model.store.StoreOrgInfoOutDTO;
import com.calvatro.agent.business.soa.rpc.MerchantRpcService;
import com.calvatro.agent.business.soa.rpc.ProductRpcService;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.model.vo.DistributionProductVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.session.SessionHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.product.request.MerchantProductListMerchantProductByPageRequest;
import ody.soa.product.request.MerchantProductListMerchantProductMediaRequest;
import ody.soa.product.response.MerchantProductListMerchantProductByPageResponse;
import ody.soa.util.DeepCopier;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.curator.shaded.com.google.common.collect.Sets;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ProductRpcServiceImpl implements ProductRpcService {
    private static final Logger logger = LoggerFactory.getLogger(ProductRpcServiceImpl.class);

    /**
     * Supplies the merchant and store organisation records used to fill in names and codes on each
     * product row.
     */
    @Resource
    private MerchantRpcService merchantRpcService;
    /**
     * Consulted only to mark products that are already distribution products.
     */
    @Resource
    private DistributionProductService distributionProductService;


    @Override
    public PageResult<MerchantProductOutDTO> listStoreProductByPage(ProductRequest productRequest) {
        PageResult<MerchantProductOutDTO> outData = null;
        try {
            MerchantProductBaseDTO merchantProductBaseDTO = new MerchantProductBaseDTO();
            if (StringUtils.isNotEmpty(productRequest.getCode())) {
                merchantProductBaseDTO.setCodes(Arrays.asList(productRequest.getCode()));
            }
            // When both a single code and a code list are given, the list replaces the single
            // code: code A with codes [B, C] filters on [B, C] only.
            if (CollectionUtils.isNotEmpty(productRequest.getCodes())) {
                merchantProductBaseDTO.setCodes(productRequest.getCodes());
            }
            if (StringUtils.isNotEmpty(productRequest.getChineseName())) {
                merchantProductBaseDTO.setChineseName(productRequest.getChineseName());
            }
            if (CollectionUtils.isNotEmpty(productRequest.getMpItemIds())) {
                merchantProductBaseDTO.setItemIds(productRequest.getMpItemIds());
            }
            if (CollectionUtils.isNotEmpty(productRequest.getParentIds())) {
                merchantProductBaseDTO.setParentIds(productRequest.getParentIds());
            }
            // Fixed filters: only finished products that can be sold, whatever the request says.
            merchantProductBaseDTO.setUseType(SysConstant.FINISHED_PRODUCT);
            merchantProductBaseDTO.setDataType(productRequest.getDataType());
            merchantProductBaseDTO.setTypeOfProducts(productRequest.getTypeOfProducts());
            merchantProductBaseDTO.setCanSale(SysConstant.INT_BOOL_YES);
            List<Long> merchantIds= SessionHelper.getMerchantIds();
            merchantProductBaseDTO.setMerchantIds(Lists.newArrayList());
            // An explicit merchant ID narrows the query to that one merchant; otherwise the
            // merchant IDs from the session are used.
            if (productRequest.getMerchantId()!=null){
                merchantProductBaseDTO.getMerchantIds().add(productRequest.getMerchantId());
            }else{
                merchantProductBaseDTO.setMerchantIds(merchantIds);
            }

            // Store filter precedence: a non-empty store ID list from the request wins, then a
            // single store ID, then the session's store IDs.
            if(org.springframework.util.CollectionUtils.isEmpty(productRequest.getStoreIds())){
                List<Long> storeIds= SessionHelper.getStoreIds();
                merchantProductBaseDTO.setStoreIds(Lists.newArrayList());
                if (productRequest.getStoreId()!=null){
                    merchantProductBaseDTO.getStoreIds().add(productRequest.getStoreId());
                }else{
                    merchantProductBaseDTO.setStoreIds(storeIds);
                }
            }else{
                merchantProductBaseDTO.setStoreIds(productRequest.getStoreIds());
            }
            // Paging comes straight from the request; listStoreProductByParams relies on this to
            // step through pages.
            merchantProductBaseDTO.setCurrentPage(productRequest.getCurrentPage());
            merchantProductBaseDTO.setItemsPerPage(productRequest.getItemsPerPage());
            PageResponse<MerchantProductListMerchantProductByPageResponse>  pageResponse = SoaSdk.invoke(new MerchantProductListMerchantProductByPageRequest().copyFrom(merchantProductBaseDTO));
            outData =  pageResponse.toPageResult(new PageResult<>(),MerchantProductOutDTO.class, PageResult::setListObj, PageResult::setTotal);

            // Enrichment runs only when the page has rows, so an empty page skips every extra
            // lookup.
            if (CollectionUtils.isNotEmpty(outData.getListObj())) {
                List<Long> merchantIdList = Lists.newArrayList();
                List<Long> storeIdList = Lists.newArrayList();
                List<Long> storeMpIdList = Lists.newArrayList();
                // IDs are gathered from every row in page order; repeated merchant or store IDs
                // stay repeated in the lists passed on.
                for (MerchantProductOutDTO merchantProductOutDTO: outData.getListObj()) {
                    merchantIdList.add(merchantProductOutDTO.getMerchantId());
                    storeIdList.add(merchantProductOutDTO.getStoreId());
                    storeMpIdList.add(merchantProductOutDTO.getId());
                }
                Set<Long> existsStoreMpIdSet = Sets.newHashSet();
                // Only on request do the product IDs already stored as distribution products go
                // into the set; otherwise the set stays empty and every row ends up not disabled.
                if (productRequest.isQueryDistributionProduct()) {
                    List<DistributionProductVO> distributionProductVOList = distributionProductService.list(new EQ<>(DistributionProductVO.class).in("mpId", storeMpIdList));
                    if (CollectionUtils.isNotEmpty(distributionProductVOList)) {
                        for (DistributionProductVO distributionProductVO: distributionProductVOList) {
                            existsStoreMpIdSet.add(distributionProductVO.getMpId());
                        }
                    }
                }
                // One batched lookup each for merchants and stores covers the whole page instead
                // of one call per row. The empty code list leaves only store IDs as the store
                // filter.
                List<MerchantOrgOutDTO> merchantOrgOutDTOList = merchantRpcService.queryMerchantOrgByMerchantIds(merchantIdList);
                List<StoreOrgInfoOutDTO> storeOrgInfoOutDTOList = merchantRpcService.queryStoreOrgByStoreIds(storeIdList, Collections.emptyList());
                for (MerchantProductOutDTO merchantProductOutDTO: outData.getListObj()) {
                    // A row is disabled exactly when its product ID is in the distribution set.
                    if (existsStoreMpIdSet.contains(merchantProductOutDTO.getId())) {
                        merchantProductOutDTO.setDisabled(true);
                    } else {
                        merchantProductOutDTO.setDisabled(false);
                    }
                    // These inner loops do not stop at the first match, so if several records
                    // share an ID the last one's values are kept. Rows without a match keep the
                    // values they came with.
                    for (MerchantOrgOutDTO merchantOrgOutDTO: merchantOrgOutDTOList) {
                        if (Objects.equals(merchantProductOutDTO.getMerchantId(), merchantOrgOutDTO.getMerchantId())) {
                            merchantProductOutDTO.setMerchantName(merchantOrgOutDTO.getMerchantName());
                        }
                    }
                    for (StoreOrgInfoOutDTO storeOrgInfoOutDTO: storeOrgInfoOutDTOList) {
                        if (Objects.equals(merchantProductOutDTO.getStoreId(), storeOrgInfoOutDTO.getStoreId())) {
                            merchantProductOutDTO.setStoreName(storeOrgInfoOutDTO.getStoreName());
                            merchantProductOutDTO.setStoreCode(storeOrgInfoOutDTO.getStoreCode());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including one from the merchant or store lookups, ends here and is
            // rethrown as a business exception.
            logger.error("merchantProductReadService  listMerchantProductByPage error:", e);
            throw OdyExceptionFactory.businessException(e,"090003");
        }
        return outData;
    }

    @Override
    public List<MerchantProductOutDTO> listStoreProductByParams(ProductRequest productRequest, int maxPageSize) {
        int currentPage = 1;
        int itemsPerPage = SysConstant.MAX_ITEMS_PRE_PAGE;
        // Overwrites the page size and page number on the caller's request, so that object is left
        // changed after the call.
        productRequest.setItemsPerPage(itemsPerPage);
        productRequest.setCurrentPage(currentPage);
        List<MerchantProductOutDTO> result = Lists.newArrayList();
        // Page count: at 100 per page, maxPageSize 250 gives ceil(250/100)=3 pages and maxPageSize
        // 40 gives 1 page; the last page is cut so that at most maxPageSize rows come back. A
        // maxPageSize of 0 or below gives no pages.
        Double pageCount = Math.ceil((float) maxPageSize / itemsPerPage);
        // Stops early at the first empty page, so fewer than maxPageSize rows come back when the
        // products run out.
        for (int i = 0; i < pageCount; i++) {
            PageResult<MerchantProductOutDTO> tempResult = listStoreProductByPage(productRequest);
            if (org.springframework.util.CollectionUtils.isEmpty(tempResult.getListObj())) {
                break;
            }
            // Takes at most the rows still needed: with maxPageSize 250 and 200 rows already
            // collected, a full page adds only 50.
            result.addAll(tempResult.getListObj().subList(0, Math.min(tempResult.getListObj().size(), maxPageSize - result.size())));

            // Advances the page on the shared request so the next listStoreProductByPage call
            // fetches the following page.
            productRequest.setCurrentPage(productRequest.getCurrentPage() + 1);
        }
        return result;
    }

    @Override
    public List<MerchantProdMediaOutDTO> listStoreProductPictureByParams(MerchantProdMediaInDTO merchantProdMediaInDTO) {
        // Sends the media query as given, with no session filtering, and deep-copies the returned
        // list into local output types.
        return DeepCopier.copy(SoaSdk.invoke(new MerchantProductListMerchantProductMediaRequest().copyFrom(merchantProdMediaInDTO)), MerchantProdMediaOutDTO.class);
    }
}
