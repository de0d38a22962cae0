/* Stand-in for the sign-in client's domain container (not served): the caller's channel from request headers. */
package com.calvatro.user.client.api;

import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.model.dto.UserInfo;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 当前请求的渠道：请求头 X-Channel-Code（未登录的前台请求也有），否则登录信息中的渠道
 */
public final class DomainContainer {

    private DomainContainer() {
    }

    public static String getChannelCode() {
        RequestAttributes attrs = RequestContextHolder.getRequestAttributes();
        if (attrs instanceof ServletRequestAttributes) {
            String channel = ((ServletRequestAttributes) attrs).getRequest().getHeader("X-Channel-Code");
            if (channel != null && !channel.trim().isEmpty()) {
                return channel.trim();
            }
        }
        UserInfo user = SessionHelper.getUser();
        return user == null ? null : user.getChannelCode();
    }
}
