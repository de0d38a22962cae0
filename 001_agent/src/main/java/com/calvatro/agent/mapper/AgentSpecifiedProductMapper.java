/*
 * Mapper for agent specified products. It reads DTOs for one user or a batch of users and applies
 * updates from a DTO.
 */
package com.calvatro.agent.mapper;

import com.calvatro.agent.model.dto.AgentSpecifiedProductDTO;
import com.calvatro.agent.model.po.AgentSpecifiedProductPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 分销商指定产品表 Mapper 接口
 * </p>
 */
public interface AgentSpecifiedProductMapper extends BaseJdbcMapper<AgentSpecifiedProductPO, Long> {

    AgentSpecifiedProductDTO getByUserId(
            @Param("userId") Long userId);

    List<AgentSpecifiedProductDTO> listByUserIds(
            @Param("userIds") List<Long> userIds);

    /**
     * The DTO is the single unannotated parameter, so the statement reads its properties directly
     * by name.
     */
    void addTotalAmounts(
            AgentSpecifiedProductDTO agentSpecifiedProductDTO);

    void addProductLevel(
            AgentSpecifiedProductDTO agentSpecifiedProductDTO);

}
