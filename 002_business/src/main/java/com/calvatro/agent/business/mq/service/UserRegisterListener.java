/*
 * Binds implementers to the ouser_register topic with UserRegisterDTO as payload type, leaving
 * only tryHandel to beans.
 */
package com.calvatro.agent.business.mq.service;

import com.calvatro.agent.business.mq.model.UserRegisterDTO;

/**
 * 用途简述<br>
 * 用户注册 MQ 监听
 */
public interface UserRegisterListener extends OmqConsumer<UserRegisterDTO> {

    @Override
    default String topic() {
        return "ouser_register";
    }

    @Override
    default Class<UserRegisterDTO> messageObjectType() {
        return UserRegisterDTO.class;
    }
}
