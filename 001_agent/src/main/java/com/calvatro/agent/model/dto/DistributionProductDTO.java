/*
 * Carries one distribution-product record together with inputs used only for queries: id lists,
 * paging values, string forms of dates and priority, and a flag for fetching commission rates.
 * Nearly every member is a plain field accessor with no checks of its own. The javax.validation
 * annotations on the fields take effect only when a validator is run on the object. The static
 * factory of builds a filter holding just a product id list. The two getStartItem methods turn a
 * 1-based page number and a page size into a row offset that never goes below zero.
 */
package com.calvatro.agent.model.dto;

import com.calvatro.agent.model.vo.DistributionProductCommissionRateVO;
import com.calvatro.db.annotation.Transient;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("分销商品表DTO")
public class DistributionProductDTO implements IEntity,IBaseId<Long> {
    /**
    * id
    */
    @ApiModelProperty("id")
    private Long id;

    /**
    * 店铺商品id
    */
    @NotNull
    @ApiModelProperty(value="店铺商品id",notes="最大长度：19")
    private Long mpId;

    /**
     * 商品名称
     */
    @NotNull
    @ApiModelProperty(value="商品名称",notes="最大长度：100")
    private String mpName;

    /**
     * 图片地址
     */
    @Size(min = 0,max = 255)
    @ApiModelProperty(value="图片地址",notes="最大长度：255")
    private String mpUrl;

    /**
     * 商品编码
     */
    @NotNull
    @ApiModelProperty(value="商品编码",notes="最大长度：50")
    private String mpCode;

    /**
     * 店铺商品refid
     */
    @NotNull
    @ApiModelProperty(value="店铺商品refid",notes="最大长度：19")
    private Long refId;

    /**
    * 商家id
    */
    @NotNull
    @ApiModelProperty(value="商家id",notes="最大长度：19")
    private Long merchantId;

    /**
    * 商家名称
    */
    @NotNull
    @Size(min = 1,max = 50)
    @ApiModelProperty(value="商家名称",notes="最大长度：50")
    private String merchantName;

    /**
    * 店铺id
    */
    @NotNull
    @ApiModelProperty(value="店铺id",notes="最大长度：19")
    private Long storeId;

    /**
    * 店铺名称
    */
    @NotNull
    @Size(min = 1,max = 50)
    @ApiModelProperty(value="店铺名称",notes="最大长度：50")
    private String storeName;

    /**
    * 有效期类型:1永久有效;2有效期范围,取自数据字典表expiryDateType
    */
    @NotNull
    @ApiModelProperty(value="有效期类型:1永久有效;2有效期范围,取自数据字典表expiryDateType",notes="最大长度：3")
    private Integer expiryDateType;

    /**
    * 有效期开始时间
    */
    @ApiModelProperty(value="有效期开始时间",notes="最大长度：26")
    private Date expiryStartTime;

    /**
    * 有效期结束时间
    */
    @ApiModelProperty(value="有效期结束时间",notes="最大长度：26")
    private Date expiryEndTime;

    /**
    * 分佣比例类型:1默认比例;2自定义比例,取自数据字典表commissionRateType
    */
    @NotNull
    @ApiModelProperty(value="分佣比例类型:1默认比例;2自定义比例,取自数据字典表commissionRateType",notes="最大长度：3")
    private Integer commissionRateType;

    /**
    * 优先级
    */
    @NotNull
    @ApiModelProperty(value="优先级",notes="最大长度：10")
    private Integer priority;

    /**
     * 是否可用
     */
    @ApiModelProperty("是否可用")
    private Integer isAvailable;

    /**
     * 版本
     */
    @ApiModelProperty("版本")
    private Integer versionNo;
    /**
     * 自定义分佣比例数据
     */
    @Transient
    @ApiModelProperty("自定义分佣比例数据")
    private List<DistributionProductCommissionRateVO> list;
    /**
     * id集合
     */
    @ApiModelProperty("id集合")
    @Transient
    private List<Long> idList;
    /**
     * 商品id集合
     */
    @Transient
    @ApiModelProperty("商品id集合")
    private List<Long> mpIdList;
    /**
     * 当前时间
     */
    @Transient
    @ApiModelProperty("当前时间")
    private String currentTime;
    /**
     * 店铺编码
     */
    @ApiModelProperty("店铺编码")
    @Size(min = 1,max = 50)
    private String storeCode;
    /**
     * 渠道编码
     */
    @ApiModelProperty("渠道编码")
    @Size(min = 1,max = 50)
    private String channelCode;
    /**
     * 是否查询商品比例信息
     */
    @Transient
    @ApiModelProperty("是否查询商品比例信息")
    private boolean queryCommissionRate;
    /**
     * 有效期开始时间字符串
     */
    @Transient
    @ApiModelProperty("有效期开始时间字符串")
    private String expiryStartTimeStr;
    /**
     * 有效期结束时间字符串
     */
    @Transient
    @ApiModelProperty("有效期结束时间字符串")
    private String expiryEndTimeStr;
    /**
     * 优先级接字符串
     */
    @Transient
    @ApiModelProperty("优先级接字符串")
    private String priorityStr;
    /**用户id*/
    @Transient
    @ApiModelProperty("用户id")
    private Long userId;
    /**商品形式**/
    @Transient
    @ApiModelProperty("商品形式")
    private Integer typeOfProduct;
    /**商品的父id**/
    @Transient
    @ApiModelProperty("商品的父id")
    private Long parentId;
    /**当前页**/
    @Transient
    @ApiModelProperty("当前页")
    private Integer currentPage;
    /**每页显示条数**/
    @Transient
    @ApiModelProperty("每页显示条数")
    private Integer itemsPerPage;

