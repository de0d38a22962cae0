/*
 * Serves a remote lookup of an agent by user id: the id in the request goes to AgentService, and a
 * found agent is copied into the response type.
 */
package com.calvatro.agent.business.soa.service;

import com.calvatro.agent.business.service.AgentService;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.model.vo.AgentVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.Optional;

import javax.annotation.Resource;

import ody.soa.agent.AgentRemoteService;
import ody.soa.agent.response.AgentGetAgentByUserIdResponse;

import org.springframework.stereotype.Service;

/**
 * 分销员soa服务
 *
 */
@SoaServiceRegister(interfaceClass = AgentRemoteService.class)
@Service("AgentRemoteService")
public class AgentRemoteServiceImpl implements AgentRemoteService {

    @Resource
    private AgentService agentService;

    @Override
    public OutputDTO<AgentGetAgentByUserIdResponse> getAgentByUserId(InputDTO<Long> input) {
        OutputDTO<AgentGetAgentByUserIdResponse> result = new OutputDTO<>();
        Optional<AgentVO> vo = agentService.getByUserId(input.getData());
        // When no agent exists, data stays unset, so the caller gets the success code with null
        // data instead of an error.
        if (vo.isPresent()) {
            result.setData(new AgentGetAgentByUserIdResponse().copyFrom(vo.get()));
        }
        result.setCode(SysConstant.SUCCESS_CODE);
        return result;
    }
}
