/* Stand-in for the framework's thread-bound system context (not served): the current company. */
package com.calvatro.architecture.caddy;

/**
 * 当前线程的公司（租户）
 */
public final class SystemContext {

    private static final ThreadLocal<Long> COMPANY_ID = new ThreadLocal<>();

    private SystemContext() {
    }

    public static Long getCompanyId() {
        return COMPANY_ID.get();
    }

    public static void setCompanyId(Long companyId) {
        COMPANY_ID.set(companyId);
    }

    public static void clean() {
        COMPANY_ID.remove();
    }
}
