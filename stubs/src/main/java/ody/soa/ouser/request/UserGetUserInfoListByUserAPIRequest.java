/* Stand-in for the remote-service SDK request UserGetUserInfoListByUserAPIRequest (not served): lists users from the data file. */
package ody.soa.ouser.request;

import ody.soa.SoaSdkRequest;
import ody.soa.standin.SoaDataFile;
import ody.soa.ouser.response.UserGetUserInfoListByUserAPIResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * 按用户 id 或手机号查用户（数据文件集合 users，键 id、mobile）；两者都空时无结果
 */
public class UserGetUserInfoListByUserAPIRequest extends SoaSdkRequest<UserGetUserInfoListByUserAPIRequest, List<UserGetUserInfoListByUserAPIResponse>> {

    /** 用户 id */
    private List<Long> userIds;
    /** 手机号 */
    private List<String> mobiles;

    @Override
    protected List<UserGetUserInfoListByUserAPIResponse> answer(SoaDataFile data) {
        if ((userIds == null || userIds.isEmpty()) && (mobiles == null || mobiles.isEmpty())) {
            return new ArrayList<>();
        }
        return SoaDataFile.toList(data.select("users", "id", userIds, "mobile", mobiles),
                UserGetUserInfoListByUserAPIResponse.class);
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
