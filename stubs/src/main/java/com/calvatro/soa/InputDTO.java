/* Stand-in for the SOA framework's call input (not served): the company and the data of one call. */
package com.calvatro.soa;

import java.io.Serializable;

/**
 * SOA 调用的入参：公司 id 与数据
 *
 * @param <T> 数据类型
 */
public class InputDTO<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 公司（租户）id */
    private Long companyId;
    /** 数据 */
    private T data;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
