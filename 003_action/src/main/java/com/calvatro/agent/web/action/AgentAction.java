/*
 * REST endpoints under /agent for listing, reading, creating, updating, deleting and auditing
 * agents, and for importing and exporting them as Excel files. Every handler delegates to
 * AgentService, AgentApplyService or the data importer/exporter and wraps the result in
 * ObjectResult, PageResult or Result. The two paths that can make an agent approved, addAll and
 * batchAudit, first let the service write and then call socialRpcService once per approved user.
 * Import and export pass a handler and a parameter object to DataImporter or DataExporter and
 * return the DataTask the returned context holds under the key "task".
 */
package com.calvatro.agent.web.action;

import com.google.common.collect.Lists;
import com.calvatro.agent.business.expt.AgentExportHandler;
import com.calvatro.agent.business.expt.AgentImportHandler;
import com.calvatro.agent.business.service.AgentApplyService;
import com.calvatro.agent.business.service.AgentService;
import com.calvatro.agent.business.soa.rpc.SocialRpcService;
import com.calvatro.agent.constants.AgentConstant;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.model.dto.AgentApplyAuditDTO;
import com.calvatro.agent.model.dto.AgentApplyDTO;
import com.calvatro.agent.model.dto.AgentDTO;
import com.calvatro.agent.model.po.AgentPO;
import com.calvatro.agent.model.vo.AgentCountVO;
import com.calvatro.agent.model.vo.AgentVO;
import com.calvatro.agent.model.vo.RuleLevelComVO;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.util.date.DateUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Api(value="AgentAction",tags = "分销员相关接口")
@RequestMapping("/agent")
@RestController
public class AgentAction extends BaseController {

    /**
     * Used only to send the in-site message for each user whose audit status is passed, in addAll
     * and batchAudit.
     */
    @Autowired
    private SocialRpcService socialRpcService;

    @Resource
    private AgentService service;
    @Resource
    private AgentApplyService agentApplyService;

    @Resource
    private DataExporter dataExporter;

    @Resource
    private AgentExportHandler agentExportHandler;

    @Resource
    private DataImporter dataImporter;

    @Resource
    private AgentImportHandler agentImportHandler;

    @ApiOperation(value="分页查询", notes = "filters:{code:\"1234\", level:1, userMobile:\"xxx\", primaryAgentMobile:\"xxx\", startTime:\"2020-02-21\", endTime:\"2020-02-21\", type:[8], auditStatus:2}")
    @PostMapping("/listPage")
    public PageResult<AgentVO> listPage(@RequestBody PageQueryArgs args) {
        PageVO<AgentVO> vo = service.listPage(args);
        return PageResult.ok(vo);
    }

    @ApiOperation(value = "分销员等级信息", notes = "展示当前用户的分销员等级信息")
    @PostMapping("/levelInfo")
    public ObjectResult<AgentVO> levelInfo() {
        // Takes no request data; the service decides whose level to return, which the API notes
        // give as the current user.
        AgentVO vo = service.getLevelInfo();
        return ObjectResult.ok(vo);
    }

    @ApiOperation(value = "分销员等级权益")
    @PostMapping("/levelRights")
    public ObjectResult<List<RuleLevelComVO>> levelRights() {
        List<RuleLevelComVO> vo = service.getLevelRights();
        return ObjectResult.ok(vo);
    }

    @ApiOperation(value="累计客户、邀请查询", notes = "{\n" +
            "  filters: {\n" +
            "    userId: null, // 分销员不是客户的userId，为空时默认为当前用户\n" +
            "    userMobile: null, // 可为null\n" +
            "    customerLevel: 1, // 1 or 2,可为null,指定是查询一级还是二级客户, 默认全部查询\n" +
            "    type: 0 // 0 or [8],必填，0时和customerLevel配合,表示查询的是会员客户; [8]表示查询的是邀请的分销员\n" +
            "  },\n" +
            "  sorts: [{ field: 'bindTime', asc: true }]\n" +
            "}")
    @PostMapping("/listCustomerPage")
    public PageResult<AgentVO> listCustomerPage(@RequestBody PageQueryArgs param) {
        // Per the API notes, a null userId filter falls back to the current user, and type must be
        // 0 (customers, combined with customerLevel) or [8] (invited agents).
        PageVO<AgentVO> vo = service.listCustomerPage(param);
        return PageResult.ok(vo);
    }

