/*
 * Keeps each guide's per-store commission rate configuration in line with an incoming list,
 * through one shared merge routine. The update path accepts rows for one user and soft-deletes
 * that user's stores missing from the list. The import path first resolves mobile numbers to user
 * ids with a remote user lookup. It then checks each store code against that user's authorized
 * stores and fills in merchant, store and channel fields. The merge then runs for many users
 * without deleting anything.
 */
package com.calvatro.agent.business.service.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.agent.business.service.GuideStoreConfigService;
import com.calvatro.agent.business.soa.model.user.UserInDTO;
import com.calvatro.agent.business.utils.DisableDataAuth;
import com.calvatro.agent.business.utils.OSeqHelper;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.mapper.GuideStoreConfigMapper;
import com.calvatro.agent.model.po.GuideStoreConfigPO;
import com.calvatro.agent.model.vo.GuideStoreConfigVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.StoreInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.ouser.request.UserGetUserInfoListByUserAPIRequest;
import ody.soa.ouser.response.UserGetUserInfoListByUserAPIResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class GuideStoreConfigServiceImpl extends OdyEntityService<GuideStoreConfigPO, GuideStoreConfigVO, PageQueryArgs, QueryArgs, GuideStoreConfigMapper> implements GuideStoreConfigService {

    @Resource
    private GuideStoreConfigMapper mapper;

    @Override
    protected GuideStoreConfigMapper getMapper() {
        return mapper;
    }

    private void batchUpdates(List<GuideStoreConfigVO> batchlist, boolean allowMultipleUsers, boolean removeNonExistStore) {
        // Every input row must carry a userId, since Collectors.groupingBy rejects null keys.
        Map<Long, List<GuideStoreConfigVO>> updateGroups = batchlist.stream()
                .collect(Collectors.groupingBy(GuideStoreConfigVO::getUserId));
        // In single-user mode, input spanning two or more users fails here, before anything is
        // read or written.
        if (!allowMultipleUsers && updateGroups.size() > 1) {
            throw OdyExceptionFactory.businessException("090009");
        }

        // The try-with-resources block closes this object after all reads and writes, including
        // when an exception is thrown.
        try (DisableDataAuth dda = new DisableDataAuth()) {
            // One query loads the existing rows of all affected users at once, with only id,
            // storeId and userId filled.
            Map<Long, List<GuideStoreConfigVO>> existingGroups = list(new Q("id", "storeId", "userId").in("userId", updateGroups.keySet()))
                    .stream()
                    .collect(Collectors.groupingBy(GuideStoreConfigVO::getUserId));

            List<GuideStoreConfigVO> insertList = new ArrayList<>();
            List<GuideStoreConfigVO> updateList = new ArrayList<>();
            List<GuideStoreConfigVO> deleteList = new ArrayList<>();
            for (Map.Entry<Long, List<GuideStoreConfigVO>> entry : updateGroups.entrySet()) {
                Long userId = entry.getKey();
                Map<Long, GuideStoreConfigVO> updateConfs = entry.getValue().stream()
                        .collect(Collectors.toMap(GuideStoreConfigVO::getStoreId, Function.identity(), (a, b) -> b));
                // Splits existing rows by whether the input mentions their store; groupingBy
                // creates only keys that occur, hence the containsKey checks. Example: existing
                // stores 1 and 2, input stores 2 and 3, with deletion on, gives 1 deleted, 2
                // updated and 3 inserted.
                Map<Boolean, List<GuideStoreConfigVO>> existingConfs = existingGroups.getOrDefault(userId, Collections.emptyList()).stream()
                        .collect(Collectors.groupingBy(c -> updateConfs.containsKey(c.getStoreId())));
                // 不存在的标记为删除
                if (removeNonExistStore && existingConfs.containsKey(Boolean.FALSE)) {
                    logger.info(String.format("导购员 %d 删除 %d 条记录：%s", userId, existingConfs.get(Boolean.FALSE).size(), JSON.toJSONString(existingConfs.get(Boolean.FALSE))));
                    existingConfs.get(Boolean.FALSE).forEach(c -> c.setIsDeleted(SysConstant.INT_BOOL_YES));
                    deleteList.addAll(existingConfs.get(Boolean.FALSE));
                }
                // 已存在的记录做更新
                if (existingConfs.containsKey(Boolean.TRUE)) {
                    logger.info(String.format("导购员 %d 更新 %d 条记录：%s", userId, existingConfs.get(Boolean.TRUE).size(), JSON.toJSONString(existingConfs.get(Boolean.TRUE))));
                    // Removing each matched store from updateConfs leaves in the map only stores
                    // with no existing row, which become the inserts below.
                    existingConfs.get(Boolean.TRUE).forEach(c -> c.setCommissionRate(updateConfs.remove(c.getStoreId()).getCommissionRate()));
                    updateList.addAll(existingConfs.get(Boolean.TRUE));
                }

                if (!updateConfs.isEmpty()) {
                    logger.info(String.format("导购员 %d 插入 %d 条记录：%s", userId, updateConfs.size(), JSON.toJSONString(updateConfs)));
                    // New rows get a fresh id before insertion.
                    updateConfs.forEach((key, c) -> c.setId(OSeqHelper.nextUuid()));
                    // 只剩下不存在的直接做插入
                    insertList.addAll(updateConfs.entrySet().stream().map(Map.Entry::getValue).filter(Objects::nonNull).collect(Collectors.toList()));
                }
            }
            // Writes happen only after all users are processed: inserts first, then updates
            // writing only commissionRate, then deletions writing only isDeleted.
            if (!insertList.isEmpty()){
                batchAddWithTx(insertList);
            }
            if (!updateList.isEmpty()){
                batchUpdateFieldsByIdWithTx(updateList, "commissionRate");
            }
            if (!deleteList.isEmpty()){
                batchUpdateFieldsByIdWithTx(deleteList, "isDeleted");
            }
        }
    }

    @Override
    public void updateGuideWithTx(List<GuideStoreConfigVO> list) {
        // One user per call, and that user's stores absent from the list are soft-deleted.
        batchUpdates(list, false, true);
    }

    @Override
    public void importGuideWithTx(List<GuideStoreConfigVO> list) {
        // A single remote call resolves all distinct mobile numbers in the list.
        List<UserGetUserInfoListByUserAPIResponse> users = SoaSdk.invoke(new UserGetUserInfoListByUserAPIRequest().copyFrom(UserInDTO.ofMobiles(list.stream().map(GuideStoreConfigVO::getUserMobile).distinct().collect(Collectors.toList()))));
        // If two users share a mobile number, the last one returned wins.
        Map<String, Long> mobileIdMap = users.stream().collect(Collectors.toMap(UserGetUserInfoListByUserAPIResponse::getMobile, UserGetUserInfoListByUserAPIResponse::getId, (a, b) -> b));
        Map<Long, List<AuthStoreDTO>> userStoreMap = new HashMap<>();
        for (GuideStoreConfigVO vo : list) {
            Long userId = mobileIdMap.get(vo.getUserMobile());
            // An unknown mobile aborts the whole import before any row is written.
            if (userId == null) {
                throw OdyExceptionFactory.businessException("090010", vo.getUserMobile());
            }
            // Each user's authorized stores are fetched once and cached in userStoreMap. A user
            // without store info or with an empty list fails the import.
            List<AuthStoreDTO> stores = userStoreMap.computeIfAbsent(userId, key -> {
                StoreInfo si = EmployeeContainer.getStoreInfo(userId);
                if (si == null || CollectionUtils.isEmpty(si.getAuthStoreList())) {
                    throw OdyExceptionFactory.businessException("090011", vo.getUserMobile());
                }
                return si.getAuthStoreList();
            });
            // The store is matched by store code, so each row needs a non-null code, and the code
            // must be among that user's authorized stores.
            AuthStoreDTO store = stores.stream().filter(s -> vo.getStoreCode().equals(s.getStoreCode())).findFirst().orElse(null);
            if (store == null) {
                throw OdyExceptionFactory.businessException("090012", vo.getStoreCode());
            }
            vo.setUserId(userId);
            vo.setMerchantId(store.getMerchantId());
            vo.setMerchantName(store.getMerchantName());
            vo.setStoreId(store.getStoreId());
            vo.setStoreName(store.getStoreName());
            // Only the first channel code of the store is kept; with none, the row's channel code
            // is left as given.
            Optional<String> first = store.getChannelCodes().stream().findFirst();
            if (first.isPresent()) {
                vo.setChannelCode(first.get());
            }
        }

        // The import may span many users and never deletes stores missing from the imported list.
        batchUpdates(list, true, false);
    }
}
