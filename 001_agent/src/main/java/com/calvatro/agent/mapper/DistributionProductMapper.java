/*
 * Queries distribution products through one filter DTO. Because the list and count queries take
 * the same DTO, a page and its total can come from one set of filters.
 */
package com.calvatro.agent.mapper;

import com.calvatro.agent.model.dto.DistributionProductDTO;
import com.calvatro.agent.model.po.DistributionProductPO;
import com.calvatro.agent.model.vo.DistributionProductVO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

import java.util.List;

/**
 * <p>
 * 代销产品基本信息 Mapper 接口
 * </p>
 *
 */
public interface DistributionProductMapper extends BaseJdbcMapper<DistributionProductPO, Long> {

    List<DistributionProductVO> checkDistributionProduct(DistributionProductDTO distributionProductDTO);

    List<DistributionProductVO> listDistributionProductByParams(DistributionProductDTO distributionProductDTO);

    int countDistributionProductByParams(DistributionProductDTO distributionProductDTO);
}
