/*
 * Supplies paged rows for the "agentExport" asynchronous export. Each page is read with the task's
 * select SQL and arguments, then enriched with per-agent customer and invite counts fetched in one
 * batch. Each row also gets display labels for agent level and enabled state, then is wrapped as
 * an export item. The injected storage and export-aware collaborators are handed to the
 * DataTaskExportHandler base through the overridden getters.
 */
package com.calvatro.agent.business.expt;

import com.github.pagehelper.PageHelper;
import com.calvatro.agent.business.service.AgentService;
import com.calvatro.agent.constants.CodeConstants;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.mapper.AgentMapper;
import com.calvatro.agent.model.vo.AgentCountVO;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

@Component
public class AgentExportHandler extends DataTaskExportHandler<DataExportItem> {

    @Resource
    private IDataStorage dataStorage;
    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Resource
    private AgentMapper agentMapper;
    @Resource
    private AgentService service;

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        //解析参数
        Map args = (Map) param.getParameters().get("args");
        // Paging has to be set right before the query, because PageHelper applies it to the next
        // MyBatis query on this thread. Passing false skips the count query, so only one page is
        // fetched; for example, start 200 with limit 100 returns rows 201 to 300.
        PageHelper.offsetPage(start, limit, false);
        List<DataExportItem> returnList = new ArrayList<>();
        List<Map<String, Object>> list = agentMapper.listMapBySql(param.getSelectSql(), args);
        // An empty page returns early, so the count service is never called with an empty id list.
        if(CollectionUtils.isEmpty(list)){
            return returnList;
        }
        List<Long> ids = list.stream().map(x -> (Long)x.get("userId")).collect(Collectors.toList());
        // One batch call covers every agent on the page instead of one call per row; rows are
        // expected to carry a Long userId.
        Collection<AgentCountVO> counts = service.countCustomerAndInvite(ids);
        List<Map<String, Object>> rows = list.stream().map(it -> {

            // A linear scan where the first matching user wins; rows with no match get no count
            // columns at all.
            for (AgentCountVO item : counts) {
                if (Objects.equals(item.getUserId(), it.get("userId"))) {
                    // The exported customer count adds direct and secondary customers, so 3 and 2
                    // export as 5.
                    it.put("customerCount", item.getCustomerCount() + item.getSecondaryCustomerCount());
                    it.put("totalInviteCount", item.getTotalInviteCount());
                    break;
                }
            }
            //转换导出枚举信息
            it.put("levelStr", DictUtils.getName(CodeConstants.LEVEL_AGENT, it.get("level")));
            Object isEnabled = it.get("isEnabled");
            // A null or INT_BOOL_NO value exports as disabled ("禁用"); any other value exports as
            // enabled ("启用").
            it.put("enabledStr", isEnabled == null || isEnabled.equals(SysConstant.INT_BOOL_NO) ? "禁用": "启用");
            return it;
        }).collect(Collectors.toList());
        rows.stream().forEach(x -> {
            returnList.add(DataExportItem.of(x));
        });
        return returnList;
    }

    @Override
    protected IDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return dataExportAware;
    }

    @Override
    public String getExportType() {
        return "agentExport";
    }

}
