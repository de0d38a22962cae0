/*
 * Sends user notifications by filling a template's placeholder map and passing it, with a template
 * code, to the remote SMS send call. The four inner-site messages differ only in template and
 * placeholders. They pass no mobile number and ignore the send result.
 */
package com.calvatro.agent.business.soa.rpc.impl;

import com.calvatro.agent.business.soa.model.social.SendSmsDTO;
import com.calvatro.agent.business.soa.rpc.SocialRpcService;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.constants.TemplateCodeEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ody.soa.SoaSdk;
import ody.soa.social.request.SmsSendSmsRequest;

import org.springframework.stereotype.Service;

@Service
public class SocialRpcServiceImpl implements SocialRpcService {

    @Override
    public void sendInnerSiteNewOneMessage(Long userId) {
        Map<String, String> vars = new HashMap<>();
        // The send time, formatted with the shared seconds pattern in the server's default time
        // zone.
        vars.put("{注册时间}", new SimpleDateFormat(SysConstant.SECOND_FORMAT).format(new Date()));
        this.sendSms(userId, null, TemplateCodeEnum.AGENT_NEW_ONE.getCode(), vars);
    }

    @Override
    public void sendInnerSiteNewBindingMessage(Long userId, String userName, int type) {
        Map<String, String> vars = new HashMap<>();
        vars.put("{用户名}", userName);
        // A type of 1 reads as registration; any other value, such as 0 or 2, reads as placing an
        // order.
        vars.put("{方式}", type == 1 ? "注册" : "下单");
        this.sendSms(userId, null, TemplateCodeEnum.AGENT_NEW_CUSTOMER.getCode(), vars);
    }

    @Override
    public void sendInnerSiteNewFronzenMessage(Long userId, BigDecimal amount) {
        Map<String, String> vars = new HashMap<>();
        // Rounds down to two decimals toward negative infinity: 12.349 becomes 12.34 and -1.005
        // becomes -1.01. A null amount throws before anything is sent.
        vars.put("{数额}", amount.setScale(2, RoundingMode.FLOOR).toString());
        this.sendSms(userId, null, TemplateCodeEnum.AGENT_FROZEN_INCOME.getCode(), vars);
    }

    @Override
    public void sendInnerSiteNewIncomeMessage(Long userId, BigDecimal amount) {
        Map<String, String> vars = new HashMap<>();
        vars.put("{数额}", amount.setScale(2, RoundingMode.FLOOR).toString());
        this.sendSms(userId, null, TemplateCodeEnum.AGENT_NEW_INCOME.getCode(), vars);
    }


    @Override
    public Boolean sendSms(Long userId, String mobile, String nodeCode, Map<String, String> param) {
        SendSmsDTO dto = new SendSmsDTO();
        dto.setMobile(mobile);
        dto.setNodeCode(nodeCode);
        dto.setParam(param);
        dto.setUserId(userId);
        // Builds a new request from the DTO on each call and returns the remote call's result as
        // is.
        return SoaSdk.invoke(new SmsSendSmsRequest().copyFrom(dto));
    }
}