    @ApiOperation(value="根据id查询")
    @GetMapping("/get")
    public ObjectResult<AgentVO> getById(@RequestParam("id") Long id){
        return ObjectResult.ok(service.getById(id));
    }

    @ApiOperation(value="根据userId查询")
    @GetMapping("/getByUserId")
    public ObjectResult<AgentVO> getByUserId(@RequestParam("userId") Long userId) {
        // The service returns an Optional; orElse(null) turns a missing agent into an ok result
        // with null data rather than an error.
        return ObjectResult.ok(service.getByUserId(userId).orElse(null));
    }

    @ApiOperation(value="添加", notes = "userMobile必填")
    @PostMapping("/add")
    public Result add(@RequestBody @Valid AgentDTO dto) throws Exception {
        // Wraps the single DTO in a list and reuses addAll, so a single add also triggers the
        // approval notification when its audit status is passed.
        return addAll(Arrays.asList(dto));
    }

    @ApiOperation(value="批量添加", notes = "userId,userMobile,type,auditStatus,totalInviteCount必填")
    @PostMapping("/addAll")
    public Result addAll(@RequestBody @Valid List<AgentDTO> dtos) throws Exception {
        // The notification list is built from the list returned by addAllWithTx, not from the
        // request DTOs, keeping only entries whose auditStatus equals AGENT_AUDIT_STATUS_PASSED
        // and taking their userId.
        List<AgentDTO> newList = service.addAllWithTx(dtos);
        List<Long> passedIds = newList.stream().filter(it -> AgentConstant.AGENT_AUDIT_STATUS_PASSED.equals(it.getAuditStatus())).map(AgentDTO::getUserId).collect(Collectors.toList());
        //发送 分销通知（申请通过）
        for (Long userId : passedIds) {
            // Messages go out one call per approved user only after addAllWithTx has returned.
            socialRpcService.sendInnerSiteNewOneMessage(userId);
        }
        return Result.OK;
    }

    @ApiOperation(value="根据id修改", notes = "id必填")
    @PostMapping("/update")
    public Result update(@RequestBody AgentDTO dto) throws Exception {
        fieldNotNull(dto, "id");
        service.updateWithTx(dto);
        return Result.OK;
    }

