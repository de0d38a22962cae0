/*
 * Extends the distributor record with an optional customer count and with read-only text getters
 * for export. The level text comes from the LEVEL_AGENT dictionary, and the enabled text comes
 * from comparing isEnabled with SysConstant.INT_BOOL_NO.
 */
package com.calvatro.agent.model.vo;

import com.calvatro.agent.constants.CodeConstants;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.model.po.AgentPO;
import com.calvatro.project.support.cache.DictUtils;

/**
 * <p>
 * @描述：导出用，提供字典值的文本 getter 方法
 * </p>
 */
public class AgentExportVO extends AgentPO {
    private Integer customerCount;//客户数

    public String getLevelStr() {
        return levelStr(getLevel());
    }

    /**
     * Returns "禁用" when isEnabled is null or equals INT_BOOL_NO; any other value, unknown codes
     * included, returns "启用".
     */
    public String getEnabledStr() {
        return getIsEnabled() != null && !getIsEnabled().equals(SysConstant.INT_BOOL_NO) ? "启用" : "禁用";
    }

    public Integer getCustomerCount() {
        return customerCount;
    }

    public void setCustomerCount(Integer customerCount) {
        this.customerCount = customerCount;
    }

    /**
     * Is static so that other code can turn a level code into its LEVEL_AGENT dictionary name
     * without building an export row.
     */
    public static String levelStr(Integer level) {
        return DictUtils.getName(CodeConstants.LEVEL_AGENT, level);
    }
}
