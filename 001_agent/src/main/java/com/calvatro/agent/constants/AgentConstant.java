/*
 * Integer codes for the distribution module: agent and customer levels, recommendation flags,
 * agent types, invite types, application eligibility, commission order states, commission
 * calculation modes, audit states and commission record types. Fields declared in an interface are
 * implicitly public static final, so any class can read them as shared constants. Because they are
 * boxed Integer values, comparisons should use equals.
 */
package com.calvatro.agent.constants;

/**
 * @FileName: 分销商参数
 **/
public interface AgentConstant {

    /**
     * 分销商等级
     */
    public static final Integer AGENT_LEVEL_1 =1;    //一级分销商

    public static final Integer AGENT_CUSTOMER_LEVEL_1 =1;    //一级用户

    public static final Integer AGENT_CUSTOMER_LEVEL_2 =2;    //二级用户

    public static final Integer AGENT_SORT_0 =0;   //未推荐

    public static final Integer AGENT_SORT_1 =1;   //推荐

    /**
     * 分销类型：0：线上分销
     */
    public static final Integer AGENT_TYPE_0=0;

    public static final Integer AGENT_TYPE_8=8;
    /**
     * 分销类型：1：分销 0：线上分销
     */
    public static final Integer AGENT_TYPE_BACKEND=1;
    /*** 获取不同分销类型中后台新增的对应分销类型 ***/
    static Integer switchAgentTypeToBackend(Integer agentType) {
        // Ignores its argument and returns AGENT_TYPE_BACKEND (1) for every input, null included;
        // for example AGENT_TYPE_0 and AGENT_TYPE_8 both map to 1.
        return AgentConstant.AGENT_TYPE_BACKEND;
    }

    //邀请类型 0：成单邀请，1：注册邀请
    public static final Integer INVITE_TYPE_ORDER = 0;
    public static final Integer INVITE_TYPE_REGISTER = 1;

    /**
     * 能否申请成为分销商标识：0.审核中 1.审核未通过 2.审核通过 3.不够资格 4.未申请
     */
    public static final Integer CAN_APPLY_IN_AUDIT = 0;
    public static final Integer CAN_APPLY_NOT_PASSED = 1;
    public static final Integer CAN_APPLY_PASSED = 2;
    public static final Integer CAN_APPLY_NOT_QUALIFY = 3;
    public static final Integer CAN_APPLY_NOT_APPLY = 4;

    /**
     * 佣金订单状态（包括有效和无效单）：1.冻结  2.退单 3.使用
     */
    public static final Integer COMMISSION_ORDER_STATUS_FREEZE = 1;
    public static final Integer COMMISSION_ORDER_STATUS_RETURN = 2;
    public static final Integer COMMISSION_ORDER_STATUS_USABLE = 3;

    /**
     * 佣金计算方式
     */
    public static final Integer COMMISSION_CALC_BY_VALUE = 0;
    public static final Integer COMMISSION_CALC_BY_NUMBER = 1;

    /**
     * 分销商申请审核状态：0.审核中  1.审核未通过 2.审核通过
     */
    public static final Integer AGENT_AUDIT_STATUS_WAIT = 0;
    /**
     * Values 0 to 2 match CAN_APPLY_IN_AUDIT, CAN_APPLY_NOT_PASSED and CAN_APPLY_PASSED one for
     * one, while 3 and 4 exist only as apply flags.
     */
    public static final Integer AGENT_AUDIT_STATUS_REJECT = 1;
    public static final Integer AGENT_AUDIT_STATUS_PASSED = 2;

    /**
     * 佣金记录类型 1 佣金 2 奖励 3 提现
     */
    public static final Integer COM_TYPE_1 = 1;
    public static final Integer COM_TYPE_2 = 2;
    public static final Integer COM_TYPE_3 = 3;



}
