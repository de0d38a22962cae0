/* Stand-in for the remote-service SDK class MerchantProductListMerchantProductMediaResponse (not served): one product media entry. */
package ody.soa.product.response;

import ody.soa.SoaSdkResponse;

/**
 * 店铺商品的一张图片或一段视频
 */
public class MerchantProductListMerchantProductMediaResponse extends SoaSdkResponse {

    /** id */
    private Long id;
    /** 资源类型：0 图片，1 视频 */
    private Integer type;
    /** 排序值 */
    private Integer sortValue;
    /** 是否主图 */
    private Integer isMainPicture;
    /** 图片 URL */
    private String pictureUrl;
    /** 视频 URL */
    private String videoUrl;
    /** 店铺商品 id */
    private Long merchantProductId;
    /** 商品 item id */
    private Long itemId;
    /** 客户端类型 */
    private Integer clientType;
    /** 视频上传类型 */
    private Integer videoUploadType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public Integer getIsMainPicture() {
        return isMainPicture;
    }

    public void setIsMainPicture(Integer isMainPicture) {
        this.isMainPicture = isMainPicture;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Integer getClientType() {
        return clientType;
    }

    public void setClientType(Integer clientType) {
        this.clientType = clientType;
    }

    public Integer getVideoUploadType() {
        return videoUploadType;
    }

    public void setVideoUploadType(Integer videoUploadType) {
        this.videoUploadType = videoUploadType;
    }
}
