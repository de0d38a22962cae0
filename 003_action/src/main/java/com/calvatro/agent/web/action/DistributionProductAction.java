/*
 * Exposes the /distributionProduct REST endpoints for managing distribution products: paging,
 * flagging which merchant products are distribution products, listing, adding, updating, batch
 * deleting, reading custom rates, listing store products and importing a spreadsheet. Most
 * handlers run BaseController null or empty checks on the body and then pass it to
 * DistributionProductService, with writes going to its WithTx methods. The store product listing
 * goes to ProductRpcService with fixed filters. The import hands the uploaded stream to
 * DataImporter together with DistributionProductImportHandler and returns the task it finds in the
 * import context.
 */
package com.calvatro.agent.web.action;

import com.calvatro.agent.business.expt.DistributionProductImportHandler;
import com.calvatro.agent.business.service.AgentService;
import com.calvatro.agent.business.service.DistributionProductService;
import com.calvatro.agent.business.soa.model.product.MerchantProductOutDTO;
import com.calvatro.agent.business.soa.model.product.ProductRequest;
import com.calvatro.agent.business.soa.rpc.ProductRpcService;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.model.dto.DistributionProductDTO;
import com.calvatro.agent.model.vo.DistributionProductVO;
import com.calvatro.db.mybatis.Sort;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.util.Validator;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Api(description = "分销商品表")
@RequestMapping("/distributionProduct")
@RestController
public class DistributionProductAction extends BaseController {
    /**
     * Backs every handler except listStoreProductPage, which uses the product RPC, and
     * importDistributionProduct, which uses the importer.
     */
    @Resource
    private DistributionProductService service;
    @Resource
    private ProductRpcService productRpcService;
    @Resource
    private AgentService agentService;
    @Resource
    private DataImporter dataImporter;
    @Resource
    private DistributionProductImportHandler distributionProductImportHandler;

    @ApiOperation(value = "分页查询", notes = "filters:{\"key1\":value1, \"key2\":[value2]}")
    @PostMapping("/listPage")
    public PageResult<DistributionProductVO> listPage(@RequestBody PageQueryArgs args) {
		// Adds a createTime descending sort to the caller's args before paging, so the newest
		// products come first.
		args.withSort(Sort.desc("createTime"));
		// Registers mpName as a like key for the filter converter, so a name filter is matched
		// partially rather than exactly.
		args.getConverter().withLikeKeys("mpName");
        PageVO<DistributionProductVO> vo = service.listPage(args);

        return PageResult.ok(vo);
    }

    @ApiOperation("验证是否是分销商品")
    @PostMapping("/validateMpInCommission")
    public ListResult<?> validateMpInCommission(@RequestBody DistributionProductVO vo) {
        // The list is checked first and then each entry's mpId, so the IN query below receives
        // only non-null ids.
        Validator.listElementNotNull("mpList").accept(vo);
        vo.getMpList().forEach(Validator.fieldNotNull("mpId"));

        // A single query reads only the mpId column of the stored rows whose mpId is among the
        // requested ids, and collects them into a set; duplicate request ids collapse into one
        // entry.
        Set<Long> dpSet = service.list(new Q("mpId").in("mpId",
                vo.getMpList().stream().map(DistributionProductVO::getMpId).collect(Collectors.toList()))).stream()
                .map(DistributionProductVO::getMpId).collect(Collectors.toSet());
        // Flags each request entry in place; for request ids 10, 11 and 12 with stored rows for 10
        // and 12, the flags are true, false, true, and the caller's own list comes back in its
        // original order.
        vo.getMpList().forEach(p -> p.setFlag(dpSet.contains(p.getMpId())));

        return ListResult.ok(vo.getMpList());
    }

    @PostMapping("/listDistributionProductByParams")
    public ListResult<DistributionProductVO> listDistributionProductByParams(@RequestBody DistributionProductDTO dto) {
        // Overwrites any client value of queryCommissionRate with false before the service call;
        // the list comes from the service result's getListObj.
        dto.setQueryCommissionRate(false);
        return ListResult.ok(service.listDistributionProductByParams(dto).getListObj());
    }

