/* Stand-in for the remote-service SDK class MerchantProductListMerchantProductMediaResponse (not served): one product media entry. */
package ody.soa.product.response;

import ody.soa.SoaSdkResponse;

/**
 * 店铺商品的一张图片：图片 URL 与所属店铺商品
 */
public class MerchantProductListMerchantProductMediaResponse extends SoaSdkResponse {

    /** 图片 URL */
    private String pictureUrl;
    /** 店铺商品 id */
    private Long merchantProductId;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }
}
