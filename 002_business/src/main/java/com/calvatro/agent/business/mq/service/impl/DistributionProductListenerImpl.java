/*
 * Refreshes the stored name and main picture of distribution products from the product service
 * when a product update message arrives. tryHandel turns the message's id list and data type into
 * one ProductRequest for normal, multi-spec sub and multi-spec products, and fetches them in a
 * single call. It builds one DistributionProductPO, keyed by refId, for each normal or sub
 * product. Multi-spec parents are not written themselves; they only supply a fallback picture for
 * their sub products. The collected list then goes to the distribution product service as one
 * batch update.
 */
package com.calvatro.agent.business.mq.service.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.google.common.collect.Maps;
import com.calvatro.agent.business.mq.model.distributionProduct.DistributionProductUpdateVO;
import com.calvatro.agent.business.mq.service.DistributionProductListener;
import com.calvatro.agent.business.service.DistributionProductService;
import com.calvatro.agent.business.soa.model.product.MerchantProductOutDTO;
import com.calvatro.agent.business.soa.model.product.ProductRequest;
import com.calvatro.agent.business.soa.rpc.ProductRpcService;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.model.po.DistributionProductPO;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class DistributionProductListenerImpl implements DistributionProductListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(DistributionProductListenerImpl.class);

    @Resource
    private DistributionProductService distributionProductService;

    @Resource
    private ProductRpcService productRpcService;

    /**
     * Returns without querying or updating when the message has no ids or no data type. Otherwise
     * it always ends in the batch update, which receives an empty list if the product service
     * returned nothing.
     */
    @Override
    public void tryHandel(DistributionProductUpdateVO messageObject) {
        LOGGER.info("messageObject"+messageObject);
        if(CollectionUtils.isEmpty(messageObject.getIdList())||messageObject.getDataType() == null){
            return;
        }
        List<DistributionProductPO> updateList= Lists.newArrayList();
        int listSize=messageObject.getIdList().size();
        ProductRequest productRequest=new ProductRequest();
        productRequest.setDataType(messageObject.getDataType());
        productRequest.setParentIds(messageObject.getIdList());
        productRequest.setTypeOfProducts(Arrays.asList(SysConstant.NORMAL_PRODUCT,SysConstant.MUTIPL_SUB_PRODUCT,SysConstant.MUTIPL_PRODUCT));
        /**
         * 查询数量取商品ID数量与默认每页数量中的较大值
         */
        int maxPageSize=listSize>SysConstant.MAX_ITEMS_PRE_PAGE?listSize:SysConstant.MAX_ITEMS_PRE_PAGE;
        // No further pages are fetched, so everything must come back in this one call; a message
        // with more ids than the default page size asks for that many items instead.
        List<MerchantProductOutDTO>merchantProductOutDTOList= productRpcService.listStoreProductByParams(productRequest,maxPageSize);
        if(CollectionUtils.isNotEmpty(merchantProductOutDTOList)){
            // The first pass indexes each multi-spec parent's main picture by its id. The second
            // pass can then find a sub product's parent picture through its parentId, whatever
            // order the two appear in the result.
            Map<Long,String> parentMap=Maps.newHashMap();
            for (MerchantProductOutDTO merchantProductOutDTO : merchantProductOutDTOList) {
                if(Objects.equals(SysConstant.MUTIPL_PRODUCT,merchantProductOutDTO.getTypeOfProduct())){
                    parentMap.put(merchantProductOutDTO.getId(),merchantProductOutDTO.getMainPictureUrl());
                }
            }
            for (MerchantProductOutDTO merchantProductOutDTO : merchantProductOutDTOList) {
                if(Objects.equals(SysConstant.MUTIPL_SUB_PRODUCT,merchantProductOutDTO.getTypeOfProduct())||Objects.equals(SysConstant.NORMAL_PRODUCT,merchantProductOutDTO.getTypeOfProduct())){
                    DistributionProductPO distributionProductPO=new DistributionProductPO();
                    distributionProductPO.setRefId(merchantProductOutDTO.getRefId());
                    distributionProductPO.setMpName(merchantProductOutDTO.getChineseName());
                    // A sub product with a blank picture takes its parent's picture only if that
                    // parent came back in the same result; otherwise its mpUrl stays unset. Every
                    // other normal or sub product takes its own picture, blank or not.
                    if(Objects.equals(SysConstant.MUTIPL_SUB_PRODUCT,merchantProductOutDTO.getTypeOfProduct())&&StringUtils.isBlank(merchantProductOutDTO.getMainPictureUrl())){
                        if(parentMap.get(merchantProductOutDTO.getParentId())!=null){
                            distributionProductPO.setMpUrl(parentMap.get(merchantProductOutDTO.getParentId()));
                        }
                    }else{
                        distributionProductPO.setMpUrl(merchantProductOutDTO.getMainPictureUrl());
                    }
                    updateList.add(distributionProductPO);
                }
            }
        }
        distributionProductService.bacthUpdateDistributionProductWithTx(updateList);
    }
}
