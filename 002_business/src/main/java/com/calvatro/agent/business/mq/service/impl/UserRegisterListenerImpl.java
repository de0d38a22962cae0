/*
 * Handles a user-registration message. When the message names an inviting user, it looks up that
 * user's agent record and binds the new user to that agent's code. After that, whatever the
 * inviter check found, it runs the agent trigger step for the new user.
 */
package com.calvatro.agent.business.mq.service.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.agent.business.algo.service.CommissionCalcService;
import com.calvatro.agent.business.mq.model.UserRegisterDTO;
import com.calvatro.agent.business.mq.service.UserRegisterListener;
import com.calvatro.agent.business.service.AgentService;
import com.calvatro.agent.constants.AgentConstant;
import com.calvatro.agent.model.po.AgentPO;
import com.calvatro.project.support.base.db.Q;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class UserRegisterListenerImpl implements UserRegisterListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(UserRegisterListenerImpl.class);

    @Resource
    private AgentService agentService;
    @Resource
    private CommissionCalcService commissionCalcService;

    @Override
    public void tryHandel(UserRegisterDTO messageObject) {

        //存在邀请人
        if (messageObject.getAgentUserId() != null) {
            // Only the code column is selected, matched on the inviter's user id. The null check
            // below covers the case where no row comes back.
            AgentPO mama = agentService.getPO(new Q("code").eq("userId", messageObject.getAgentUserId()));
            //邀请人是分销员才绑定
            if (mama != null && StringUtils.isNotBlank(mama.getCode())) {
                // The message id is passed as the user being bound, and the register invite type
                // records how the binding arose.
                agentService.updateBindAgentWithTx(messageObject.getId(), mama.getCode(), AgentConstant.INVITE_TYPE_REGISTER);
            } else {
                // An inviter with no agent row or a blank code is logged with the whole message as
                // JSON. Registration carries on without a binding.
                LOGGER.error(String.format("用户注册的邀请人不是分销员: %s", JSON.toJSONString(messageObject)));
            }
        }
        // Runs for every registration, invited or not. It passes null product ids and amount
        // because a registration carries no purchase.
        agentService.updateTriggerAgentWithTx(messageObject.getId(), null, null);
    }
}