    @ApiOperation(value="根据id删除")
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        // The ids array is checked with notEmpty before any delete is attempted.
        notEmpty(ids);
        service.deletesWithTx(ids);
        return Result.OK;
    }

    @ApiOperation(value = "批量审核")
    @PostMapping("/batchAudit")
    public Result batchAudit(@RequestBody AgentApplyAuditDTO dto) throws Exception {
        // The request and its auditStatus must be present; the one status is applied to every
        // entry in applyList.
        notNull(dto);
        fieldNotNull(dto,"auditStatus");

        // An empty or null applyList is answered with an error Result instead of an exception.
        if (CollectionUtils.isEmpty(dto.getApplyList())) {
            return Result.error("请选择需要审核的数据");
        }
        for (AgentApplyDTO applyDTO : dto.getApplyList()) {
            // id is needed to update the apply record, and userId becomes the agent row id if the
            // batch is approved.
            fieldNotNull(applyDTO, "id");
            fieldNotNull(applyDTO, "userId");
        }
        // The auditor id, name and a single Date are shared by the whole batch, so every apply
        // record and every agentTime carry the same timestamp.
        Long userId = SessionHelper.getUserId();
        Integer auditStatus = dto.getAuditStatus();
        List<AgentApplyDTO> list = dto.getApplyList();
        Date now = new Date();
        for (AgentApplyDTO apply : list) {
            apply.setAuditUserId(userId);
            apply.setAuditUsername(SessionHelper.getUsername());
            apply.setAuditStatus(auditStatus);
            apply.setAuditTime(now);
        }
        // Only these four fields are written to each apply record by id; other fields in the DTOs
        // are not written by this call.
        agentApplyService.batchUpdateFieldsByIdWithTx(list, "auditUserId", "auditUsername", "auditStatus", "auditTime");
        //当审核通过时，更新分销员信息
        if (AgentConstant.AGENT_AUDIT_STATUS_PASSED.equals(dto.getAuditStatus())) {
            List<AgentPO> agentList = Lists.newArrayList();
            List<Long> passedIds = Lists.newArrayList();
            for (AgentApplyDTO apply : list) {
                AgentPO agent = new AgentPO();
                // The agent row is keyed by the applicant's userId and its code is that id as
                // text, e.g. userId 1024 gives id 1024 and code "1024".
                agent.setId(apply.getUserId());
                agent.setCode(String.valueOf(agent.getId()));
                agent.setUserId(apply.getUserId());
                agent.setAgentTime(now);
                agent.setType(apply.getType());
                agent.setIsEnabled(SysConstant.INT_BOOL_YES);
                agent.setLevel(AgentConstant.AGENT_LEVEL_1);
                agentList.add(agent);
                passedIds.add(agent.getId());
            }
            // Writes isEnabled, code, type, level and agentTime on the agent row whose id equals
            // each applicant's userId; userId set on the PO is not in this field list.
            service.batchUpdateFieldsByIdWithTx(agentList, "isEnabled", "code", "type", "level", "agentTime");

            // Runs after the agent rows are updated, with the same ids, and before the messages
            // are sent.
            service.afterBecameAgentWithTx(passedIds);
            //发送 分销通知（申请通过）
            for (Long uid : passedIds) {
                socialRpcService.sendInnerSiteNewOneMessage(uid);
            }
        }

        return Result.OK;
    }

    @ApiOperation(value = "判断是否是分销员", notes = "返回是否是分销员，以及累计推广金额{\"isAgent\": true, \"totalAmount\": 123.00}")
    @PostMapping("/checkIsAgent")
    public ObjectResult<Map<String, Object>> checkIsAgent() throws Exception {
        // Per the API notes the map holds isAgent and totalAmount.
        return ObjectResult.ok(service.checkIsAgent());
    }

    @ApiOperation(value = "根据userId批量查询用户推广的会员和邀请的分销员数")
    @PostMapping("/countCustomerAndInvite")
    public ObjectResult<Collection<AgentCountVO>> countCustomerAndInvite(@RequestBody Long[] userIds) {
        // The request array is copied into a list before it reaches the service.
        return ObjectResult.ok(service.countCustomerAndInvite(Lists.newArrayList(userIds)));
    }

    @ApiOperation("导入")
    @PostMapping("/importData")
    public ObjectResult<DataTask> importData(MultipartHttpServletRequest request) throws Exception {
        // The upload is read from the multipart field named "file"; when that field is absent the
        // stream stays null and is still passed to the importer.
        MultipartFile multipartFile = request.getFile("file");
        InputStream stream = null;
        if(multipartFile != null) {
            stream = multipartFile.getInputStream();
        }
        // The file name is fixed and the third argument is left null.
        DataImportParam dataImportParam = new DataImportParam(stream,"导入分销员.xlsx",null);
        ImportContext ctx = dataImporter.importData(agentImportHandler, dataImportParam);
        // The importer's context carries the created task under "task", which becomes the response
        // data.
        DataTask t = ctx.get("task");

        return ObjectResult.ok(t);
    }

    @ApiOperation("导出")
    @PostMapping("/exportData")
    public ObjectResult<DataTask> exportData(@RequestBody QueryArgs inputParam, HttpServletResponse response) throws Exception {
        Map<String, Object> args = inputParam.getFilters();
        // companyId from SystemContext is put into the client's filter map, replacing any
        // companyId the request sent.
        args.put("companyId", SystemContext.getCompanyId());
        // The file name ends in a 14-digit timestamp built with the pattern yyyyMMddHHmmss.
        DataExportParam param = new DataExportParam("导购员导出_" + DateUtils.date2Str(new Date(), "yyyyMMddHHmmss") + ".xlsx");
        Map<String, Object> maps = new HashMap<>();
        // The export handler receives the filters nested under the key "args" of the parameter
        // map.
        maps.put("args", args);
        param.setParameters(maps);
        ExportContext ctx = dataExporter.exportData(agentExportHandler,param);
        DataTask t = ctx.get("task");
        return ObjectResult.ok(t);
    }


}
