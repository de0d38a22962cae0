/*
 * Create, read, update, delete and paging endpoints under /commissionOrderFlow for commission flow
 * records. Each handler runs the BaseController argument checks it needs and then calls one
 * CommissionOrderFlowService method, returning either the service result or the plain Result.OK.
 */
package com.calvatro.agent.web.action;

import com.calvatro.agent.business.service.CommissionOrderFlowService;
import com.calvatro.agent.model.dto.CommissionOrderFlowDTO;
import com.calvatro.agent.model.vo.CommissionOrderFlowVO;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(description="佣金流水表")
@RequestMapping("/commissionOrderFlow")
@RestController
public class CommissionOrderFlowAction extends BaseController {
    @Resource
    private CommissionOrderFlowService service;

    @ApiOperation(value="分页查询", notes = "filters:{\"key1\":value1, \"key2\":[value2]}")
    @PostMapping("/listPage")
    public PageResult<CommissionOrderFlowVO> listPage(@RequestBody PageQueryArgs args) {
        PageVO<CommissionOrderFlowVO> vo = service.listPage(args);
        return PageResult.ok(vo);
    }

    @ApiOperation(value="查询")
    @GetMapping("/get/{id}")
    public ObjectResult<CommissionOrderFlowVO> getById(@PathVariable(value="id") Long id){
        return ObjectResult.ok(service.getById(id));
    }

    @ApiOperation(value="添加")
    @PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody @Valid CommissionOrderFlowDTO dto) throws Exception {
        notNull(dto);
        // The response data is the Long returned by addWithTx.
        return ObjectResult.ok(service.addWithTx(dto));
    }

    @ApiOperation(value="修改")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid CommissionOrderFlowDTO dto) throws Exception {
        notNull(dto);
        // An update needs the id to find the record; the body is also validated through @Valid
        // before this point.
        fieldNotNull(dto, "id");
        service.updateWithTx(dto);
        return Result.OK;
    }

    @ApiOperation(value="删除")
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        // Only notNull is applied to the ids here, whereas AgentAction.delete uses notEmpty.
        notNull(ids);
        service.deletesWithTx(ids);
        return Result.OK;
    }

}
