/* Stand-in for the sign-in client's employee container (not served): a guide's authorised stores, read from the remote-service data file. */
package com.calvatro.user.client.api;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.user.client.model.dto.StoreInfo;
import ody.soa.standin.SoaDataFile;

import java.util.List;

/**
 * 员工信息。替身：导购被授权的店铺取自 SOA 替身数据文件的集合 guideStores
 * （每条记录 userId 与 authStoreList）
 */
public final class EmployeeContainer {

    private EmployeeContainer() {
    }

    /**
     * 导购的店铺信息；数据文件中没有该用户时为 null
     */
    public static StoreInfo getStoreInfo(Long userId) {
        if (userId == null) {
            return null;
        }
        List<JSONObject> rows = SoaDataFile.get().select("guideStores", "userId", userId);
        return rows.isEmpty() ? null : SoaDataFile.to(rows.get(0), StoreInfo.class);
    }
}
