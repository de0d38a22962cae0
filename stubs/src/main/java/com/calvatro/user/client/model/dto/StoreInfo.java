/* Stand-in for the sign-in client's employee store info (not served): the stores a guide is authorised for. */
package com.calvatro.user.client.model.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 员工（导购）的店铺信息
 */
public class StoreInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 被授权的店铺 */
    private List<AuthStoreDTO> authStoreList;

    public List<AuthStoreDTO> getAuthStoreList() {
        return authStoreList;
    }

    public void setAuthStoreList(List<AuthStoreDTO> authStoreList) {
        this.authStoreList = authStoreList;
    }
}
