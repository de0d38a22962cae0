/*
 * Holds one user's commission setting for a store: the user id, the store and its merchant and
 * channel, and a BigDecimal rate. Every method is a plain accessor. When a validator runs, the
 * bean-validation annotations require the ids, the channel code and the rate, while the merchant
 * and store names may be null.
 */
package com.calvatro.agent.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel("导购员在店铺的提成配置表DTO")
public class GuideStoreConfigDTO implements IEntity,IBaseId<Long> {
    /**
    * 主键id
    */
    @ApiModelProperty
    private Long id;

    /**
    * 导购员用户id
    */
    @NotNull
    @ApiModelProperty(value="导购员用户id",notes="最大长度：19")
    private Long userId;

    /**
    * 店铺所属商家
    */
    @NotNull
    @ApiModelProperty(value="店铺所属商家",notes="最大长度：19")
    private Long merchantId;

    /**
    * 店铺所属商家名
    */
    @Size(min = 0,max = 50)
    @ApiModelProperty(value="店铺所属商家名",notes="最大长度：100")
    private String merchantName;

    /**
    * 店铺
    */
    @NotNull
    @ApiModelProperty(value="店铺",notes="最大长度：19")
    private Long storeId;

    /**
    * 店铺名
    */
    @Size(min = 0,max = 50)
    @ApiModelProperty(value="店铺名",notes="最大长度：100")
    private String storeName;

    /**
    * 店铺所属渠道
    */
    @NotNull
    @Size(min = 1,max = 20)
    @ApiModelProperty(value="店铺所属渠道",notes="最大长度：20")
    private String channelCode;

    /**
    * 0至50
    */
    @NotNull
    @ApiModelProperty(value="0至50",notes="最大长度：12")
    private BigDecimal commissionRate;

    /**
     * setId and getId serve IBaseId<Long> and act on the id field only.
     */
    @Override
    public void setId(Long id){
        this.id = id;
    }

    @Override
    public Long getId(){
        return id;
    }

    public void setUserId(Long userId){
        this.userId = userId;
    }

    public Long getUserId(){
        return userId;
    }

    public void setMerchantId(Long merchantId){
        this.merchantId = merchantId;
    }

    public Long getMerchantId(){
        return merchantId;
    }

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

    /**
     * To pass validation, channelCode must be non-null and between 1 and 20 characters long.
     */
    public void setChannelCode(String channelCode){
        this.channelCode = channelCode;
    }

    public String getChannelCode(){
        return channelCode;
    }

    public void setCommissionRate(BigDecimal commissionRate){
        this.commissionRate = commissionRate;
    }

    public BigDecimal getCommissionRate(){
        return commissionRate;
    }

}
