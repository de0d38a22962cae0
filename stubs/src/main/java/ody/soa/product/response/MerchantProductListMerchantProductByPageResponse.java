/* Stand-in for the remote-service SDK class MerchantProductListMerchantProductByPageResponse (not served): one store product. */
package ody.soa.product.response;

import ody.soa.SoaSdkResponse;

/**
 * 店铺商品
 */
public class MerchantProductListMerchantProductByPageResponse extends SoaSdkResponse {

    /** 店铺商品 id（mpId） */
    private Long id;
    /** 商品编码 */
    private String code;
    /** 商品名称 */
    private String chineseName;
    /** 关联商品 id */
    private Long refId;
    /** 主图 URL */
    private String mainPictureUrl;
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
    /** 渠道编码 */
    private String channelCode;
    /** 商品类型：0 普通，2 多规格子品，3 多规格父品 */
    private Integer typeOfProduct;
    /** 父品 id */
    private Long parentId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }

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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
