/*
 * Declares guide-account store configuration on the generic base service. It adds two bulk writes
 * that both take a list of GuideStoreConfigVO: one to update and one to import.
 */
package com.calvatro.agent.business.service;

import com.calvatro.agent.model.po.GuideStoreConfigPO;
import com.calvatro.agent.model.vo.GuideStoreConfigVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * 导购账号配置 提供 单个以及批量基本增、删(标记删除)、改、查
 */
public interface GuideStoreConfigService extends IBaseService<Long, GuideStoreConfigPO, IEntity, GuideStoreConfigVO, PageQueryArgs, QueryArgs> {

    void updateGuideWithTx(List<GuideStoreConfigVO> voList);

    void importGuideWithTx(List<GuideStoreConfigVO> voList);

}
