/* Stand-in for the sign-in client's authorised store (not served): one store a guide may sell for. */
package com.calvatro.user.client.model.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 导购被授权的一个店铺
 */
public class AuthStoreDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 店铺 id */
    private Long storeId;
    /** 店铺编码 */
    private String storeCode;
    /** 店铺名称 */
    private String storeName;
    /** 商家 id */
    private Long merchantId;
    /** 商家名称 */
    private String merchantName;
    /** 店铺所属渠道编码（不为 null） */
    private Collection<String> channelCodes = new ArrayList<>();

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Collection<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(Collection<String> channelCodes) {
        this.channelCodes = channelCodes == null ? new ArrayList<>() : channelCodes;
    }
}
