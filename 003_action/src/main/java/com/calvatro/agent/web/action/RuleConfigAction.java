/*
 * Exposes /ruleConfig endpoints that read and update the distribution rules: an on/off switch,
 * apply settings, level settings, per-level commission rewards and deduction/withdrawal settings.
 * Apart from the switch read, which queries RuleConfigService for one row directly, each getter
 * returns the matching service result. Each update checks its input for null, and for body inputs
 * also runs bean validation, before calling the service's WithTx method.
 */
package com.calvatro.agent.web.action;

import com.calvatro.agent.business.service.RuleConfigService;
import com.calvatro.agent.model.dto.RuleApplyConfigDTO;
import com.calvatro.agent.model.dto.RuleLevelComDTO;
import com.calvatro.agent.model.dto.RuleLevelConfigDTO;
import com.calvatro.agent.model.dto.RuleSettleConfigDTO;
import com.calvatro.agent.model.po.RuleConfigPO;
import com.calvatro.agent.model.vo.RuleApplyConfigVO;
import com.calvatro.agent.model.vo.RuleLevelComVO;
import com.calvatro.agent.model.vo.RuleLevelConfigVO;
import com.calvatro.agent.model.vo.RuleSettleConfigVO;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.Q;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 分销规则配置
 */
@Api(description = "规则配置")
@RequestMapping("/ruleConfig")
@RestController
public class RuleConfigAction extends BaseController {
    @Resource
    private RuleConfigService service;

    @ApiOperation("获取开关配置")
    @GetMapping("/getSwitch")
    public ObjectResult<Boolean> getSwitch() {
        // Fetches only the value column of the row whose field is "switchOn".
        RuleConfigPO config = service.getPO(new Q("value").eq("field", "switchOn"));
        // A missing row counts as off; Boolean.parseBoolean returns true only for "true" in any
        // letter case, so any other stored value, or null, also gives false.
        return ObjectResult.ok(config != null && Boolean.parseBoolean(config.getValue()));
    }

    @ApiOperation("获取申请配置")
    @GetMapping("/getApplyConfig")
    public ObjectResult<RuleApplyConfigVO> getApplyConfig() {
        return ObjectResult.ok(service.getApplyConfig());
    }

    @ApiOperation("获取客户/分佣配置")
    @GetMapping("/getLevelConfig")
    public ObjectResult<RuleLevelConfigVO> getLevelConfig() {
        return ObjectResult.ok(service.getLevelConfig());
    }

    @ApiOperation("获取等级佣金奖励配置")
    @GetMapping("/getLevelComConfig")
    public ListResult<RuleLevelComVO> getLevelComConfig(@RequestParam("level") Integer level) {
        // The level request parameter is required, so a call without it fails at binding before
        // the service is reached.
        return ListResult.ok(service.getLevelComConfig(level));
    }

    @ApiOperation("获取抵扣/提现配置")
    @GetMapping("/getSettleConfig")
    public ObjectResult<RuleSettleConfigVO> getSettleConfig() {
        return ObjectResult.ok(service.getSettleConfig());
    }

    @ApiOperation("修改申请配置")
    @GetMapping("/updateSwitch")
    public Result updateSwitch(@RequestParam("on") Boolean on) throws Exception {
        notNull(on);
        // The Boolean is passed to the service as it is.
        service.updateSwitchOnWithTx(on);

        return Result.OK;
    }

    @ApiOperation("修改申请配置")
    @PostMapping("/updateApplyConfig")
    public Result updateApplyConfig(@RequestBody @Valid RuleApplyConfigDTO dto) throws Exception {
        notNull(dto);
        service.updateApplyConfigWithTx(dto);

        return Result.OK;
    }

    @ApiOperation("修改客户/分佣配置")
    @PostMapping("/updateLevelConfig")
    public Result updateLevelConfig(@RequestBody @Valid RuleLevelConfigDTO dto) throws Exception {
        notNull(dto);
        service.updateLevelConfigWithTx(dto);

        return Result.OK;
    }

    @ApiOperation("修改分佣等级权益")
    @PostMapping("/updateComLevelRight")
    public Result updateComLevelRight(@RequestBody @Valid List<RuleLevelComDTO> list) throws Exception {
        // Only a null list is rejected; an empty list still reaches the service.
        notNull(list);
        service.updateComLevelRightWithTx(list);

        return Result.OK;
    }

    @ApiOperation("修改抵扣/提现配置")
    @PostMapping("/updateSettleConfig")
    public Result updateSettleConfig(@RequestBody @Valid RuleSettleConfigDTO dto) throws Exception {
        notNull(dto);
        // As with the other updates, @Valid checks run during binding and the service receives the
        // DTO unchanged.
        service.updateSettleConfigWithTx(dto);

        return Result.OK;
    }
}
