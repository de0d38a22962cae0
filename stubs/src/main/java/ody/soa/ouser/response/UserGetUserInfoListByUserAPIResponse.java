/* Stand-in for the remote-service SDK class UserGetUserInfoListByUserAPIResponse (not served): one user. */
package ody.soa.ouser.response;

import ody.soa.SoaSdkResponse;
import java.util.Date;

/**
 * 用户
 */
public class UserGetUserInfoListByUserAPIResponse extends SoaSdkResponse {

    /** 用户 id */
    private Long id;
    /** 手机号 */
    private String mobile;
    /** 昵称 */
    private String nickname;
    /** 备注 */
    private String remarks;
    /** 注册时间 */
    private Date createTime;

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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
