/*
 * Holds user lookup conditions as a list of user ids or a list of mobile numbers. Two factories
 * build the common forms: a single id, or a list of mobiles. Each factory leaves the other list
 * null.
 */
package com.calvatro.agent.business.soa.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 按用户 id 或手机号查用户的条件
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInDTO implements Serializable {

    private static final long serialVersionUID = -2865670983550582840L;

    @ApiModelProperty(value = "用户id集合")
    private List<Long> userIds;
    @ApiModelProperty(value = "手机号集合")
    private List<String> mobiles;

    /**
     * 按一个用户 id 查
     */
    public static UserInDTO ofId(Long userId) {
        // singletonList is immutable and holds exactly one element, so adding more ids to the list
        // getUserIds returns throws UnsupportedOperationException; replace the list with
        // setUserIds instead.
        UserInDTO dto = new UserInDTO();
        dto.setUserIds(Collections.singletonList(userId));
        return dto;
    }

    /**
     * 按手机号查
     */
    public static UserInDTO ofMobiles(List<String> mobiles) {
        UserInDTO dto = new UserInDTO();
        // Stores the caller's list as is, so later changes to that list show through this DTO.
        dto.setMobiles(mobiles);
        return dto;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public List<String> getMobiles() {
        return mobiles;
    }

    public void setMobiles(List<String> mobiles) {
        this.mobiles = mobiles;
    }
}
