package com.calvatro.agent.constants;

/**
 * @FileName: so接入参数
 **/
public interface SoConstants {

    //返佣主单编码, 0 代表主单
    String PARENT_ORDER_CODE_PLAIN = "0";

    //订单状态-已完成
    Integer ORDER_STATUS_COMPLETED = 1999;

    //订单状态-已取消
    Integer ORDER_STATUS_CANCELED = 9000;

    //支付订单状态
    Integer ORDER_PAYMENT_STATUS_PAYED = 3;

    //退货完成
    Integer RETURN_STATUS_COMPLETE = 4099;

    //退货类型-售后退换货
    Integer ORDER_SOURCE_RETURN_EXCHANGE = 16 ;

    //售后类型-售后中的退货
    Integer RETURN_TYPE_RE = 4 ;

    //佣金返佣类型
    Integer REBATE_USER_TYPE_AGENT = 1;
    /**
     * The guide type is 3, not 2. No user type 2 is defined here.
     */
    Integer REBATE_USER_TYPE_GUIDE = 3;

    /**
     * 返佣类型 订单：0； 订单:1 ; 退单 :2 ;'晋级奖励 :3;佣金提现：4 ;佣金转余额：5
     */
    Integer REBATE_TYPE_PROMOTION_CODE = 1;

    //订单编码 非主单
    public static final String PARENT_ORDER_CODE_NONE = "0";
}
