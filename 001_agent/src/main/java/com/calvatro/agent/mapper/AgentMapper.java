/*
 * MyBatis mapper for agents. On top of the inherited base operations it adds per-user counts
 * scoped to a company, counter updates and a read that locks the row.
 */
package com.calvatro.agent.mapper;

import com.calvatro.agent.model.po.AgentPO;
import com.calvatro.agent.model.vo.AgentCountVO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 商家表 Mapper 接口
 * </p>
 *
 */
public interface AgentMapper extends BaseJdbcMapper<AgentPO, Long> {

    /**
     * Each count query takes a batch of user ids and a company id, so counts for many agents come
     * back in one list of AgentCountVO.
     */
    List<AgentCountVO> countInvite(
            @Param("userIds") List<Long> userIds,
            @Param("companyId") Long companyId);

    List<AgentCountVO> countCustomer(
            @Param("userIds") List<Long> userIds,
            @Param("companyId") Long companyId);

    List<AgentCountVO> countSecondaryCustomer(
            @Param("userIds") List<Long> userIds,
            @Param("companyId") Long companyId);

    /**
     * Takes a list of ids, so one statement updates the invite count of every listed agent.
     */
    void incrTotalInviteCount(
            @Param("userIds") List<Long> userIds);

    void incrSumCommissionAmount(
            @Param("userId") Long userId,
            @Param("amount") BigDecimal amount);

    /**
     * Only a user id is passed, so the new paid sum is computed inside the statement rather than
     * supplied by the caller.
     */
    void syncSumPaidAmount(
            @Param("userId") Long userId);

    /**
     * 按 id 读分销员并锁定该行至本事务结束
     */
    AgentPO getForUpdate(
            @Param("id") Long id);

}
