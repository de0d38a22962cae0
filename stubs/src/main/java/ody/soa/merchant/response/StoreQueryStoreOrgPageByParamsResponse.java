/* Stand-in for the remote-service SDK class StoreQueryStoreOrgPageByParamsResponse (not served): one store. */
package ody.soa.merchant.response;

import ody.soa.SoaSdkResponse;

/**
 * 店铺
 */
public class StoreQueryStoreOrgPageByParamsResponse extends SoaSdkResponse {

    /** 店铺 id */
    private Long storeId;
    /** 店铺编码 */
    private String storeCode;
    /** 店铺名称 */
    private String storeName;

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
}
