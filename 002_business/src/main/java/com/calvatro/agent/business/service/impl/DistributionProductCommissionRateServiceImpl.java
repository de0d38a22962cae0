/*
 * Reads, saves and soft-deletes the two-level sale commission rates stored per marketing product,
 * all through the mapper's query and JDBC batch calls. Reads filter by a list of product ids.
 * Saves split incoming rows into inserts and updates by whether they carry an id. Deletes set
 * isDeleted on every row matching the given product ids instead of removing rows.
 */
package com.calvatro.agent.business.service.impl;

import com.google.common.collect.Lists;
import com.calvatro.agent.business.service.DistributionProductCommissionRateService;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.mapper.DistributionProductCommissionRateMapper;
import com.calvatro.agent.model.dto.DistributionProductCommissionRateDTO;
import com.calvatro.agent.model.dto.DistributionProductDTO;
import com.calvatro.agent.model.po.DistributionProductCommissionRatePO;
import com.calvatro.agent.model.vo.DistributionProductCommissionRateVO;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.util.BeanUtils;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * @Description 营销商品二级分销佣金比例配置表 服务实现类
 */
@Service
public class  DistributionProductCommissionRateServiceImpl extends OdyEntityService<DistributionProductCommissionRatePO, DistributionProductCommissionRateVO, PageQueryArgs, QueryArgs, DistributionProductCommissionRateMapper> implements DistributionProductCommissionRateService {

    @Resource
    private DistributionProductCommissionRateMapper mapper;

    @Override
    protected DistributionProductCommissionRateMapper getMapper() {
        return mapper;
    }

    /**
     * 根据mpId集合获取佣金配置
     * */
    @Override
    public List<DistributionProductCommissionRateVO> listDistributionProductCommissionRateList(DistributionProductCommissionRateDTO dto) {
        // Stays empty, and no query runs, when the product id list is null or empty.
        List<DistributionProductCommissionRateVO> distributionProductCommissionRateVOList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(dto.getMpIdList())){
            EQ query = new EQ(DistributionProductCommissionRateVO.class);
            // Only these columns are filled on the returned rows, and rows come back sorted by
            // level ascending.
            query.selects("id","mpId","level","levelName","primarySaleCom","secondarySaleCom")
                    .in("mpId", dto.getMpIdList()).asc("level").asc("level");
            distributionProductCommissionRateVOList = mapper.listForEntity(query);
        }
        return distributionProductCommissionRateVOList;
    }

    @Override
    public void batchUpdateDistributionProductCommissionRateWithTx(DistributionProductDTO distributionProductDTO) {
        List<DistributionProductCommissionRatePO> addList = Lists.newArrayList();
        List<DistributionProductCommissionRatePO> updateList = Lists.newArrayList();
        // A null or empty list means nothing is written and neither batch call is made.
        if (CollectionUtils.isNotEmpty(distributionProductDTO.getList())){
            for (DistributionProductCommissionRateVO dpcrVO:distributionProductDTO.getList()){
                DistributionProductCommissionRatePO distributionProductCommissionRatePO = new DistributionProductCommissionRatePO();
                // Each incoming row is copied into a new persistence object, so the caller's
                // objects are not passed to the mapper.
                BeanUtils.copyProperties(dpcrVO,distributionProductCommissionRatePO);
                // The id decides the path: a row with an id is treated as existing and updated,
                // one without is inserted as new.
                if (dpcrVO.getId()!=null){
                    updateList.add(distributionProductCommissionRatePO);
                }else {
                    addList.add(distributionProductCommissionRatePO);
                }
            }
        }
        if (CollectionUtils.isNotEmpty(addList)){
            mapper.batchAddByJdbc(new BatchInsertParam(addList));
        }
        if (CollectionUtils.isNotEmpty(updateList)){
            // Updates match on id and write only the two commission fields; any other copied field
            // on an existing row is left unchanged in the table.
            mapper.batchUpdateByJdbc(new BatchUpdateParam(updateList).withUpdateFields("primarySaleCom", "secondarySaleCom").eqField("id"));
        }
    }

    //根据mpIdList批量逻辑删除配置表
    @Override
    public void batchDeleteDistributionProductCommissionRateWithTx(DistributionProductDTO distributionProductDTO) {
        if (CollectionUtils.isNotEmpty(distributionProductDTO.getMpIdList())){
            // Only ids are loaded, which is all the update below needs to match rows.
            List<DistributionProductCommissionRatePO> deleteList =  mapper.listForEntity(new EQ(DistributionProductCommissionRatePO.class).selects("id")
                    .in("mpId",distributionProductDTO.getMpIdList())) ;
            if (CollectionUtils.isNotEmpty(deleteList)){
                for(DistributionProductCommissionRatePO dpcrPO : deleteList){
                    dpcrPO.setIsDeleted(SysConstant.DELETED);
                }
                // Deletion is logical: each matched row keeps its data and only its isDeleted
                // column is set.
                mapper.batchUpdateByJdbc(new BatchUpdateParam(deleteList).withUpdateFields("isDeleted").eqField("id"));
            }
        }
    }
}