    /**
     * Builds an otherwise empty DTO whose only set field is mpIdList. The list reference is stored
     * as given, not copied, so later changes the caller makes to it are seen through getMpIdList.
     * Passing null leaves mpIdList null, and queryCommissionRate starts as false.
     */
    public static DistributionProductDTO of(List<Long> storeMpIds) {
        DistributionProductDTO dto = new DistributionProductDTO();
        dto.setMpIdList(storeMpIds);
        return dto;
    }

    /**
     * Writes the single id; idList is a separate field and is not touched here.
     */
    @Override
    public void setId(Long id){
        this.id = id;
    }

    @Override
    public Long getId(){
        return id;
    }

    public void setMpId(Long mpId){
        this.mpId = mpId;
    }

    public Long getMpId(){
        return mpId;
    }

    public void setMpName(String mpName){
        this.mpName = mpName;
    }

    public String getMpName(){
        return mpName;
    }

    public void setMpUrl(String mpUrl){
        this.mpUrl = mpUrl;
    }

    public String getMpUrl(){
        return mpUrl;
    }

    public void setMpCode(String mpCode){
        this.mpCode = mpCode;
    }

    public String getMpCode(){
        return mpCode;
    }

    public void setRefId(Long refId){
        this.refId = refId;
    }

    public Long getRefId(){
        return refId;
    }

    public void setMerchantId(Long merchantId){
        this.merchantId = merchantId;
    }

    public Long getMerchantId(){
        return merchantId;
    }

    /**
     * Validation needs a non-null name of 1 to 50 characters, but the setter itself accepts any
     * value, including null.
     */
    public void setMerchantName(String merchantName){
        this.merchantName = merchantName;
    }

    public String getMerchantName(){
        return merchantName;
    }

    public void setStoreId(Long storeId){
        this.storeId = storeId;
    }

    public Long getStoreId(){
        return storeId;
    }

    public void setStoreName(String storeName){
        this.storeName = storeName;
    }

    public String getStoreName(){
        return storeName;
    }

    public void setExpiryDateType(Integer expiryDateType){
        this.expiryDateType = expiryDateType;
    }

    public Integer getExpiryDateType(){
        return expiryDateType;
    }

    public void setExpiryStartTime(Date expiryStartTime){
        this.expiryStartTime = expiryStartTime;
    }

    /**
     * expiryStartTime and expiryStartTimeStr are independent fields; setting one leaves the other
     * unchanged, so a caller that fills only the string form reads null here.
     */
    public Date getExpiryStartTime(){
        return expiryStartTime;
    }

    public void setExpiryEndTime(Date expiryEndTime){
        this.expiryEndTime = expiryEndTime;
    }

    public Date getExpiryEndTime(){
        return expiryEndTime;
    }

    public void setCommissionRateType(Integer commissionRateType){
        this.commissionRateType = commissionRateType;
    }

    public Integer getCommissionRateType(){
        return commissionRateType;
    }

    public void setPriority(Integer priority){
        this.priority = priority;
    }

    public Integer getPriority(){
        return priority;
    }


    /**
     * Integer with no validation annotation, so a new DTO returns null here until it is set.
     */
    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

    public List<Long> getMpIdList() {
        return mpIdList;
    }

    public void setMpIdList(List<Long> mpIdList) {
        this.mpIdList = mpIdList;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    /**
     * queryCommissionRate is a primitive boolean, so a new DTO starts with false and this can
     * never return null, unlike the wrapper-typed fields.
     */
    public boolean isQueryCommissionRate() {
        return queryCommissionRate;
    }

    public void setQueryCommissionRate(boolean queryCommissionRate) {
        this.queryCommissionRate = queryCommissionRate;
    }

    public String getExpiryStartTimeStr() {
        return expiryStartTimeStr;
    }

    public void setExpiryStartTimeStr(String expiryStartTimeStr) {
        this.expiryStartTimeStr = expiryStartTimeStr;
    }

    public String getExpiryEndTimeStr() {
        return expiryEndTimeStr;
    }

    public void setExpiryEndTimeStr(String expiryEndTimeStr) {
        this.expiryEndTimeStr = expiryEndTimeStr;
    }

    public String getPriorityStr() {
        return priorityStr;
    }

    public void setPriorityStr(String priorityStr) {
        this.priorityStr = priorityStr;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    /**
     * 计算开始显示条数
     */
    public Integer getStartItem() {
        // Offset of the first row on the current page: (currentPage - 1) * itemsPerPage. Page 3
        // with 20 per page gives 40, and page 1 gives 0. Both fields are unboxed from Integer, so
        // a null in either throws NullPointerException. The product is plain int arithmetic, so it
        // wraps instead of failing once it passes Integer.MAX_VALUE.
        Integer start = (this.currentPage - 1) * this.itemsPerPage;
        // A page number below 1 gives a negative offset; for example, page 0 with 20 per page
        // gives -20. Clamping turns that into 0, the first row.
        if (start < 0) {
            start = 0;
        }
        return start;
    }

    /**
     * 计算开始显示条数
     */
    public static Integer getStartItem(Integer currentPage, Integer itemsPerPage) {
        // Same calculation as the instance method, but on the arguments instead of fields, so it
        // needs no DTO. For example, currentPage 2 with itemsPerPage 15 gives 15, and currentPage
        // 0 is clamped to 0. Null arguments throw NullPointerException on unboxing.
        Integer start = (currentPage - 1) * itemsPerPage;
        if (start < 0) {
            start = 0;
        }
        return start;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public List<DistributionProductCommissionRateVO> getList() {
        return list;
    }

    /**
     * Stores the custom commission-rate rows as given. Nothing here checks them against
     * commissionRateType, so the list may be present or null whichever type is set.
     */
    public void setList(List<DistributionProductCommissionRateVO> list) {
        this.list = list;
    }
}