    @PostMapping("/listDistributionProductPageByParams")
    public ObjectResult<com.calvatro.page.PageResult<DistributionProductVO>> listDistributionProductPageByParams(@RequestBody DistributionProductDTO dto) {
        // Unlike listPage, the DTO goes to the service unchanged, and the page type here is
        // com.calvatro.page.PageResult wrapped in an ObjectResult.
        return ObjectResult.ok(service.listPageForValidity(dto));
    }

    @ApiOperation("查询分销商品信息")
    @PostMapping("/getDistributionProductInfo")
    public ObjectResult<DistributionProductVO> getDistributionProductInfo(@RequestBody DistributionProductDTO dto) {
        notNull(dto);
        // The lookup needs the row id; an absent id is rejected before the service is called.
        fieldNotNull(dto, "id");
        return ObjectResult.ok(service.getDistributionProductInfo(dto));
    }

    @ApiOperation("添加")
    @PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody DistributionProductDTO dto) throws Exception {
        notNull(dto);
        return ObjectResult.ok(service.addWithTx(dto));
    }

    @ApiOperation("批量添加分销商品信息")
    @PostMapping("/batchAddDistributionProduct")
    public Result batchAddDistributionProduct(@RequestBody List<DistributionProductDTO> dtos) throws Exception {
        // Only the list itself is checked here; the individual DTOs reach the service unchecked.
        notEmpty(dtos);
        service.batchAddDistributionProductWithTx(dtos);
        return Result.OK;
    }

    @ApiOperation("修改")
    @PostMapping("/update")
    public Result update(@RequestBody DistributionProductDTO dto) throws Exception {
        notNull(dto);
        fieldNotNull(dto, "id");
        service.updateDistributionProductWithTx(dto);
        return Result.OK;
    }

    @ApiOperation("删除分销商品信息")
    @PostMapping("/batchDeleteDistributionProduct")
    public Result batchDeleteDistributionProduct(@RequestBody DistributionProductDTO dto) throws Exception {
        notNull(dto);
        // Both the row ids and the merchant product ids must be non-empty; the service receives
        // both lists in the same DTO.
        notEmpty(dto.getIdList());
        notEmpty(dto.getMpIdList());
        service.batchDeleteDistributionProductWithTx(dto);
        return Result.OK;
    }

    @ApiOperation("查询分销商品自定义比例信息")
    @PostMapping("/getDistributionProductDefinitionRate")
    public ObjectResult<DistributionProductVO> getDistributionProductDefinitionRate(@RequestBody DistributionProductDTO dto) {
        notNull(dto);
        // This lookup is keyed by mpId rather than by the row id.
        fieldNotNull(dto, "mpId");

        return ObjectResult.ok(service.getDistributionProductDefinitionRate(dto));
    }


    @ApiOperation("查询商品列表")
    @PostMapping("/listStoreProductPage")
    public ObjectResult<com.calvatro.page.PageResult<MerchantProductOutDTO>> listStoreProductPage(@RequestBody ProductRequest productRequest) {
        // These three setters overwrite whatever the client sent, so the RPC always gets the
        // distribution product flag, the two product types and the store data type.
        productRequest.setQueryDistributionProduct(true);
        productRequest.setTypeOfProducts(Arrays.asList(SysConstant.NORMAL_PRODUCT, SysConstant.MUTIPL_SUB_PRODUCT));
        productRequest.setDataType(SysConstant.STORE_PRODUCT_DATA_TYPE);
        return ObjectResult.ok(productRpcService.listStoreProductByPage(productRequest));
    }

    @ApiOperation("导入分销商品")
    @PostMapping("/importDistributionProduct")
    public Result importDistributionProduct(MultipartHttpServletRequest request) throws Exception {
        MultipartFile multipartFile = request.getFile("file");
        InputStream stream = null;
        // When the request has no "file" part, the stream stays null and is passed to the importer
        // as it is.
        if (multipartFile != null) {
            stream = multipartFile.getInputStream();
        }

        // The import is named with a fixed workbook name rather than the uploaded file's name.
        DataImportParam dataImportParam = new DataImportParam(stream,  "导入分销商品.xlsx", null);
        ImportContext ctx = dataImporter.importData(distributionProductImportHandler, dataImportParam);

        // The importer leaves its DataTask in the context under "task"; it is returned in an
        // ObjectResult even though the declared return type is Result.
        DataTask t = ctx.get("task");
        return ObjectResult.ok(t);
    }

}
