/* Stand-in for the remote-service SDK request MerchantGetMerchantPageRequest (not served): pages merchants from the data file. */
package ody.soa.merchant.request;

import ody.soa.SoaSdkRequest;
import ody.soa.standin.SoaDataFile;
import ody.soa.merchant.response.MerchantGetMerchantPageResponse;
import ody.soa.util.PageResponse;
import java.util.List;

/**
 * 分页查商家（数据文件集合 merchants，按 merchantId 选）
 */
public class MerchantGetMerchantPageRequest extends SoaSdkRequest<MerchantGetMerchantPageRequest, PageResponse<MerchantGetMerchantPageResponse>> {

    /** 商家 id */
    private List<Long> merchantIds;
    /** 页码，从 1 起 */
    private Integer currentPage;
    /** 每页条数 */
    private Integer itemsPerPage;

    @Override
    protected PageResponse<MerchantGetMerchantPageResponse> answer(SoaDataFile data) {
        return SoaDataFile.page(data.select("merchants", "merchantId", merchantIds),
                currentPage, itemsPerPage, MerchantGetMerchantPageResponse.class);
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }
}
