/* Stand-in for the framework's domain manager (not served): the channel from the current request. */
package com.calvatro.project.support.config.domain;

import com.calvatro.user.client.api.DomainContainer;
import org.springframework.stereotype.Component;

/**
 * 当前访问域名对应的渠道
 */
@Component
public class DomainManager {

    /**
     * 当前请求的渠道编码（见 {@link DomainContainer#getChannelCode()}）；请求之外为 null
     */
    public String getChannelCodeByDomain() {
        return DomainContainer.getChannelCode();
    }
}
