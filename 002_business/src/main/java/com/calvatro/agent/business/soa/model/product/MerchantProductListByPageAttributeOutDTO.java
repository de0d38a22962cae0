/*
 * Holds one product attribute as a name id and name paired with a value id and value. Unlike its
 * sibling DTOs, it is neither Serializable nor annotated for Jackson or Swagger.
 */
package com.calvatro.agent.business.soa.model.product;

public class MerchantProductListByPageAttributeOutDTO {
    private Long attNameId;
    private String attName;
    /**
     * The value id and value are independent of the name fields; no check ties them together.
     */
    private Long attValueId;
    private String attValue;

    public Long getAttNameId() {
        return attNameId;
    }
    public void setAttNameId(Long attNameId) {
        this.attNameId = attNameId;
    }
    public String getAttName() {
        return attName;
    }
    public void setAttName(String attName) {
        this.attName = attName;
    }
    public Long getAttValueId() {
        return attValueId;
    }
    public void setAttValueId(Long attValueId) {
        this.attValueId = attValueId;
    }
    public String getAttValue() {
        return attValue;
    }
    public void setAttValue(String attValue) {
        this.attValue = attValue;
    }
}
