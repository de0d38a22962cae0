/*
 * Holds the totals of an order-count query. Every total starts at zero, so any total the chosen
 * mode does not fill reads 0 rather than null. The agg labels name which SOAs SO_COUNT_ORDER modes
 * fill each field. detailList has no default and stays null unless set; it carries per-user or
 * per-product rows.
 */
package com.calvatro.agent.business.soa.model.oms;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单个数、商品个数、以及各自的总金额
 */
public class OrderCountResponseDTO {
	/**
	 * {@link SOAs#SO_COUNT_ORDER_SIMPLE},
	 * {@link SOAs#SO_COUNT_ORDER_BY_MP}
	 */
	@ApiModelProperty("订单数量 agg=[0/2]")
	private Long countNum = 0L;
	/**
	 * Amounts start at BigDecimal.ZERO, whose scale is 0, so an untouched total prints as 0, not
	 * 0.00.
	 */
	@ApiModelProperty("不含运费的订单总金额合计 agg=[0/1/2]")
	private BigDecimal sumOrderAmount = BigDecimal.ZERO;
	@ApiModelProperty("运费总金额合计 agg=[0/1/2]")
	private BigDecimal sumDeliveryFee = BigDecimal.ZERO;
	/**
	 * {@link SOAs#SO_COUNT_ORDER_BY_MP},
	 * {@link SOAs#SO_COUNT_ORDER_SUM_MP}
	 */
	@ApiModelProperty("商品件数 agg=[2/3]")
	private Long sumItemNum = 0L;
	@ApiModelProperty("商品金额合计 agg=[2/3]")
	private BigDecimal sumItemAmount = BigDecimal.ZERO;
	
	
	@ApiModelProperty("用户或商品维度的统计 agg=[1/2]")
	private List<OrderCountDetailDTO> detailList;

	
	public Long getCountNum() {
		return countNum;
	}
	/**
	 * Setters accept null, which replaces the zero default and is returned as null by the getter.
	 */
	public void setCountNum(Long countNum) {
		this.countNum = countNum;
	}
	public BigDecimal getSumOrderAmount() {
		return sumOrderAmount;
	}
	public void setSumOrderAmount(BigDecimal sumOrderAmount) {
		this.sumOrderAmount = sumOrderAmount;
	}
	public BigDecimal getSumDeliveryFee() {
		return sumDeliveryFee;
	}
	public void setSumDeliveryFee(BigDecimal sumDeliveryFee) {
		this.sumDeliveryFee = sumDeliveryFee;
	}
	public Long getSumItemNum() {
		return sumItemNum;
	}
	public void setSumItemNum(Long sumItemNum) {
		this.sumItemNum = sumItemNum;
	}
	public BigDecimal getSumItemAmount() {
		return sumItemAmount;
	}
	public void setSumItemAmount(BigDecimal sumItemAmount) {
		this.sumItemAmount = sumItemAmount;
	}
	public List<OrderCountDetailDTO> getDetailList() {
		return detailList;
	}
	public void setDetailList(List<OrderCountDetailDTO> detailList) {
		this.detailList = detailList;
	}
}
