/*
 * String keys for agent level, expiry date type and commission type, plus int codes for
 * referral-code send status and rebate model.
 */
package com.calvatro.agent.constants;

public interface CodeConstants {

	/**
	 * 分销商等级
	 */
	String LEVEL_AGENT = "LEVEL_AGENT";
	/**
	 * 有效期类型
	 */
	String EXPIRY_DATE_TYPE = "expiry_date_type";

	/**
	 * 佣金比例类型
	 */
	String COMMISSION_TYPE = "COMMISSION_TYPE";

    /**
     * 推荐码发送状态：1成功发送 2发送失败
     */
    int REFERRAL_CODE_SEND_STATUS_SUCESS = 1;
    int REFERRAL_CODE_SEND_STATUS_FAIL = 2;

    /**
     * 返佣模式:1 比例 2 定值
     */
    int REBATE_MODEL_PERCENTAGE = 1;
    int REBATE_MODEL_FIXED_VALUE = 2;

    /** 订单返佣流程 */
    int PROCESS_TYPE_COMMISSION_REBATE = 48;

}
