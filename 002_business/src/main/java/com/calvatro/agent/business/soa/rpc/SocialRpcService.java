/*
 * Declares notifications to a user: inner-site messages about new subordinate agents, newly bound
 * customers, and new frozen or withdrawable amounts, plus a general templated SMS send.
 */
package com.calvatro.agent.business.soa.rpc;

import java.math.BigDecimal;
import java.util.Map;

public interface SocialRpcService {

    //站内信-有新的下级代理商
    void sendInnerSiteNewOneMessage(Long userId);
    //站内信-有新的代理客户
    void sendInnerSiteNewBindingMessage(Long userId, String phone, int customerType);
    //账户中有新的冻结金额
    void sendInnerSiteNewFronzenMessage(Long userId, BigDecimal amount);
    //账户中有新的可提现金额
    void sendInnerSiteNewIncomeMessage(Long userId, BigDecimal amount);

    Boolean sendSms(Long userId, String mobile, String nodeCode, Map<String, String> param);
}
