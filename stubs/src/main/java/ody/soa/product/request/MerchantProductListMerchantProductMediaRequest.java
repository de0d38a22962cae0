/* Stand-in for the remote-service SDK request MerchantProductListMerchantProductMediaRequest (not served): lists product media from the data file. */
package ody.soa.product.request;

import ody.soa.SoaSdkRequest;
import ody.soa.standin.SoaDataFile;
import ody.soa.product.response.MerchantProductListMerchantProductMediaResponse;
import java.util.List;

/**
 * 查店铺商品的图片、视频（数据文件集合 productMedia，mpIds/mpId 对 merchantProductId，itemIds 对 itemId，及 type、isMainPicture、clientType、videoUploadType）
 */
public class MerchantProductListMerchantProductMediaRequest extends SoaSdkRequest<MerchantProductListMerchantProductMediaRequest, List<MerchantProductListMerchantProductMediaResponse>> {

    /** 店铺商品 id */
    private List<Long> mpIds;
    /** 店铺商品 id */
    private Long mpId;
    /** 商品 item id */
    private List<Long> itemIds;
    /** 资源类型：0 图片，1 视频 */
    private Integer type;
    /** 是否主图 */
    private Integer isMainPicture;
    /** 客户端类型 0 pc，1 移动 */
    private Integer clientType;
    /** 视频上传类型 */
    private Integer videoUploadType;

    @Override
    protected List<MerchantProductListMerchantProductMediaResponse> answer(SoaDataFile data) {
        return SoaDataFile.toList(data.select("productMedia", "merchantProductId", mpIds, "merchantProductId", mpId,
                "itemId", itemIds, "type", type, "isMainPicture", isMainPicture, "clientType", clientType,
                "videoUploadType", videoUploadType), MerchantProductListMerchantProductMediaResponse.class);
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIsMainPicture() {
        return isMainPicture;
    }

    public void setIsMainPicture(Integer isMainPicture) {
        this.isMainPicture = isMainPicture;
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
