/* Stand-in for the sign-in client's user container (not served): the caller from request headers. */
package com.calvatro.user.client.api;

import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.model.dto.UserInfo;

/**
 * 当前登录用户
 */
public final class UserContainer {

    private UserContainer() {
    }

    public static UserInfo getUserInfo() {
        return SessionHelper.getUser();
    }
}
