package com.calvatro.agent.business.service;

import com.calvatro.agent.model.po.AgentApplyPO;
import com.calvatro.agent.model.vo.AgentApplyVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * 代理申请表 提供 单个以及批量基本增、删(标记删除)、改、查
 */
public interface AgentApplyService extends IBaseService<Long, AgentApplyPO, IEntity, AgentApplyVO, PageQueryArgs, QueryArgs> {

}
