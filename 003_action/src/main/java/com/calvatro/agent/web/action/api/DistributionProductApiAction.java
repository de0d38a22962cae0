/*
 * Exposes the front-end distribution product endpoints: a paged list of products the user can
 * promote, and an estimate of the direct sales commission for one product. Both take the channel
 * from DomainContainer and pass the DTO to DistributionProductService. The list takes the user
 * from UserContainer; the estimate takes it from the session when one exists.
 */
package com.calvatro.agent.web.action.api;

import com.calvatro.agent.business.service.DistributionProductService;
import com.calvatro.agent.model.dto.DistributionProductDTO;
import com.calvatro.agent.model.vo.DistributionProductVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.UserContainer;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 分销商品关联相关API接口
 *
 */
@Api(value = "DistributionProductApiAction", tags = {"分销商品相关api接口"})
@RequestMapping(value = "api/distributionProductApi")
@RestController
public class DistributionProductApiAction extends BaseController {

    @Resource
    private DistributionProductService distributionProductService;

    @ApiOperation(value = "查询推广商品列表", notes = "前台获取可以购买的推广商品信息")
    @PostMapping("/listDistributionProductByParams")
    public ObjectResult<PageResult<DistributionProductVO>> listDistributionProductByParams(@RequestBody DistributionProductDTO dto) {
        // Commission rates are always requested, and the user and channel come from the request
        // context, overriding any values sent in the body.
        dto.setQueryCommissionRate(true);
        dto.setUserId(UserContainer.getUserInfo().getUserId());
        dto.setChannelCode(DomainContainer.getChannelCode());
        // The paging fields are checked with the inherited fieldNotNull before the query runs.
        fieldNotNull(dto, "currentPage");
        fieldNotNull(dto, "itemsPerPage");
        return ObjectResult.ok(distributionProductService.listDistributionProductByParams(dto));
    }
    
    @ApiOperation(value = "分销商品预估销售佣金", notes = "为分销员估算当前商品分享后获得的直接销售佣金时使用")
    @PostMapping("/estimateProductCommission")
    public ObjectResult<DistributionProductVO> estimateProductCommission(@RequestBody DistributionProductDTO dto) {
        // The body and its mpId are checked before anything is read from it.
        notNull(dto);
        fieldNotNull(dto, "mpId");
        dto.setChannelCode(DomainContainer.getChannelCode());
        // The user id is set only when a session user exists, so the estimate also runs for
        // callers without a session.
        if (SessionHelper.getUser()!=null) {
        	dto.setUserId(SessionHelper.getUser().getUserId());
        }
        return ObjectResult.ok(distributionProductService.getProductDetail(dto));
    }

}
