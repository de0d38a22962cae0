/* Stand-in for the remote-service SDK's agent service interface (not served): implemented by this program. */
package ody.soa.agent;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.agent.response.AgentGetAgentByUserIdResponse;

/**
 * 分销员服务（本程序提供）
 */
public interface AgentRemoteService {

    /**
     * 按用户 id 查分销员；不存在时 data 为 null
     */
    OutputDTO<AgentGetAgentByUserIdResponse> getAgentByUserId(InputDTO<Long> input);
}
