/*
 * Declares lookups that turn merchant IDs, or store IDs and store codes, into organisation
 * records; the implementation pages through the remote service and returns every match.
 */
package com.calvatro.agent.business.soa.rpc;

import com.calvatro.agent.business.soa.model.merchant.MerchantOrgOutDTO;
import com.calvatro.agent.business.soa.model.store.StoreOrgInfoOutDTO;

import java.util.List;

public interface MerchantRpcService {
    /***
     * 根据商家ID列表，获取商家相关信息
     * @param merchantIds
     * @return
     */
    List<MerchantOrgOutDTO> queryMerchantOrgByMerchantIds(List<Long> merchantIds);

    /***
     * 根据门店ID列表，获取门店相关信息
     * @param storeIds
     * @return
     */
    List<StoreOrgInfoOutDTO> queryStoreOrgByStoreIds(List<Long> storeIds, List<String> storeCodes);
}
