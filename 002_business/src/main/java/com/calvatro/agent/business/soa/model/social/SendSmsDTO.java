/*
 * Describes one templated message to send to a user: the recipient id, an optional mobile number,
 * the template node code, and the values that fill the template's placeholders. It is a plain
 * serializable bean, and Jackson ignores unknown JSON properties when reading it.
 */
package com.calvatro.agent.business.soa.model.social;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;
import java.util.Map;

/**
 * 按模板发短信或站内信
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class SendSmsDTO implements Serializable {

    private static final long serialVersionUID = 3113323058308313736L;

    @ApiModelProperty(value = "收件用户id")
    private Long userId;
    @ApiModelProperty(value = "手机号，站内信为空")
    private String mobile;
    @ApiModelProperty(value = "模板节点编码")
    private String nodeCode;
    /**
     * Keys are placeholder names and values are their replacements, both strings.
     */
    @ApiModelProperty(value = "模板占位符的值")
    private Map<String, String> param;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    /**
     * Returns the stored map itself, not a copy, so changes through this reference change the DTO.
     */
    public Map<String, String> getParam() {
        return param;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }
}
