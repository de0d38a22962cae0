/* Stand-in for the sign-in client's member container (not served): the member from request headers. */
package com.calvatro.user.client.api;

import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.model.dto.UserInfo;

/**
 * 当前登录会员
 */
public final class MemberContainer {

    private MemberContainer() {
    }

    public static UserInfo getUserInfo() {
        return SessionHelper.getUser();
    }

    public static Long getUserId() {
        return SessionHelper.getUserId();
    }
}
