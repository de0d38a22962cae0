/* Stand-in for the sign-in service's user info (not served): the caller's identity taken from request headers. */
package com.calvatro.user.client.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前登录用户
 */
public class UserInfo {

    private Long userId;

    private String username;

    private String mobile;

    private String channelCode;

    private List<Long> merchantIds = new ArrayList<>();

    private List<Long> storeIds = new ArrayList<>();

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }
}
