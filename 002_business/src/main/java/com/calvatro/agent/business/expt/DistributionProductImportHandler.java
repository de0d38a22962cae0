/*
 * Imports distribution products for the "distributionProductImport" type. Rows first pass a local
 * validation that checks the required codes, the priority's format and size, code lengths, and
 * repeated product/store pairs, and it collects the distinct product and store codes. Those codes
 * drive two batch remote lookups: stores by code, then store products by code and store id. Each
 * remaining row is then matched to its store and product and saved alone. The returned list joins
 * validation errors and save-stage errors, each tied to its spreadsheet row.
 */
package com.calvatro.agent.business.expt;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.agent.business.service.DistributionProductService;
import com.calvatro.agent.business.soa.model.product.MerchantProductOutDTO;
import com.calvatro.agent.business.soa.model.product.ProductRequest;
import com.calvatro.agent.business.soa.model.store.StoreOrgInfoOutDTO;
import com.calvatro.agent.business.soa.rpc.MerchantRpcService;
import com.calvatro.agent.business.soa.rpc.ProductRpcService;
import com.calvatro.agent.business.utils.StringUtil;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.mapper.DistributionProductMapper;
import com.calvatro.agent.model.dto.DistributionProductDTO;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.assertj.core.util.Sets;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DistributionProductImportHandler  implements IAsyncDataImportHandler<DataImportItem> {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Resource
    private DistributionProductMapper distributionProductMapper;
    @Resource
    private DistributionProductService distributionProductService;

    @Resource
    private IAsyncDataImportAware<DataImportItem> dataImportAware;

    @Resource
    private MerchantRpcService merchantRpcService;

    @Resource
    private ProductRpcService productRpcService;

    @Override
    public List<ExcelMsg> importData(List<DataImportItem> list, DataImportParam param) throws Exception {

        List<ExcelMsg> errorMsgList = new ArrayList<>();

        if (CollectionUtils.isEmpty(list)) {
            return errorMsgList;
        }
        // Both sets start empty. checkImportDistributionProductInfo fills them, and the batch step
        // reads them, so validation has to run first.
        Set<String> codeSet = Sets.newHashSet();
        Set<String> storeCodeSet = Sets.newHashSet();
        Pair<List<ExcelMsg>, List<DataImportItem>> checkInfos = checkImportDistributionProductInfo(list, codeSet, storeCodeSet);
        // The validation error list becomes the result list, and save-stage errors are appended to
        // it later.
        errorMsgList = checkInfos.getLeft();
        List<DataImportItem> nextList = checkInfos.getRight();
        // When no row survives validation, both remote lookups are skipped.
        if (CollectionUtils.isEmpty(nextList)) {
            return errorMsgList;
        }
        errorMsgList.addAll(batchImportDistributionProductWithTx(nextList, codeSet, storeCodeSet));
        return errorMsgList;
    }

    /**
     * Resolves stores and products in bulk, then inserts each row separately and returns the
     * errors for rows that could not be matched or saved.
     */
    private List<ExcelMsg> batchImportDistributionProductWithTx(List<DataImportItem> distributionProductDTOList, Set<String> codeSet, Set<String> storeCodeSet) throws Exception {
        List<ExcelMsg> errorList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(distributionProductDTOList)) {
            int listSize = distributionProductDTOList.size();
            // Stores are looked up by code only, with an empty first list. Codes that are not
            // found get no map entry, so their rows fail the store check below.
            List<StoreOrgInfoOutDTO> storeOrgInfoOutDTOList = merchantRpcService.queryStoreOrgByStoreIds(Collections.emptyList(), new ArrayList<>(storeCodeSet));
            Map<String, StoreOrgInfoOutDTO> storeOrgInfoMap = Maps.newHashMap();
            Map<String, MerchantProductOutDTO> productMap = Maps.newHashMap();
            List<Long> storeIdList = Lists.newArrayList();
            // If no store is found, the product query is skipped, productMap stays empty, and
            // every row fails the store check.
            if (CollectionUtils.isNotEmpty(storeOrgInfoOutDTOList)) {
                for (StoreOrgInfoOutDTO storeOrgInfoOutDTO : storeOrgInfoOutDTOList) {
                    storeOrgInfoMap.put(storeOrgInfoOutDTO.getStoreCode(), storeOrgInfoOutDTO);
                    storeIdList.add(storeOrgInfoOutDTO.getStoreId());
                }
                // The page size is the larger of the row count and MAX_ITEMS_PRE_PAGE. For
                // example, 250 rows give 250 whenever the constant is below 250, so a single page
                // can hold a product for every row.
                int maxPageSize = listSize > SysConstant.MAX_ITEMS_PRE_PAGE ? listSize : SysConstant.MAX_ITEMS_PRE_PAGE;
                ProductRequest productRequest = new ProductRequest();
                // The query crosses all codes with all found stores, so it can return pairs the
                // file never named. The exact-key lookup below keeps only the pairs each row asks
                // for.
                productRequest.setCodes(new ArrayList<>(codeSet));
                productRequest.setStoreIds(storeIdList);
                productRequest.setDataType(SysConstant.STORE_PRODUCT_DATA_TYPE);
                // Only products of the NORMAL_PRODUCT and MUTIPL_SUB_PRODUCT types can match;
                // products of any other type end as "商品信息不存在".
                productRequest.setTypeOfProducts(Arrays.asList(SysConstant.NORMAL_PRODUCT, SysConstant.MUTIPL_SUB_PRODUCT));
                List<MerchantProductOutDTO> merchantProductOutDTOList = productRpcService.listStoreProductByParams(productRequest, maxPageSize);
                if (CollectionUtils.isNotEmpty(merchantProductOutDTOList)) {
                    for (MerchantProductOutDTO merchantProductOutDTO : merchantProductOutDTOList) {
                        // The key is the store id, "_" and the product code, so store 12 and code
                        // A1 give "12_A1". The per-row lookup below builds the same key from the
                        // row's store and mpCode.
                        productMap.put(merchantProductOutDTO.getStoreId() + "_" + merchantProductOutDTO.getCode(), merchantProductOutDTO);
                    }
                }
            }
            for (DataImportItem distributionProductDTO : distributionProductDTOList) {
                if (storeOrgInfoMap.get(distributionProductDTO.getString("storeCode")) == null) {
                    errorList.add(new ExcelMsg(distributionProductDTO.getRow(), "店铺编码不存在"));
                    continue;
                }
                // The store found for the row supplies the store id, so a row's store code and
                // mpCode form the same key that productMap was filled with.
                MerchantProductOutDTO merchantProductOutDTO = productMap.get(storeOrgInfoMap.get(distributionProductDTO.getString("storeCode")).getStoreId() + "_" + distributionProductDTO.getString("mpCode"));
                if (merchantProductOutDTO == null) {
                    errorList.add(new ExcelMsg(distributionProductDTO.getRow(), "商品信息不存在"));
                    continue;
                }
                // A one-item list per row means a failed insert costs only that row, and rows
                // inserted earlier are kept.
                List<DistributionProductDTO> addList = new ArrayList<>();
                DistributionProductDTO newProduct = new DistributionProductDTO();
                // The priority comes only from the value that validation stored; rows with a blank
                // priorityStr never had a "priority" entry put.
                newProduct.setPriority(distributionProductDTO.getInteger("priority"));
                // The rest of the record is copied from the matched store product rather than from
                // the spreadsheet, so only codes and priority come from the file.
                newProduct.setMpId(merchantProductOutDTO.getId());
                newProduct.setMpName(merchantProductOutDTO.getChineseName());
                newProduct.setRefId(merchantProductOutDTO.getRefId());
                newProduct.setMpUrl(merchantProductOutDTO.getMainPictureUrl());
                newProduct.setStoreId(merchantProductOutDTO.getStoreId());
                newProduct.setStoreCode(merchantProductOutDTO.getStoreCode());
                newProduct.setChannelCode(merchantProductOutDTO.getChannelCode());
                newProduct.setStoreName(merchantProductOutDTO.getStoreName());
                newProduct.setMerchantId(merchantProductOutDTO.getMerchantId());
                newProduct.setMerchantName(merchantProductOutDTO.getMerchantName());
                newProduct.setTypeOfProduct(merchantProductOutDTO.getTypeOfProduct());
                newProduct.setParentId(merchantProductOutDTO.getParentId());
                newProduct.setMpCode(merchantProductOutDTO.getCode());
                addList.add(newProduct);
                try {
                    distributionProductService.batchAddDistributionProductWithTx(addList);
                } catch (Exception e) {
                    logger.error("插入分销商品时出现错误", e);
                    errorList.add(new ExcelMsg(distributionProductDTO.getRow(), e.getMessage()));
                }
            }
        }
        return errorList;
    }


    /**
     * Each row is checked in a fixed order and stops at the first failure. The order is: mpCode
     * present, storeCode present, then the optional priority's format, length and size, then each
     * code at most 50 characters, then the product/store pair not seen earlier. Rows that pass are
     * returned in their input order.
     */
    private Pair<List<ExcelMsg>, List<DataImportItem>> checkImportDistributionProductInfo(List<DataImportItem> distributionProductDTOList, Set<String> codeSet, Set<String> storeCodeSet) {
        Set<Pair<String, String>> storeCodeAndMpCodeSet = Sets.newHashSet();
        List<ExcelMsg> errorList = new ArrayList<>();
        List<DataImportItem> returnList = new ArrayList<>();
        for (DataImportItem distributionProductDTO : distributionProductDTOList) {
            if (StringUtils.isBlank(distributionProductDTO.getString("mpCode"))) {
                errorList.add(new ExcelMsg(distributionProductDTO.getRow(), "商品编码为必填项"));
                continue;
            }
            if (StringUtils.isBlank(distributionProductDTO.getString("storeCode"))) {
                errorList.add(new ExcelMsg(distributionProductDTO.getRow(), "店铺编码为必填项"));
                continue;
            }
            // Priority is optional; a blank priorityStr skips all three priority checks.
            if (StringUtils.isNotBlank(distributionProductDTO.getString("priorityStr"))) {
                if (!StringUtil.isPureDigital(distributionProductDTO.getString("priorityStr"))) {
                    errorList.add(new ExcelMsg(distributionProductDTO.getRow(), "优先级填写错误"));
                    continue;
                }
                // Capping the length at six characters keeps the parse within int range: the
                // largest six-digit value, 999999, fits easily.
                if (distributionProductDTO.getString("priorityStr").length() > 6) {
                    errorList.add(new ExcelMsg(distributionProductDTO.getRow(), "优先级不能超过6位"));
                    continue;
                }
                // The parsed value is stored on the row under "priority", which the insert step
                // reads back.
                distributionProductDTO.put("priority", Integer.parseInt(distributionProductDTO.getString("priorityStr")));
                // Even after the length check, a value above SysConstant.MAX_PRIORITY is rejected.
                if (distributionProductDTO.getInteger("priority") > SysConstant.MAX_PRIORITY) {
                    errorList.add(new ExcelMsg(distributionProductDTO.getRow(), "优先级过大"));
                    continue;
                }
            }
            if (distributionProductDTO.getString("mpCode").length() > 50) {
                errorList.add(new ExcelMsg(distributionProductDTO.getRow(), "商品编码过长"));
                continue;
            }
            if (distributionProductDTO.getString("storeCode").length() > 50) {
                errorList.add(new ExcelMsg(distributionProductDTO.getRow(), "店铺编码过长"));
                continue;
            }
            // The codes are added before the duplicate check, so a repeated row still leaves its
            // codes in the sets, which changes nothing because sets ignore repeats.
            codeSet.add(distributionProductDTO.getString("mpCode"));
            storeCodeSet.add(distributionProductDTO.getString("storeCode"));
            // Pairs are keyed as (mpCode, storeCode). The same product in two stores is allowed;
            // only an exact repeat is rejected, and the first occurrence is kept.
            if (storeCodeAndMpCodeSet.contains(Pair.of(distributionProductDTO.getString("mpCode"), distributionProductDTO.getString("storeCode")))) {
                errorList.add(new ExcelMsg(distributionProductDTO.getRow(), "重复的数据"));
                continue;
            }
            storeCodeAndMpCodeSet.add(Pair.of(distributionProductDTO.getString("mpCode"), distributionProductDTO.getString("storeCode")));
            returnList.add(distributionProductDTO);
        }
        return Pair.of(errorList, returnList);
    }


    @Override
    public IAsyncDataImportAware<DataImportItem> getAsyncDataImportAware() {
        return dataImportAware;
    }

    @Override
    public String getImportType() {
        return "distributionProductImport";
    }
}
