/*
 * Holds shared constants: integer modes 0 to 3 that pick an order-count aggregation, referenced by
 * the agg labels on the count DTOs, plus two string error codes.
 */
package com.calvatro.agent.business.soa.facade;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SOAs {
	
static final Logger LOGGER = LoggerFactory.getLogger(SOAs.class);

/**
 * 不分组
 */
public static final Integer SO_COUNT_ORDER_SIMPLE = 0;
/**
 * 按用户分组
 */
public static final Integer SO_COUNT_ORDER_BY_USER = 1;
/**
 * 按店铺商品分组
 */
public static final Integer SO_COUNT_ORDER_BY_MP = 2;
/**
 * 店铺商品总额合计
 */
public static final Integer SO_COUNT_ORDER_SUM_MP = 3;
	
	
	public static final String USER_ACCOUNT_NOT_EXIST = "010115";

	public static final String USER_ACCOUNT_DONE = "010123";

}
