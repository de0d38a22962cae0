/*
 * Fetches merchant and store organisation records from a remote paged service and copies each page
 * into local output types. Both methods loop the same way: they request page one, read the total
 * from the response, and keep requesting while pages fetched times page size is below that total.
 * A failure on any page is logged and rethrown as a business exception, so a caller gets either
 * the full list or an exception, never part of a list.
 */
package com.calvatro.agent.business.soa.rpc.impl;

import com.calvatro.agent.business.soa.model.merchant.MerchantOrgInDTO;
import com.calvatro.agent.business.soa.model.merchant.MerchantOrgOutDTO;
import com.calvatro.agent.business.soa.model.store.StoreOrgInfoInDTO;
import com.calvatro.agent.business.soa.model.store.StoreOrgInfoOutDTO;
import com.calvatro.agent.business.soa.rpc.MerchantRpcService;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.util.BeanUtils;

import java.util.ArrayList;
import java.util.List;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.MerchantGetMerchantPageRequest;
import ody.soa.merchant.request.StoreQueryStoreOrgPageByParamsRequest;
import ody.soa.merchant.response.MerchantGetMerchantPageResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MerchantRpcServiceImpl implements MerchantRpcService {
    private static final Logger logger = LoggerFactory.getLogger(MerchantRpcServiceImpl.class);


    @Override
    public List<MerchantOrgOutDTO> queryMerchantOrgByMerchantIds(List<Long> merchantIds) {
        List<MerchantOrgOutDTO> result = new ArrayList<>();
        try {
            // Starts at 0 because the loop increments before each request, so the first call asks
            // for page 1.
            int currentPage = 0;
            int itermsPerPage = SysConstant.MAX_ITEMS_PRE_PAGE;
            // One input object is reused for every page; only the page number changes between
            // calls.
            MerchantOrgInDTO inDTO = new MerchantOrgInDTO();
            long total = 0;
            // A do-while makes at least one call even before the total is known. With a page size
            // of 50 and a total of 120, pages 1, 2 and 3 are fetched: 50 and 100 are below 120,
            // but 150 is not. A total of 0 stops after the first call.
            do {
                currentPage++;
                inDTO.setMerchantIds(merchantIds);
                inDTO.setCurrentPage(currentPage);
                inDTO.setItemsPerPage(itermsPerPage);
                PageResponse<MerchantGetMerchantPageResponse> outData = SoaSdk.invoke(new MerchantGetMerchantPageRequest().copyFrom(inDTO));

                total = outData.getTotal();
                result.addAll(BeanUtils.copyList(outData.getListObj(), MerchantOrgOutDTO.class));
            }
            while (currentPage * itermsPerPage < total);
        } catch (Exception e) {
            logger.error("MerchantRpcService List<MerchantOrgOutDTO> queryMerchantOrgByMerchantIds(List<Long> merchantIds) error:",e);
            throw OdyExceptionFactory.businessException(e,"090006");
        }
        return result;
    }

    @Override
    public List<StoreOrgInfoOutDTO> queryStoreOrgByStoreIds(List<Long> storeIds, List<String> storeCodeList) {
            List<StoreOrgInfoOutDTO> result = new ArrayList<>();
            try {
                int currentPage = 0;
                int itemsPerPage = SysConstant.MAX_ITEMS_PRE_PAGE;
                long total = 0;
                do {
                    currentPage ++;
                    // A fresh input is built per page. Null or empty ID and code lists are left
                    // unset rather than sent as empty filters.
                    StoreOrgInfoInDTO inDTO = new StoreOrgInfoInDTO();
                    if(CollectionUtils.isNotEmpty(storeIds)){
                        inDTO.setStoreIds(storeIds);
                    }
                    if(CollectionUtils.isNotEmpty(storeCodeList)){
                        inDTO.setStoreCodeList(storeCodeList);
                    }
                    inDTO.setCurrentPage(currentPage);
                    inDTO.setItemsPerPage(itemsPerPage);

                    PageResponse<StoreQueryStoreOrgPageByParamsResponse> outData = SoaSdk.invoke(new StoreQueryStoreOrgPageByParamsRequest().copyFrom(inDTO));
                    total = outData.getTotal();
                    // A page without a list adds nothing, but its total still decides whether
                    // another page is requested.
                    if(outData.getListObj() != null){
                        result.addAll(BeanUtils.copyList(outData.getListObj(),StoreOrgInfoOutDTO.class));
                    }

                }while (currentPage * itemsPerPage < total);
            } catch (Exception e) {
                logger.error("MerchantRpcService List<StoreOrgInfoOutDTO> queryStoreOrgByStoreIds(List<Long> storeIds) error:",e);
                throw OdyExceptionFactory.businessException(e,"090007");
            }
            return result;
    }
}
