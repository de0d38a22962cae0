/*
 * Serves the front-end distributor endpoints for the logged-in member: level info, applying to
 * become a distributor, the apply-status check, the downline customer page and batch counts.
 * getPersonalApplyInfo derives a canApply code from the member's apply records, their agent type
 * and the enabled apply conditions. applyToBecomeAgent branches on that code to refuse, re-apply,
 * update the existing agent row or insert a new one. The current user id and mobile are read from
 * MemberContainer on each call, and all persistence goes through the injected services.
 */
package com.calvatro.agent.web.action.api;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.calvatro.agent.business.service.AgentApplyService;
import com.calvatro.agent.business.service.AgentService;
import com.calvatro.agent.business.service.AgentSpecifiedProductService;
import com.calvatro.agent.business.service.RuleConfigService;
import com.calvatro.agent.business.soa.rpc.SocialRpcService;
import com.calvatro.agent.constants.AgentConstant;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.model.dto.AgentDTO;
import com.calvatro.agent.model.dto.PersonalApplyInfoDTO;
import com.calvatro.agent.model.po.AgentApplyPO;
import com.calvatro.agent.model.po.AgentPO;
import com.calvatro.agent.model.vo.AgentApplyVO;
import com.calvatro.agent.model.vo.AgentCountVO;
import com.calvatro.agent.model.vo.AgentVO;
import com.calvatro.agent.model.vo.RuleApplyConfigVO;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.exception.I18nException;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.user.client.api.MemberContainer;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 分销员Action
 *
 */
@Api(value = "AgentApiAction", tags = {"分销员api接口"})
@RequestMapping("api/agentApi")
@RestController
public class AgentApiAction extends BaseController {

    // Used by addAll to send an in-site message to each newly added user whose type is not
    // AGENT_TYPE_0.
    @Autowired
    private SocialRpcService socialRpcService;

    // Reads and writes the agent row, looked up by user id, and supplies level info, the customer
    // page and the customer and invite counts.
    @Resource
    private AgentService service;
    
    // Stores and lists the per-user apply records; the latest record's audit status feeds
    // canApply.
    @Resource
    private AgentApplyService agentApplyService;
    
    // Supplies the apply conditions (register, product and amount switches plus the amount
    // threshold) that getPersonalApplyInfo copies into its result.
    @Resource
    private RuleConfigService ruleConfigService;
    
    // Reports whether the user bought the level-1 specified products and how much they have spent,
    // for the product and amount conditions.
    @Resource
    private AgentSpecifiedProductService agentSpecifiedProductService;

    @ApiOperation(value = "分销员等级信息", notes = "用户获取自己的分销等级信息")
    @PostMapping("/levelInfo")
    public ObjectResult<AgentVO> levelInfo(){
        // The service resolves the current user itself; no id is passed in.
        AgentVO vo = service.getLevelInfo();
        return ObjectResult.ok(vo);
    }
    
    @ApiOperation(value = "前台用户申请成为分销员", notes = "用户在前端可以申请成为分销员")
    @GetMapping("/applyToBecomeAgent")
    public Result applyToBecomeAgent() throws Exception {
        // A mobile number is required because it is copied into both the agent row and the apply
        // record.
        if(StringUtils.isBlank(MemberContainer.getUserInfo().getMobile())){
            return ObjectResult.error("用户手机号不能为空");
        }
    	Long userId = MemberContainer.getUserId();
    	// Calls the status endpoint in-process, so the same canApply code shown to the user
    	// decides the branch below.
    	ObjectResult<PersonalApplyInfoDTO> personalApplyInfo = getPersonalApplyInfo();
    	PersonalApplyInfoDTO applyInfo = personalApplyInfo.getData();
    	// When the latest apply was rejected, it is re-submitted as a new apply record; the agent
    	// row is not touched and the method returns ok.
    	if(AgentConstant.AGENT_AUDIT_STATUS_REJECT.equals(applyInfo.getCanApply())){
    		//用户被拒绝了再次申请
    		AgentPO po = service.getPOById(userId);
    		addAgentApply(userId, po);
    	}else if(AgentConstant.CAN_APPLY_PASSED.equals(applyInfo.getCanApply())){
    		return ObjectResult.error("您已是分销员");
    	}else if(AgentConstant.CAN_APPLY_NOT_QUALIFY.equals(applyInfo.getCanApply())){
    		return ObjectResult.error("您还不满足成为分销员的条件");
    	}else if(AgentConstant.CAN_APPLY_IN_AUDIT.equals(applyInfo.getCanApply())){
    		return ObjectResult.error("您已提交分销员申请，请耐心等待审核结果");
    	}else{
            // Any other code, such as CAN_APPLY_NOT_APPLY set when a condition is met, starts a
            // fresh pending application: the agent is disabled, has type AGENT_TYPE_0 and has
            // audit status wait.
            AgentDTO agentDto = new AgentDTO();
            agentDto.setUserId(userId);
            agentDto.setUserMobile(MemberContainer.getUserInfo().getMobile());
            agentDto.setIsEnabled(SysConstant.INT_BOOL_NO);
            agentDto.setTotalInviteCount(0);
            agentDto.setAuditApplyTime(new Date());
            agentDto.setType(AgentConstant.AGENT_TYPE_0);
            agentDto.setAuditStatus(AgentConstant.AGENT_AUDIT_STATUS_WAIT);
            AgentPO po = service.getPOById(userId);
            // An existing agent row gets a new apply record and is updated in place. Its id,
            // inviter links, bind and register times and counters are carried over so the reset
            // values above don't wipe them, and its code becomes the user id as text.
            if(Objects.nonNull(po)){
                addAgentApply(userId, po);
                
                agentDto.setId(po.getId());
                agentDto.setCode(po.getUserId() + "");
                agentDto.setPrimaryAgentId(po.getPrimaryAgentId());
                agentDto.setPrimaryAgentMobile(po.getPrimaryAgentMobile());
                agentDto.setSecondaryAgentId(po.getSecondaryAgentId());
                agentDto.setInviteType(po.getInviteType());
                agentDto.setBindTime(po.getBindTime());
                agentDto.setRegisterTime(po.getRegisterTime());
                agentDto.setTotalInviteCount(po.getTotalInviteCount());
                agentDto.setLevelUpgradeCount(po.getLevelUpgradeCount());
                service.updateWithTx(agentDto);
            }else {
                // Without an existing row, the agent is inserted through addAll; no apply record
                // is written on this path.
                addAll(Collections.singletonList(agentDto));
            }
    	}
        return ObjectResult.ok(userId);
    }

