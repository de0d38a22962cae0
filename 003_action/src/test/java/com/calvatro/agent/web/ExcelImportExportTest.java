/*
 * Tests Excel import and export through multipart uploads: agent import and export, distribution
 * product import, and guide-store commission import. xlsx builds workbooks in memory, and upload
 * posts them as user 7900 and parses the JSON reply. Tests check the reply's task data together
 * with table rows, and read parses an exported file from disk back into rows of strings. Message
 * row numbers count the header as row 1, so the first data row is row 2.
 */
package com.calvatro.agent.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Excel 导入导出（I1–I4）：表格用 POI 现做，经 multipart 上传；用户、店铺、商品、导购店铺取自 soa-data.json 的 7xxx 记录
 */
class ExcelImportExportTest extends AgentTestBase {

    /** 导入分销员（两行有效、状态错、用户不存在），再导出：文件有表头和两位分销员的行；再次导入时已是分销员的行被拒 */
    @Test
    void agentImportThenExport() throws Exception {
        // There are four data rows: two valid, row 4 with a status outside the two allowed words,
        // and row 5 with a phone matching no user.
        byte[] sheet = xlsx(new String[]{"分销员手机号", "状态"}, new String[]{"13970007001", "启用"},
                new String[]{"13970007002", "禁用"}, new String[]{"13970007003", "暂停"}, new String[]{"13970007999", "启用"});
        JSONObject task = upload("/agent/importData", "agents.xlsx", sheet).getJSONObject("data");
        // The task reports success even though two rows failed.
        assertThat(task.getString("status")).isEqualTo("success");
        assertThat(task.getIntValue("successCount")).isEqualTo(2);
        assertThat(task.getJSONArray("messages").toJavaList(JSONObject.class)).extracting(m -> m.getInteger("row"), m -> m.getString("msg"))
                .containsExactly(tuple(4, "状态填写错误，不能为空只允许填写启用或禁用"), tuple(5, "用户不存在"));
        // Imported agents get type 8 and level 1. is_enabled follows the status column, enabled to
        // 1 and disabled to 0, and 7003 is not created.
        assertThat(jdbc.queryForList("SELECT user_id, type, is_enabled, level FROM agent WHERE user_id IN (7001, 7002, 7003) ORDER BY user_id"))
                .extracting(r -> ((Number) r.get("user_id")).longValue(), r -> ((Number) r.get("type")).intValue(),
                        r -> ((Number) r.get("is_enabled")).intValue(), r -> ((Number) r.get("level")).intValue())
                .containsExactly(tuple(7001L, 8, 1, 1), tuple(7002L, 8, 0, 1));
        // Each imported agent also gets an agent_apply row with audit_status 2.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM agent_apply WHERE user_id IN (7001, 7002) AND audit_status = 2", Integer.class)).isEqualTo(2);

        // Uploading the same sheet again saves nothing, and the first message rejects 7001 as
        // already an agent.
        JSONObject again = upload("/agent/importData", "agents.xlsx", sheet).getJSONObject("data");
        assertThat(again.getIntValue("successCount")).isZero();
        assertThat(again.getJSONArray("messages").getJSONObject(0).getString("msg")).isEqualTo("手机号 13970007001 的用户已是分销员");

        // Decoding as UTF-8 keeps the Chinese headers intact. The reply's data holds the path of
        // the written file.
        String body = mvc.perform(post("/agent/exportData").header("X-User-Id", "7900").contentType(MediaType.APPLICATION_JSON)
                .content("{\"page\":1,\"limit\":10,\"filters\":{}}")).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        JSONObject export = JSON.parseObject(body).getJSONObject("data");
        assertThat(export.getString("status")).isEqualTo("success");
        // Row 0 is the header row with ten columns.
        List<List<String>> rows = read(export.getString("filePath"));
        assertThat(rows.get(0)).containsExactly("分销员编码", "分销员手机号", "分销员等级", "邀请人手机号", "客户数", "累计邀请数",
                "累计佣金", "推广累计金额", "状态", "成为分销员时间");
        // Rows are keyed by the first column, the agent code. For agents imported here that code
        // equals the user id, for example 7001.
        Map<String, List<String>> byCode = new HashMap<>();
        rows.forEach(r -> byCode.put(r.get(0), r));
        // Columns 1 to 8 hold the phone, the level name, an empty inviter phone, four zero totals
        // and the status.
        assertThat(byCode.get("7001").subList(1, 9)).containsExactly("13970007001", "一级分销员", "", "0", "0", "0", "0", "启用");
        assertThat(byCode.get("7002").get(8)).isEqualTo("禁用");
    }

