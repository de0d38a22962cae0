/*
 * Holds the user data a user lookup returns: id, mobile, nickname and remarks. It implements
 * IHaveIdAndMobile alongside Serializable, and Jackson ignores unknown JSON properties when
 * reading it. All four fields are nullable and have no checks.
 */
package com.calvatro.agent.business.soa.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;

/**
 * 用户信息
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserOutDTO implements IHaveIdAndMobile, Serializable {

    private static final long serialVersionUID = -3928374679709590857L;

    @ApiModelProperty(value = "用户id")
    private Long id;
    @ApiModelProperty(value = "手机号")
    private String mobile;
    @ApiModelProperty(value = "昵称")
    private String nickname;
    @ApiModelProperty(value = "备注")
    private String remarks;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