    // Builds a pending apply record with a fresh sequence id, whose string form is also its code,
    // and copies the inviter from po; po is dereferenced, so it must be non-null.
    private void addAgentApply(Long userId, AgentPO po) throws Exception {
        AgentApplyPO agentApply = new AgentApplyPO();
        agentApply.setId(SEQUtil.getUUID());
        agentApply.setCode(String.valueOf(agentApply.getId()));
        agentApply.setUserId(userId);
        agentApply.setUserMobile(MemberContainer.getUserInfo().getMobile());
        agentApply.setAuditApplyTime(new Date());
        agentApply.setAuditStatus(AgentConstant.AGENT_AUDIT_STATUS_WAIT);
        agentApply.setPrimaryAgentId(po.getPrimaryAgentId());
        agentApply.setPrimaryAgentMobile(po.getPrimaryAgentMobile());
        agentApplyService.addWithTx(agentApply);
    }
    
    @ApiOperation(value = "分销员申请状态信息", notes = "前台用户展示分销员申请后的详细信息")
    @PostMapping("/getPersonalApplyInfo")
    public ObjectResult<PersonalApplyInfoDTO> getPersonalApplyInfo() throws I18nException{
    	Long userId=MemberContainer.getUserId();
    	if(userId==null){
            // Without a logged-in member, the lookup fails with business error 090032.
            throw OdyExceptionFactory.businessException("090032");
    	}
    	RuleApplyConfigVO configVO = ruleConfigService.getApplyConfig();
        PersonalApplyInfoDTO result = new PersonalApplyInfoDTO();
        // Starting from the apply config returns the switches and thresholds together with the
        // computed status.
        BeanUtils.copyProperties(configVO, result);
        
        // Apply records come newest first, so index 0 holds the latest audit status; the agent row
        // is read only for its type.
        List<AgentApplyVO> agentApplyList = agentApplyService.list(new Q("auditStatus").eq("userId", userId).desc("createTime"));
        AgentPO agent=service.getPO(new Q("type").eq("userId", userId));
        // Any agent type other than AGENT_TYPE_0 counts as passed, whatever the apply history; a
        // user with no apply records starts as not qualified.
        if(CollectionUtils.isNotEmpty(agentApplyList)) {
        	if(!AgentConstant.AGENT_TYPE_0.equals(agent.getType())){
        		result.setCanApply(AgentConstant.CAN_APPLY_PASSED);
        	}else{
        		result.setCanApply(agentApplyList.get(0).getAuditStatus());
        	}
        }else {
        	result.setCanApply(AgentConstant.CAN_APPLY_NOT_QUALIFY);
        }
        // Finished means passed, not passed or in audit. It is computed once, before the
        // conditions, and no condition below may overwrite a finished status.
        boolean finished = result.getCanApply()!=null&&(
					        	result.getCanApply().intValue() == AgentConstant.CAN_APPLY_PASSED.intValue()
					            || result.getCanApply().intValue() == AgentConstant.CAN_APPLY_NOT_PASSED.intValue()
					            || result.getCanApply().intValue() == AgentConstant.CAN_APPLY_IN_AUDIT.intValue());

        // Each enabled condition the user meets lifts an unfinished status to CAN_APPLY_NOT_APPLY.
        // The register condition counts as met whenever its switch is on; for example, no apply
        // records gives NOT_QUALIFY, which becomes NOT_APPLY when this switch is on.
        if (configVO.getApplyConRegisterOn()) {
        	if(!finished){
        		result.setCanApply(AgentConstant.CAN_APPLY_NOT_APPLY);
        	}
        }
        if (configVO.getApplyConProductOn()) {
            Boolean historyOrderExist = agentSpecifiedProductService.purchasedSpecifiedProduct(userId, AgentConstant.AGENT_LEVEL_1);
            // A null purchase answer is treated as false.
            if(historyOrderExist!=null) {
            	result.setHistoryOrderExist(historyOrderExist);
            }else {
            	result.setHistoryOrderExist(false);
            }
            if (result.getHistoryOrderExist()) {
            	if(!finished){
            		result.setCanApply(AgentConstant.CAN_APPLY_NOT_APPLY);
            	}
            }
        }
        
        if (configVO.getApplyConAmountOn()) {
            // Amounts are fetched in batch form for a single id; a missing key means no spend and
            // leaves the sum at zero.
            Map<Long, BigDecimal> mapOfCustomer = agentSpecifiedProductService.listAmountsBy(ImmutableList.of(userId));
            BigDecimal historyOrderAmountSum = BigDecimal.ZERO;
            if (mapOfCustomer.containsKey(userId)) {//已经购买过产品
                historyOrderAmountSum = mapOfCustomer.get(userId);
            }
            result.setHistoryOrderAmount(historyOrderAmountSum);
            // Meeting the threshold exactly counts: a sum of 100 against a threshold of 100 gives
            // compareTo 0, so the condition is met.
            if (historyOrderAmountSum.compareTo(configVO.getApplyConAmountAccum()) >= 0) {//已经达到金额
            	if(!finished){
            		result.setCanApply(AgentConstant.CAN_APPLY_NOT_APPLY);
            	}
            }
        }
        // A null latest audit status that no condition replaced falls back to not qualified.
        if(result.getCanApply()==null){
        	result.setCanApply(AgentConstant.CAN_APPLY_NOT_QUALIFY);
        }
    	return ObjectResult.ok(result);
    }
    
