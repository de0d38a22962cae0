/*
 * Exposes /guideStoreConfig endpoints for guides' per-store commission settings: paging, replacing
 * one guide's settings from a JSON list, and importing settings from the first sheet of an .xlsx
 * upload. Two shared validators check the rows, and the commission rate pattern is reused by both
 * update and import. The import rejects a missing file or a wrong extension, maps three fixed
 * header titles onto GuideStoreConfigVO fields, checks the header count, row count and each row's
 * fields, and then passes the list to the service. The upload stream is closed in a finally block
 * on every path after it is opened.
 */
package com.calvatro.agent.web.action;

import com.calvatro.agent.business.service.GuideStoreConfigService;
import com.calvatro.agent.constants.SysConstant;
import com.calvatro.agent.model.vo.GuideStoreConfigVO;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.Validator;
import com.calvatro.util.excel.ExcelFileType;
import com.calvatro.util.excel.Excels;
import com.calvatro.util.excel.parser.ExcelParseConfig;
import com.calvatro.util.io.Closer;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Api(description = "导购员在店铺的提成配置表")
@RequestMapping("/guideStoreConfig")
@RestController
public class GuideStoreConfigAction extends BaseController {
    @Resource
    private GuideStoreConfigService service;

    @ApiOperation(value = "分页查询", notes = "{page:1,limit:20,filters:{\"key1\":value1, \"key2\":[value2]}}")
    @PostMapping("/listPage")
    public PageResult<GuideStoreConfigVO> listPage(@RequestBody PageQueryArgs args) {
        // Both SessionHelper calls switch off merchant id and store id filtering before listPage
        // runs, so the query is made with those session filters disabled.
        SessionHelper.disableFilterMerchantIds();
        SessionHelper.disableFilterStoreIds();
        PageVO<GuideStoreConfigVO> vo = service.listPage(args);
        return PageResult.ok(vo);
    }


    /**
     * Used only by updateGuide, which receives ids and names directly; the import rows carry a
     * mobile number and a store code instead.
     */
    final static Validator VALIDATOR_BASE =
            Validator.fieldNotNull("userId", "storeId", "storeName", "merchantId", "merchantName", "channelCode");

    /**
     * 0~50，最多4位小数
     */
    final static Validator VALIDATOR_COMMISSION_RATE =
            Validator.fieldMatchPattern("([1-4]?\\d(\\.\\d{1,4})?|50(\\.0{1,4})?)", "commissionRate");

    @ApiOperation(value = "更新一位导购员在所有店铺的提成",
            notes = "入参列表对应1个导购员，不在列表中的店铺配置会删除")
    @PostMapping("/updateGuide")
    public Result updateGuide(@RequestBody List<GuideStoreConfigVO> list) {
        notEmpty(list);
        // byAnd applies both validators to every element; the rate pattern accepts 0 to 49 with up
        // to four decimals, or 50 followed only by zeros, so "49.9999" and "50.00" pass while
        // "50.5" and "5.12345" fail.
        list.forEach(Validator.byAnd(VALIDATOR_BASE, VALIDATOR_COMMISSION_RATE));
        service.updateGuideWithTx(list);

        return Result.OK;
    }

    /**
     * 简单处理，只搞导购员和店铺为key的配置，其他表头写死，不能修改
     */
    @ApiOperation(value = "导入配置")
    @PostMapping("/importExcel")
    public Result importExcel(MultipartHttpServletRequest request) throws Exception {
        MultipartFile multipartFile = request.getFile("file");
        // A missing file and a wrong extension raise the same error code.
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("090031");
        }

        String fileName = multipartFile.getOriginalFilename();
        // The extension check ignores case, so "data.XLSX" passes while ".xls" and ".csv" are
        // rejected.
        if (fileName == null || !fileName.toLowerCase().endsWith(".xlsx")) {
            throw OdyExceptionFactory.businessException("090031");
        }

        // The stream is opened before the try block, so the finally block closes it even when a
        // header or row check throws.
        InputStream stream = multipartFile.getInputStream();
        try {
            ExcelParseConfig cfg = new ExcelParseConfig();
            // With automatic mapping off, only the three headers mapped below become bean fields,
            // and only sheet index 0 is read.
            cfg.setAutoMapColName(false);
            cfg.withSheetIndexes(0);
            cfg.mapColName("导购员手机号", "userMobile");
            cfg.mapColName("店铺编码", "storeCode");
            cfg.mapColName("提成比例（%）", "commissionRate");
            
            // Runs before the rows are parsed and compares the three mapped titles with the size
            // of the column map the parser passes in; for a sheet with four header columns, 3 != 4
            // and error 001408 is thrown. The greater-than-zero guard skips the check when no
            // titles are mapped.
            cfg.setBeforeParseRowCallback((sheet, colMap, titleMap) -> {
            	int colNameMapSize = cfg.getColNameMap().size();
            	if(colNameMapSize > 0 && colNameMapSize != colMap.size()) {
            		throw OdyExceptionFactory.businessException("001408");
            	}
            });

            // The parser type comes from the original file name, which the check above has already
            // limited to .xlsx.
            List<GuideStoreConfigVO> list = Excels.newExcelParser(stream, ExcelFileType.getFileType(multipartFile.getOriginalFilename()))
                    .parse2Bean(cfg, GuideStoreConfigVO.class);
            // An empty sheet and a sheet with too many rows are rejected before any row is
            // validated.
            if (CollectionUtils.isEmpty(list)) {
                throw OdyExceptionFactory.businessException("001406");
            }
            if (list.size() > SysConstant.IMPORT_MAX_NUM) {
                throw OdyExceptionFactory.businessException("001407");
            }
            // Imported rows need a non-blank mobile number and store code plus a rate matching the
            // same 0 to 50 pattern, instead of the id and name fields that updateGuide requires.
            list.forEach(Validator.byAnd(Validator.stringNotBlank("userMobile", "storeCode"), VALIDATOR_COMMISSION_RATE));
            service.importGuideWithTx(list);

            return Result.OK;
        } finally {
            Closer.close(stream);
        }
    }


}
