/*
 * Exposes two read-only /ruleProduct endpoints that list the distribution products named in the
 * rules, one for the apply step and one for a level. Each handler passes its request parameter
 * straight to RuleProductService and wraps the returned list.
 */
package com.calvatro.agent.web.action;

import com.calvatro.agent.business.service.RuleProductService;
import com.calvatro.agent.model.vo.DistributionProductVO;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 分销规则商品配置
 */
@Api(value = "RuleProductAction", tags = {"分销规则商品配置相关接口"})
@RequestMapping("/ruleProduct")
@RestController
public class RuleProductAction extends BaseController {
    @Resource
    private RuleProductService service;

    @ApiOperation(value = "获取分销员申请指定的商品", notes = "前台查询分销员申请指定商品信息")
    @GetMapping("/listApplyProducts")
    public ListResult<DistributionProductVO> listApplyProducts(@RequestParam(value = "storeId", required = false) Long storeId) {
        return ListResult.ok(service.listApplyProducts(storeId));
    }

    @ApiOperation(value = "获取分销员等级指定的商品", notes = "根据用户等级展示当前用户可以购买的指定商品")
    @GetMapping("/listLevelProducts")
    public ListResult<DistributionProductVO> listLevelProducts(@RequestParam("levelId") Long levelId) {
        // levelId is required, so a request without it fails at binding before the service is
        // called.
        return ListResult.ok(service.listLevelProducts(levelId));
    }
}
