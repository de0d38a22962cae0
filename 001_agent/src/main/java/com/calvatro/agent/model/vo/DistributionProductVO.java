/*
 * Describes a product offered for distribution: its identity, merchant and store, validity window,
 * rate mode and priority. It also holds @Transient extras: per-level rate rows, string forms of
 * the validity dates, estimated commission values with their calculation mode, a distribution
 * flag, and a nested list of products of this same type. Each accessor only copies a reference, so
 * no field is derived from another. The string and Date forms of the validity window stay in step
 * only if callers keep them so.
 */
package com.calvatro.agent.model.vo;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@ApiModel("分销商品表VO")
public class DistributionProductVO extends BaseVO {

    @ApiModelProperty("店铺商品id")
    private Long mpId;


    @ApiModelProperty("商品名称")
    private String mpName;


    @ApiModelProperty("图片地址")
    private String mpUrl;


    @ApiModelProperty("商品编码")
    private String mpCode;


    /**
     * A second product identifier held next to mpId; the class does not relate the two.
     */
    @ApiModelProperty("店铺商品refid")
    private Long refId;


    @ApiModelProperty("商家id")
    private Long merchantId;


    @ApiModelProperty("商家名称")
    private String merchantName;


    @ApiModelProperty("店铺id")
    private Long storeId;


    @ApiModelProperty("店铺名称")
    private String storeName;


    /**
     * An Integer code; the start and end dates are stored independently of it, so nothing here
     * clears or requires them when the type changes.
     */
    @ApiModelProperty("有效期类型:1永久有效;2有效期范围,取自数据字典表expiryDateType")
    private Integer expiryDateType;


    /**
     * The Date setters keep the caller's object reference, so later changes to that Date show
     * through this VO.
     */
    @ApiModelProperty("有效期开始时间")
    private Date expiryStartTime;


    @ApiModelProperty("有效期结束时间")
    private Date expiryEndTime;


    /**
     * A rate mode code; the per-level rows in list are held whatever its value.
     */
    @ApiModelProperty("分佣比例类型:1默认比例;2自定义比例,取自数据字典表commissionRateType")
    private Integer commissionRateType;


    @ApiModelProperty("优先级")
    private Integer priority;

    /**
     * Plain strings held beside the numeric storeId, with no check that they agree.
     */
    @ApiModelProperty("渠道编码")
    private String channelCode;

    @ApiModelProperty("店铺编码")
    private String storeCode;

    /**
     * Per-level rate rows, each carrying its own mpId; nothing here checks that those ids match
     * this product's mpId, and the list may be null.
     */
    @Transient
    @ApiModelProperty("分销员自定义数据")
    private List<DistributionProductCommissionRateVO> list;

    /**
     * Set separately from expiryStartTime and expiryEndTime, so updating a Date does not refresh
     * its string, and the reverse holds too.
     */
    @Transient
    @ApiModelProperty("分销商品过期开始时间字符串")
    private String expiryStartTimeStr;

    @Transient
    @ApiModelProperty("分销商品过期结束时间字符串")
    private String expiryEndTimeStr;

    @Transient
    @ApiModelProperty("分销商品过期时间类型字符串")
    private String expiryDateTypeStr;


    /**
     * Decides how primarySaleCom and secondarySaleCom are to be read. The setter stores any code,
     * and this class never computes the estimates.
     */
    @ApiModelProperty("预估一级佣金方式 0按金额比例  1实际金额")
    @Transient
    private Integer comCalcType;


    /**
     * Shares its name with a rate-row field but holds a single estimate for this product rather
     * than one per level.
     */
    @ApiModelProperty("预估一级佣金比例或金额")
    @Transient
    private BigDecimal primarySaleCom;


    @Transient
    @ApiModelProperty("预估二级佣金比例或金额")
    private BigDecimal secondarySaleCom;


    /**
     * A primitive boolean, so it starts false and can never be null; its getter is isFlag rather
     * than getFlag, following the JavaBeans boolean convention.
     */
    @Transient
    @ApiModelProperty("是否是分销商品标识")
    private boolean flag;

    /**
     * Nests products of this same type; each element may carry its own mpList, and nothing here
     * limits the depth.
     */
    @ApiModelProperty("商品id集合")
    @Transient
    private List<DistributionProductVO> mpList;

    public void setMpId(Long value) {
        this.mpId = value;
    }

    public Long getMpId() {
        return this.mpId;
    }

    public void setMpName(String value) {
        this.mpName = value;
    }

    public String getMpName() {
        return this.mpName;
    }

    public void setMpUrl(String value) {
        this.mpUrl = value;
    }

    public String getMpUrl() {
        return this.mpUrl;
    }

    public void setMpCode(String value) {
        this.mpCode = value;
    }

    public String getMpCode() {
        return this.mpCode;
    }

    public void setRefId(Long value) {
        this.refId = value;
    }

    public Long getRefId() {
        return this.refId;
    }

    public void setMerchantId(Long value) {
        this.merchantId = value;
    }

    public Long getMerchantId() {
        return this.merchantId;
    }

    public void setMerchantName(String value) {
        this.merchantName = value;
    }

    public String getMerchantName() {
        return this.merchantName;
    }

    public void setStoreId(Long value) {
        this.storeId = value;
    }

    public Long getStoreId() {
        return this.storeId;
    }

    public void setStoreName(String value) {
        this.storeName = value;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public void setExpiryDateType(Integer value) {
        this.expiryDateType = value;
    }

    public Integer getExpiryDateType() {
        return this.expiryDateType;
    }

    public void setExpiryStartTime(Date value) {
        this.expiryStartTime = value;
    }

    public Date getExpiryStartTime() {
        return this.expiryStartTime;
    }

    public void setExpiryEndTime(Date value) {
        this.expiryEndTime = value;
    }

    public Date getExpiryEndTime() {
        return this.expiryEndTime;
    }

    public void setCommissionRateType(Integer value) {
        this.commissionRateType = value;
    }

    public Integer getCommissionRateType() {
        return this.commissionRateType;
    }

    public void setPriority(Integer value) {
        this.priority = value;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public List<DistributionProductCommissionRateVO> getList() {
        return list;
    }

    public void setList(List<DistributionProductCommissionRateVO> list) {
        this.list = list;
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

    public String getExpiryDateTypeStr() {
        return expiryDateTypeStr;
    }

    public void setExpiryDateTypeStr(String expiryDateTypeStr) {
        this.expiryDateTypeStr = expiryDateTypeStr;
    }

    public Integer getComCalcType() {
        return comCalcType;
    }

    public void setComCalcType(Integer comCalcType) {
        this.comCalcType = comCalcType;
    }

    public BigDecimal getPrimarySaleCom() {
        return primarySaleCom;
    }

    public void setPrimarySaleCom(BigDecimal primarySaleCom) {
        this.primarySaleCom = primarySaleCom;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public BigDecimal getSecondarySaleCom() {
        return secondarySaleCom;
    }

    public void setSecondarySaleCom(BigDecimal secondarySaleCom) {
        this.secondarySaleCom = secondarySaleCom;
    }

    public List<DistributionProductVO> getMpList() {
        return mpList;
    }

    public void setMpList(List<DistributionProductVO> mpList) {
        this.mpList = mpList;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