    /** 导入分销商品：两行有效（一行无优先级），优先级非数字、商品不存在各报一行 */
    @Test
    void distributionProductImport() throws Exception {
        // The rows are: valid with priority 10, valid with a null (absent) priority cell, row 4
        // with a non-numeric priority, and row 5 with an unknown product code.
        byte[] sheet = xlsx(new String[]{"商品编码", "店铺编码", "优先级"}, new String[]{"P7001", "S7001", "10"},
                new String[]{"P7002", "S7001", null}, new String[]{"P7001", "S7001", "abc"}, new String[]{"P7999", "S7001", "1"});
        JSONObject task = upload("/distributionProduct/importDistributionProduct", "products.xlsx", sheet).getJSONObject("data");
        assertThat(task.getIntValue("successCount")).isEqualTo(2);
        // The messages are compared without regard to order.
        assertThat(task.getJSONArray("messages").toJavaList(JSONObject.class)).extracting(m -> m.getInteger("row"), m -> m.getString("msg"))
                .containsExactlyInAnyOrder(tuple(4, "优先级填写错误"), tuple(5, "商品信息不存在"));
        // Both valid rows are stored with store id 7001, resolved from code S7001, and keep their
        // product codes.
        assertThat(jdbc.queryForList("SELECT mp_id, store_id, mp_code, priority FROM distribution_product WHERE mp_id IN (7001, 7002) AND is_deleted = 0 ORDER BY mp_id"))
                .extracting(r -> ((Number) r.get("mp_id")).longValue(), r -> ((Number) r.get("store_id")).longValue(), r -> r.get("mp_code"))
                .containsExactly(tuple(7001L, 7001L, "P7001"), tuple(7002L, 7001L, "P7002"));
        // 7001 has priority 10 from its cell. The later 7001 row with "abc" did not overwrite it.
        assertThat(jdbc.queryForObject("SELECT priority FROM distribution_product WHERE mp_id = 7001", Integer.class)).isEqualTo(10);
    }

    /** 导入导购店铺提成：两行写入；含未授权店铺的表整表拒绝且不改已有配置；非 xlsx、表头不符被拒 */
    @Test
    void guideStoreConfigImport() throws Exception {
        // The same header is used for the valid sheet and the rejected one.
        String[] header = {"导购员手机号", "店铺编码", "提成比例（%）"};
        // Store code S7001 resolves to store 7001 and S001 to store 30001.
        JSONObject ok = upload("/guideStoreConfig/importExcel", "guides.xlsx",
                xlsx(header, new String[]{"13970007003", "S7001", "5.5"}, new String[]{"13970007003", "S001", "12"}));
        assertThat(ok.getString("code")).isEqualTo("0");
        String rates = "SELECT store_id, commission_rate FROM guide_store_config WHERE user_id = 7003 AND is_deleted = 0 ORDER BY store_id";
        assertThat(jdbc.queryForList(rates)).extracting(r -> ((Number) r.get("store_id")).longValue(), r -> ((Number) r.get("commission_rate")).doubleValue())
                .containsExactly(tuple(7001L, 5.5), tuple(30001L, 12.0));

        // S002 makes the whole sheet fail, so the S7001 row with 6 is not applied either.
        byte[] bad = xlsx(header, new String[]{"13970007003", "S7001", "6"}, new String[]{"13970007003", "S002", "8"});
        assertThat(upload("/guideStoreConfig/importExcel", "guides.xlsx", bad).getString("code")).isEqualTo("090012");
        // The same bytes under a .xls name are rejected by the file name alone.
        assertThat(upload("/guideStoreConfig/importExcel", "guides.xls", bad).getString("code")).isEqualTo("090031");
        // An extra header column is rejected even though the first three match.
        assertThat(upload("/guideStoreConfig/importExcel", "guides.xlsx",
                xlsx(new String[]{"导购员手机号", "店铺编码", "提成比例（%）", "备注"}, new String[]{"13970007003", "S7001", "6", "x"})).getString("code"))
                .isEqualTo("001408");
        // After the three rejected uploads, the rates still read 5.5 and 12.
        assertThat(jdbc.queryForList(rates)).extracting(r -> ((Number) r.get("commission_rate")).doubleValue()).containsExactly(5.5, 12.0);
    }

    private JSONObject upload(String url, String fileName, byte[] content) throws Exception {
        // The part name "file" is what the upload endpoints read.
        MockMultipartFile file = new MockMultipartFile("file", fileName, "application/octet-stream", content);
        return JSON.parseObject(mvc.perform(multipart(url).file(file).header("X-User-Id", "7900"))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** 首行表头，其后各行；null 为空单元格 */
    private static byte[] xlsx(String[] header, String[]... rows) throws Exception {
        // Row 0 takes the header and row r takes rows[r - 1], so the loop runs rows.length + 1
        // times.
        try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = wb.createSheet();
            for (int r = 0; r <= rows.length; r++) {
                String[] cells = r == 0 ? header : rows[r - 1];
                Row row = sheet.createRow(r);
                for (int c = 0; c < cells.length; c++) {
                    // A null entry leaves the cell absent, so the import sees a blank cell.
                    if (cells[c] != null) {
                        row.createCell(c).setCellValue(cells[c]);
                    }
                }
            }
            wb.write(out);
            return out.toByteArray();
        }
    }

    private static List<List<String>> read(String path) throws Exception {
        List<List<String>> rows = new ArrayList<>();
        DataFormatter f = new DataFormatter();
        try (Workbook wb = new XSSFWorkbook(new FileInputStream(path))) {
            for (Row row : wb.getSheetAt(0)) {
                List<String> cells = new ArrayList<>();
                // getLastCellNum is one past the last cell index. Missing cells inside that span
                // become "", which keeps the column positions, and DataFormatter returns each
                // cell's displayed text.
                for (int c = 0; c < row.getLastCellNum(); c++) {
                    cells.add(row.getCell(c) == null ? "" : f.formatCellValue(row.getCell(c)));
                }
                rows.add(cells);
            }
        }
        return rows;
    }
}
