/*
 * Read-only endpoint under /agentApply that returns pages of agent application records. It passes
 * the paging query straight to AgentApplyService and wraps the resulting PageVO in a PageResult.
 */
package com.calvatro.agent.web.action;

import com.calvatro.agent.business.service.AgentApplyService;
import com.calvatro.agent.model.vo.AgentApplyVO;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(description="分销员申请记录")
@RequestMapping("/agentApply")
@RestController
public class AgentApplyAction extends BaseController {
    @Resource
    private AgentApplyService service;

    @ApiOperation(value="分页查询", notes = "{page:1,limit:20,filters:{\"key1\":value1, \"key2\":[value2]}}")
    @PostMapping("/listPage")
    public PageResult<AgentApplyVO> listPage(@RequestBody PageQueryArgs args) {
        // Page number, page size and filters come from the request body as shown in the API notes;
        // filter values may be single values or lists.
        PageVO<AgentApplyVO> vo = service.listPage(args);
        return PageResult.ok(vo);
    }

}
