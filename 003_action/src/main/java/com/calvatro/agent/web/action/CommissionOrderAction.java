/*
 * Endpoints under /commissionOrder for reading commission records: a paged list, the months in
 * which the logged-in agent earned commission, and a single record by id. Each handler delegates
 * to CommissionOrderService and wraps its result without further processing.
 */
package com.calvatro.agent.web.action;

import com.calvatro.agent.business.service.CommissionOrderService;
import com.calvatro.agent.model.dto.CommissionOrderDTO;
import com.calvatro.agent.model.vo.CommissionOrderVO;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value="CommissionOrderAction", tags = "佣金表相关接口")
@RequestMapping("/commissionOrder")
@RestController
public class CommissionOrderAction extends BaseController {
    @Resource
    private CommissionOrderService service;

    @ApiOperation(value="分页查询佣金", notes="在后台查询佣金记录时使用")
    @PostMapping({"/listPage", "list"})
    public PageResult<CommissionOrderVO> listPage(@RequestBody PageQueryArgs args) {
        PageVO<CommissionOrderVO> vo = service.listPage(args);
        return PageResult.ok(vo);
    }

    @ApiOperation(value = "查询有佣金的月份", notes = "查询当前登录的分销员，其获得佣金的月份时使用。返回列表格式例如['2020-01', '2020-03']")
    @PostMapping("/getCommissionMonth")
    public ObjectResult<List<String>> getCommissionMonth() {
        // Takes no input; per the API notes the service works out the agent from the login and
        // returns month strings such as '2020-01'.
        return ObjectResult.ok(service.getCommissionMonth());
    }

    @ApiOperation(value = "查询佣金", notes = "根据id查询佣金时使用，常用于详佣金详情页")
    @PostMapping("/detail")
    public ObjectResult<CommissionOrderVO> getById(@RequestBody CommissionOrderDTO dto){
        // The id arrives in a JSON body rather than as a query parameter, so both the body and its
        // id field are checked before the lookup.
        notNull(dto);
        fieldNotNull(dto,"id");
        return ObjectResult.ok(service.getById(dto.getId()));
    }
}
