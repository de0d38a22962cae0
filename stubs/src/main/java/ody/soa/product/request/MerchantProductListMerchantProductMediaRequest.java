/* Stand-in for the remote-service SDK request MerchantProductListMerchantProductMediaRequest (not served): lists product media from the data file. */
package ody.soa.product.request;

import ody.soa.SoaSdkRequest;
import ody.soa.standin.SoaDataFile;
import ody.soa.product.response.MerchantProductListMerchantProductMediaResponse;
import java.util.List;

/**
 * 查店铺商品的图片、视频（数据文件集合 productMedia，mpIds 对 merchantProductId，及 type、isMainPicture）
 */
public class MerchantProductListMerchantProductMediaRequest extends SoaSdkRequest<MerchantProductListMerchantProductMediaRequest, List<MerchantProductListMerchantProductMediaResponse>> {

    /** 店铺商品 id */
    private List<Long> mpIds;
    /** 资源类型：0 图片，1 视频 */
    private Integer type;
    /** 是否主图 */
    private Integer isMainPicture;

    @Override
    protected List<MerchantProductListMerchantProductMediaResponse> answer(SoaDataFile data) {
        return SoaDataFile.toList(data.select("productMedia", "merchantProductId", mpIds, "type", type,
                "isMainPicture", isMainPicture), MerchantProductListMerchantProductMediaResponse.class);
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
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
}
