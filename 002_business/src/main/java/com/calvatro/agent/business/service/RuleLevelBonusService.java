package com.calvatro.agent.business.service;

import com.calvatro.agent.model.po.RuleLevelBonusPO;
import com.calvatro.agent.model.vo.RuleLevelBonusVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * 活动规则配置-等级达标礼金 提供 单个以及批量基本增、删(标记删除)、改、查
 */
public interface RuleLevelBonusService extends IBaseService<Long, RuleLevelBonusPO, IEntity, RuleLevelBonusVO, PageQueryArgs, QueryArgs> {

}
