/*
 * Extends the item-count query arguments with creation-time bounds held as strings, a device code
 * and a cashier. The mpIds accessors forward to the inherited storeMpIds, so both names carry one
 * list.
 */
package com.calvatro.agent.business.soa.model.oms;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class OrderCountQueryDTO extends SoItemCountDTO {
	/**
	 * Both bounds are kept as raw strings; this class does no parsing or range check on them.
	 */
	@ApiModelProperty(value = "订单创建时间起点")
	private String createTimeFromStr;
	@ApiModelProperty(value = "订单创建时间终点")
	private String createTimeToStr;
	@ApiModelProperty(value = "订单设备号")
	private String equipCode;
	@ApiModelProperty(value = "收银员")
	private String cashier;
	
	@ApiModelProperty(value = "店铺商品id列表 仅商品统计方式时有效")
	private List<Long> mpIds;

	public String getCreateTimeFromStr() {
		return createTimeFromStr;
	}

	public void setCreateTimeFromStr(String createTimeFromStr) {
		this.createTimeFromStr = createTimeFromStr;
	}

	public String getCreateTimeToStr() {
		return createTimeToStr;
	}

	public void setCreateTimeToStr(String createTimeToStr) {
		this.createTimeToStr = createTimeToStr;
	}
	
	/**
	 * Delegates to the parent, so after setMpIds(ids) both getMpIds() and getStoreMpIds() return
	 * ids.
	 */
	public List<Long> getMpIds() {
		return getStoreMpIds();
	}

	public void setMpIds(List<Long> mpIds) {
		this.setStoreMpIds(mpIds);
	}

	public String getEquipCode() {
		return equipCode;
	}

	public void setEquipCode(String equipCode) {
		this.equipCode = equipCode;
	}

	public String getCashier() {
		return cashier;
	}

	public void setCashier(String cashier) {
		this.cashier = cashier;
	}
}
