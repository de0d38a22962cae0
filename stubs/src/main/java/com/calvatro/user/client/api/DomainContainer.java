/* Stand-in for the sign-in client's domain container (not served): the caller's channel from request headers. */
package com.calvatro.user.client.api;

import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.model.dto.UserInfo;

/**
 * 当前请求的渠道
 */
public final class DomainContainer {

    private DomainContainer() {
    }

    public static String getChannelCode() {
        UserInfo user = SessionHelper.getUser();
        return user == null ? null : user.getChannelCode();
    }
}
