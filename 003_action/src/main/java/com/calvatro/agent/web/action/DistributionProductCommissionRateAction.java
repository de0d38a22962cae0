/*
 * Exposes CRUD endpoints under /distributionProductCommissionRate for commission rate records,
 * each passing its input straight to DistributionProductCommissionRateService. Add and update
 * bodies go through bean validation, and then a BaseController null check, before the WithTx
 * service call.
 */
package com.calvatro.agent.web.action;

import com.calvatro.agent.business.service.DistributionProductCommissionRateService;
import com.calvatro.agent.model.dto.DistributionProductCommissionRateDTO;
import com.calvatro.agent.model.vo.DistributionProductCommissionRateVO;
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

@Api(description = "分销商品分佣比例表")
@RequestMapping("/distributionProductCommissionRate")
@RestController
public class DistributionProductCommissionRateAction extends BaseController {
    @Resource
    private DistributionProductCommissionRateService service;

    @ApiOperation(value = "分页查询", notes = "filters:{\"key1\":value1, \"key2\":[value2]}")
    @PostMapping("/listPage")
    public PageResult<DistributionProductCommissionRateVO> listPage(@RequestBody PageQueryArgs args) {

        // The args are passed unchanged, with no default sort and no like keys.
        PageVO<DistributionProductCommissionRateVO> vo = service.listPage(args);

        return PageResult.ok(vo);
    }

    @ApiOperation("查询")
    @GetMapping("/get/{id}")
    public ObjectResult<DistributionProductCommissionRateVO> getById(@PathVariable("id") Long id) {
        // The path id is not checked here; whatever the service returns for it is wrapped as it
        // is.
        return ObjectResult.ok(service.getById(id));
    }

    @ApiOperation("添加")
    @PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody @Valid DistributionProductCommissionRateDTO dto) throws Exception {
        notNull(dto);
        return ObjectResult.ok(service.addWithTx(dto));
    }

    @ApiOperation("修改")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid DistributionProductCommissionRateDTO dto) throws Exception {
        notNull(dto);
        // Update also requires the id, which add does not.
        fieldNotNull(dto, "id");
        service.updateWithTx(dto);
        return Result.OK;
    }

    @ApiOperation("删除")
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        // Only null is rejected; an empty array still reaches deletesWithTx.
        notNull(ids);
        service.deletesWithTx(ids);
        return Result.OK;
    }
}
