/*
 * Serializable carrier for one product entry in a distribution message, holding a related product
 * id, a product name and a main picture URL with plain getters and setters.
 */
package com.calvatro.agent.business.mq.model.distributionProduct;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Jackson drops unknown JSON properties here instead of failing, so extra fields in incoming
 * payloads do not break decoding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistributionProductDetailVO implements Serializable {
    private static final long serialVersionUID = 478374558117053058L;
    /**
     * 关联商品id
     */
    private Long refId;
    /**
     * 商品名
     */
    private String mpName;
    /**
     * 图片URL
     */
    private String mainPictureUrl;

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getMpName() {
        return mpName;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }
}
