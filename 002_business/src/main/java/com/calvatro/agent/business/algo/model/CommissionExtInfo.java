/*
 * Carries the extra data stored with a commission calculation: the per-item commission lines and a
 * small key/value description for the flow record. The factories build it for order, return,
 * invite and upgrade events. parse rebuilds it from stored JSON text, which may be either a full
 * object or a bare array of items.
 */
package com.calvatro.agent.business.algo.model;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 * com.calvatro.agent.business.algo.model.CommissionExtInfo
 * <p>
 *   佣金计算组件的扩展信息
 * </pre>
 */

public class CommissionExtInfo {

    /**
     * 订单商品行的佣金信息
     */
    private List<CommissionItem> items;
    /**
     * 计算流水附加信息
     */
    private Map<String, ? extends Object> processDesc;

    public static CommissionExtInfo ofOrder(String orderCode, List<CommissionItem> items) {
        final CommissionExtInfo ret = new CommissionExtInfo();
        ret.setItems(items);
        if (orderCode != null) {
            // The description is an immutable single-entry map, and it stays null when no order
            // code is given; ofReturn and ofInvite follow the same pattern with their own key.
            ret.setProcessDesc(ImmutableMap.of("orderCode", orderCode));
        }
        return ret;
    }

    public static CommissionExtInfo ofReturn(String returnCode, List<CommissionItem> items) {
        final CommissionExtInfo ret = new CommissionExtInfo();
        ret.setItems(items);
        if (returnCode != null) {
            ret.setProcessDesc(ImmutableMap.of("returnCode", returnCode));
        }
        return ret;
    }

    public static CommissionExtInfo ofInvite(String userMobile) {
        final CommissionExtInfo ret = new CommissionExtInfo();
        if (userMobile != null) {
            ret.setProcessDesc(ImmutableMap.of("invitedUserMobile", userMobile));
        }
        return ret;
    }

    public static CommissionExtInfo ofUpgrade(String userMobile, String levelName) {
        final CommissionExtInfo ret = new CommissionExtInfo();
        // Unlike the other factories, ofUpgrade always sets a map, which is empty when both
        // arguments are null, and the map is a mutable HashMap.
        final Map<String, Object> pd = new HashMap<>();
        if (userMobile != null) {
            pd.put("upgradeUserMobile", userMobile);
        }
        if (levelName != null) {
            pd.put("upgradeLevelName", levelName);
        }
        ret.setProcessDesc(pd);
        return ret;
    }

    public static CommissionExtInfo parse(String json) {
        // With a single argument this is a not-blank test; null, empty or whitespace-only text
        // falls through to an empty instance whose items and description are both null.
        if (StringUtils.isNoneBlank(json)) {
            // Text wrapped in braces is read as the whole object; anything else is read as a JSON
            // array of CommissionItem, giving an instance with items set and a null description.
            if (json.startsWith("{") && json.endsWith("}")) {
                return JSON.parseObject(json, CommissionExtInfo.class);
            } else {
                final CommissionExtInfo ret = new CommissionExtInfo();
                ret.setItems(JSON.parseArray(json, CommissionItem.class));
                return ret;
            }
        }
        return new CommissionExtInfo();
    }

    public List<CommissionItem> getItems() {
        return items;
    }

    public void setItems(List<CommissionItem> items) {
        this.items = items;
    }

    public Map<String, ? extends Object> getProcessDesc() {
        return processDesc;
    }

    public void setProcessDesc(Map<String, ? extends Object> processDesc) {
        this.processDesc = processDesc;
    }
}
