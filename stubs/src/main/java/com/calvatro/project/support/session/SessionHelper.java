/* Stand-in for the sign-in session helper (not served): the caller set by SessionFilter from request headers, thread-bound. */
package com.calvatro.project.support.session;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.user.client.model.dto.UserInfo;

import java.util.Collections;
import java.util.List;

/**
 * 当前请求的登录信息与数据权限开关
 */
public final class SessionHelper {

    private static final ThreadLocal<UserInfo> USER = new ThreadLocal<>();

    private static final ThreadLocal<boolean[]> FILTERS = ThreadLocal.withInitial(() -> new boolean[]{true, true, true});

    private static final int MERCHANT = 0;

    private static final int STORE = 1;

    private static final int CUSTOMER = 2;

    private SessionHelper() {
    }

    public static void setUser(UserInfo user) {
        USER.set(user);
    }

    public static void clear() {
        USER.remove();
        FILTERS.remove();
    }

    public static UserInfo getUser() {
        return USER.get();
    }

    public static Long getUserId() {
        UserInfo user = USER.get();
        return user == null ? null : user.getUserId();
    }

    public static String getUsername() {
        UserInfo user = USER.get();
        return user == null ? null : user.getUsername();
    }

    public static Long getCompanyId() {
        return SystemContext.getCompanyId();
    }

    public static List<Long> getMerchantIds() {
        UserInfo user = USER.get();
        return user == null ? Collections.emptyList() : user.getMerchantIds();
    }

    public static List<Long> getStoreIds() {
        UserInfo user = USER.get();
        return user == null ? Collections.emptyList() : user.getStoreIds();
    }

    public static boolean isFilterMerchantIds() {
        return FILTERS.get()[MERCHANT];
    }

    public static boolean isFilterStoreIds() {
        return FILTERS.get()[STORE];
    }

    public static void disableFilterMerchantIds() {
        FILTERS.get()[MERCHANT] = false;
    }

    public static void enableFilterMerchantIds() {
        FILTERS.get()[MERCHANT] = true;
    }

    public static void disableFilterStoreIds() {
        FILTERS.get()[STORE] = false;
    }

    public static void enableFilterStoreIds() {
        FILTERS.get()[STORE] = true;
    }

    public static void disableFilterCustomerIds() {
        FILTERS.get()[CUSTOMER] = false;
    }

    public static void enableFilterCustomerIds() {
        FILTERS.get()[CUSTOMER] = true;
    }
}
