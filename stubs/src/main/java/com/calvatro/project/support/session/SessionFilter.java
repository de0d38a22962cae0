/* Stand-in for the sign-in service (not served): takes the caller's identity from request headers for the request. */
package com.calvatro.project.support.session;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.user.client.model.dto.UserInfo;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 从请求头取登录信息：X-User-Id、X-User-Name、X-User-Mobile、X-Company-Id、X-Channel-Code、
 * X-Merchant-Ids、X-Store-Ids（逗号分隔）；请求结束后清除
 */
@Component
public class SessionFilter extends OncePerRequestFilter {

    @Value("${agent.company-id:1}")
    private Long defaultCompanyId;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        String companyId = request.getHeader("X-Company-Id");
        SystemContext.setCompanyId(companyId == null ? defaultCompanyId : Long.valueOf(companyId));
        String userId = request.getHeader("X-User-Id");
        if (userId != null) {
            UserInfo user = new UserInfo();
            user.setUserId(Long.valueOf(userId));
            user.setUsername(decode(request.getHeader("X-User-Name")));
            user.setMobile(request.getHeader("X-User-Mobile"));
            user.setChannelCode(request.getHeader("X-Channel-Code"));
            user.setMerchantIds(ids(request.getHeader("X-Merchant-Ids")));
            user.setStoreIds(ids(request.getHeader("X-Store-Ids")));
            SessionHelper.setUser(user);
        }
        try {
            chain.doFilter(request, response);
        } finally {
            SessionHelper.clear();
            SystemContext.clean();
        }
    }

    private static String decode(String value) throws IOException {
        return value == null ? null : URLDecoder.decode(value, "UTF-8");
    }

    private static List<Long> ids(String value) {
        List<Long> ids = new ArrayList<>();
        if (value != null) {
            for (String id : value.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(Long.valueOf(id.trim()));
                }
            }
        }
        return ids;
    }
}
