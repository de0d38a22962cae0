/*
 * Builds and reads a per-user record of a paid amount and level flags, using the user's id as the
 * record id. Each factory fills one side: the amount overload sets totalAmounts, and the level
 * overloads write conditionProducts as a JSON object of "Ln":true pairs. containsLevel parses that
 * text with fastjson and looks up the same "Ln" key, so the key format must match in both places.
 */
package com.calvatro.agent.model.dto;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ImmutableList;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.apache.commons.lang.StringUtils;

@ApiModel("指定商品记录/消费金额统计表DTO")
public class AgentSpecifiedProductDTO implements IEntity, IBaseId<Long> {
	@ApiModelProperty()
	private Long id;

	/**
	 * 完成订单实付总金额
	 */
	@NotNull
	@ApiModelProperty(value = "完成订单实付总金额", notes = "最大长度：16")
	private BigDecimal totalAmounts;

	/**
	 * JSON支付订单商品对应升级条件如{'L1':true,'L3':true}
	 */
	@Size(min=0, max=1073741824)
	@ApiModelProperty(value = "JSON支付订单商品对应升级条件如{'L1':true,'L3':true}", notes = "最大长度：1073741824")
	private String conditionProducts;

	/**
	 * userId must be non-null or requireNonNull throws. amounts may be null, and conditionProducts
	 * stays null, so containsLevel returns false on this record.
	 */
	public static AgentSpecifiedProductDTO of(Long userId, BigDecimal amounts) {
		Objects.requireNonNull(userId);
		final AgentSpecifiedProductDTO dto = new AgentSpecifiedProductDTO();
		dto.setId(userId);
		dto.setTotalAmounts(amounts);
		return dto;
	}

	/**
	 * Wraps one level in a single-element list, so level 2 yields {"L2":true}.
	 */
	public static AgentSpecifiedProductDTO of(Long userId, Integer level) {
		Objects.requireNonNull(userId);
		Objects.requireNonNull(level);
		return of(userId, ImmutableList.of(level));
	}

	public static AgentSpecifiedProductDTO of(Long userId, List<Integer> levels) {
		Objects.requireNonNull(userId);
		Objects.requireNonNull(levels);
		final AgentSpecifiedProductDTO dto = new AgentSpecifiedProductDTO();
		dto.setId(userId);
		// Levels [1, 3] give {"L1":true,"L3":true}, and an empty list gives {}. A null element
		// formats as the key Lnull. totalAmounts stays null.
		final String ps =  levels
				.stream()
				.map(l -> String.format("\"L%d\":true",l))
				.collect(Collectors.joining(",", "{", "}"));
		dto.setConditionProducts(ps);
		return dto;
	}

	/**
	 * Returns false when the text is null or blank. Otherwise it parses the text and returns true
	 * only for a Boolean true value: for {"L1":true}, level 1 gives true, level 2 gives false, and
	 * a string "true" gives false. Malformed JSON makes fastjson throw.
	 */
	public boolean containsLevel(int level){
		return  StringUtils.isNotBlank(conditionProducts)
				&& Boolean.TRUE.equals(JSON.parseObject(conditionProducts).get(String.format("L%d",level)));
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getId() {
		return this.id;
	}

	public void setTotalAmounts(BigDecimal totalAmounts) {
		this.totalAmounts = totalAmounts;
	}

	public BigDecimal getTotalAmounts() {
		return this.totalAmounts;
	}

	public void setConditionProducts(String conditionProducts) {
		this.conditionProducts = conditionProducts;
	}

	public String getConditionProducts() {
		return this.conditionProducts;
	}
}