  // Has no request mapping, so it runs only as a direct call, for example from applyToBecomeAgent.
  // Saves all DTOs in one service call, then sends one RPC message per returned user whose type is
  // not AGENT_TYPE_0, after the save.
  public Result addAll(@RequestBody @Valid List<AgentDTO> dtos) throws Exception {
	 List<AgentDTO> newList =service.addAllWithTx(dtos);
	  List<Long> passedIds = newList.stream().filter(it->!AgentConstant.AGENT_TYPE_0.equals(it.getType())).map(AgentDTO::getUserId).collect(Collectors.toList());
	  for(Long userId : passedIds) {
		  socialRpcService.sendInnerSiteNewOneMessage(userId);
	  }
	    return Result.OK;
  }
  
      
    @ApiOperation(value = "累计客户、邀请查询", notes = "在分页查询一个分销员的所有下级使用，入参如下示意{\n"
        + "  filters: {\n"
        + "    userId: null, // 分销员不是客户的userId，为空时默认为当前用户\n"
        + "    userMobile: null, // 可为null\n"
        + "    customerLevel: 1, // 1 or 2,可为null,指定是查询一级还是二级客户, 默认全部查询\n"
        + "    type: 0 // null or [8,9],null时和customerLevel配合,表示查询的是会员客户; [8,9]表示查询的是邀请的分销员\n"
        + "  },\n"
        + "  sorts: [{ field: 'bindTime', asc: true }]\n"
        + "}")
    @PostMapping("/listCustomerPage")
    public PageResult<AgentVO> listCustomerPage(@RequestBody PageQueryArgs param) {
        // The service interprets the filters, sorts and paging described in the operation notes.
        PageVO<AgentVO> vo = service.listCustomerPage(param);
        return PageResult.ok(vo);
    }
    
   @ApiOperation(value = "根据userId批量查询用户推广的会员和邀请的分销员数")
   @PostMapping("/countCustomerAndInvite")
   public ObjectResult<Collection<AgentCountVO>> countCustomerAndInvite(@RequestBody Long[] userIds) {

       // The id array is copied into a list before the batch count.
       return ObjectResult.ok(service.countCustomerAndInvite(Lists.newArrayList(userIds)));
   }

}
