/* Stand-in for the remote-service SDK request MerchantProductListMerchantProductByPageRequest (not served): pages store products from the data file. */
package ody.soa.product.request;

import ody.soa.SoaSdkRequest;
import ody.soa.standin.SoaDataFile;
import com.alibaba.fastjson.JSONObject;
import ody.soa.product.response.MerchantProductListMerchantProductByPageResponse;
import ody.soa.util.PageResponse;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 分页查店铺商品（数据文件集合 products，键 code、itemId、parentId、useType、dataType、typeOfProduct、canSale、merchantId、storeId；chineseName 按包含匹配）
 */
public class MerchantProductListMerchantProductByPageRequest extends SoaSdkRequest<MerchantProductListMerchantProductByPageRequest, PageResponse<MerchantProductListMerchantProductByPageResponse>> {

    /** 商品编码 */
    private List<String> codes;
    /** 商品名称（包含） */
    private String chineseName;
    /** 商品 item id */
    private List<Long> itemIds;
    /** 父品 id */
    private List<Long> parentIds;
    /** 使用类型，0 成品 */
    private Integer useType;
    /** 数据类型，3 商家端产品 */
    private Integer dataType;
    /** 商品类型：0 普通，2 多规格子品，3 多规格父品 */
    private List<Integer> typeOfProducts;
    /** 是否可售 */
    private Integer canSale;
    /** 商家 id */
    private List<Long> merchantIds;
    /** 店铺 id */
    private List<Long> storeIds;
    /** 页码，从 1 起 */
    private Integer currentPage;
    /** 每页条数 */
    private Integer itemsPerPage;

    @Override
    protected PageResponse<MerchantProductListMerchantProductByPageResponse> answer(SoaDataFile data) {
        List<JSONObject> rows = data.select("products", "code", codes, "itemId", itemIds, "parentId", parentIds,
                "useType", useType, "dataType", dataType, "typeOfProduct", typeOfProducts, "canSale", canSale,
                "merchantId", merchantIds, "storeId", storeIds);
        if (chineseName != null && !chineseName.isEmpty()) {
            rows = rows.stream().filter(r -> r.getString("chineseName") != null && r.getString("chineseName").contains(chineseName))
                    .collect(Collectors.toList());
        }
        return SoaDataFile.page(rows, currentPage, itemsPerPage, MerchantProductListMerchantProductByPageResponse.class);
    }

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }

    public List<Long> getParentIds() {
        return parentIds;
    }

    public void setParentIds(List<Long> parentIds) {
        this.parentIds = parentIds;
    }

    public Integer getUseType() {
        return useType;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public List<Integer> getTypeOfProducts() {
        return typeOfProducts;
    }

    public void setTypeOfProducts(List<Integer> typeOfProducts) {
        this.typeOfProducts = typeOfProducts;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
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
