/* Stand-in for the remote-service SDK class MerchantGetMerchantPageResponse (not served): one merchant. */
package ody.soa.merchant.response;

import ody.soa.SoaSdkResponse;

/**
 * 商家
 */
public class MerchantGetMerchantPageResponse extends SoaSdkResponse {

    /** 商家 id */
    private Long merchantId;
    /** 商家名称 */
    private String merchantName;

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
}
