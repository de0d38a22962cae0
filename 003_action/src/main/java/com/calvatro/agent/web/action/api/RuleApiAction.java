/*
 * Serves the front end the list of products that the rule service assigns to a given distribution
 * level.
 */
package com.calvatro.agent.web.action.api;

import com.calvatro.agent.business.service.RuleProductService;
import com.calvatro.agent.model.vo.DistributionProductVO;
import com.calvatro.project.model.vo.ListResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 分销规则Action
 *
 */
@Api(value = "RuleApiAction", tags = {"分销规则api接口"})
@RestController
@RequestMapping("/api/rule")
public class RuleApiAction {

    @Resource
    private RuleProductService service;

    @ApiOperation(value = "获取分销等级指定商品", notes = "前台根据等级获取当前等级下的指定商品信息")
    @GetMapping("/listLevelProducts")
    public ListResult<DistributionProductVO> listLevelProducts(@RequestParam("level") Integer level,
                                                               @RequestParam(value = "customerType", required = false) Integer customerType){

        // Only level is passed to the service, and its result is wrapped unchanged in a
        // ListResult.
        return ListResult.ok(service.listLevelProducts(level));
    }
}
