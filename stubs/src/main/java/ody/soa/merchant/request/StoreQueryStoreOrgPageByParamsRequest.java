/* Stand-in for the remote-service SDK request StoreQueryStoreOrgPageByParamsRequest (not served): pages stores from the data file. */
package ody.soa.merchant.request;

import ody.soa.SoaSdkRequest;
import ody.soa.standin.SoaDataFile;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsResponse;
import ody.soa.util.PageResponse;
import java.util.List;

/**
 * 分页查店铺（数据文件集合 stores，按 storeId、storeCode 选）
 */
public class StoreQueryStoreOrgPageByParamsRequest extends SoaSdkRequest<StoreQueryStoreOrgPageByParamsRequest, PageResponse<StoreQueryStoreOrgPageByParamsResponse>> {

    /** 店铺 id */
    private List<Long> storeIds;
    /** 店铺编码 */
    private List<String> storeCodeList;
    /** 页码，从 1 起 */
    private Integer currentPage;
    /** 每页条数 */
    private Integer itemsPerPage;

    @Override
    protected PageResponse<StoreQueryStoreOrgPageByParamsResponse> answer(SoaDataFile data) {
        return SoaDataFile.page(data.select("stores", "storeId", storeIds, "storeCode", storeCodeList),
                currentPage, itemsPerPage, StoreQueryStoreOrgPageByParamsResponse.class);
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public List<String> getStoreCodeList() {
        return storeCodeList;
    }

    public void setStoreCodeList(List<String> storeCodeList) {
        this.storeCodeList = storeCodeList;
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
