/* Stand-in for the framework's domain manager (not served): the channel from the current request. */
package com.calvatro.project.support.config.domain;

import com.calvatro.user.client.api.DomainContainer;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 当前访问域名对应的渠道
 */
@Component
public class DomainManager {

    /** 渠道请求头 */
    public static final String CHANNEL_HEADER = "X-Channel-Code";

    /**
     * 当前请求的渠道编码：请求头 X-Channel-Code，否则登录信息中的渠道；请求之外为 null
     */
    public String getChannelCodeByDomain() {
        RequestAttributes attrs = RequestContextHolder.getRequestAttributes();
        if (attrs instanceof ServletRequestAttributes) {
            String channel = ((ServletRequestAttributes) attrs).getRequest().getHeader(CHANNEL_HEADER);
            if (channel != null && !channel.trim().isEmpty()) {
                return channel.trim();
            }
        }
        return DomainContainer.getChannelCode();
    }
}
