/*
 * Message template codes for agent events, each pairing a code with a description. Only the code
 * has a getter, and each code equals its constant's name.
 */
package com.calvatro.agent.constants;

/**
 * @FileName: 发送消息模板枚举
 **/
public enum TemplateCodeEnum {
    AGENT_NEW_ONE("AGENT_NEW_ONE","成为分销员"),
    AGENT_NEW_CUSTOMER("AGENT_NEW_CUSTOMER","获得客户"),
    AGENT_FROZEN_INCOME("AGENT_FROZEN_INCOME","生成冻结佣金"),
    AGENT_NEW_INCOME("AGENT_NEW_INCOME","佣金入账");

    private String code;

    private String content;

    private TemplateCodeEnum(String code,String content) {
        this.code = code;
        this.content = content;
    }

    public String getCode() {
        return code;
    }
}
