/*
 * Tests endpoints whose product, merchant and store data come from the records in the data files:
 * the store product picker, batch adding of distribution products, and the front-end promoted
 * product list with estimated commission. The picker marks products that are already added as
 * disabled, so its second call depends on the batch add before it. The second test seeds an agent,
 * three products and a custom rate for company 1, and sets the level 1 default commission through
 * the rule config endpoint. It then checks the listed rates, the estimates, and the asynchronous
 * commission log file under mongor.dir.
 */
package com.calvatro.agent.web;

import com.calvatro.agent.business.soa.model.product.ProductRequest;
import com.calvatro.agent.business.soa.rpc.ProductRpcService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import static org.hamcrest.Matchers.contains;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * R9 批量添加分销商品（多规格子品取父品主图）、R11 店铺商品选择（商家/店铺名与已选标记）、
 * R12 前台推广商品与预估佣金（数据文件中商家 4101/4102、店铺 4201/4202、商品 4301/4310/4311/4312）
 */
class DistributionProductRemoteTest extends AgentTestBase {

    /**
     * The directory holding the JSON-lines commission log files, read from configuration.
     */
    @Value("${mongor.dir}")
    private String mongorDir;

    /**
     * Called directly to check the row limit of a store product query.
     */
    @Autowired
    private ProductRpcService productRpcService;

    /**
     * Appends the user header 4590 after any headers the caller already set on the request.
     */
    private ResultActions perform(MockHttpServletRequestBuilder request, String body) throws Exception {
        return mvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(body).header("X-User-Id", "4590"));
    }

    /**
     * The merchants come from the X-Merchant-Ids header. Nothing has been added yet, so neither
     * listed product is disabled.
     */
    @Test
    void storeProductPickerAndBatchAdd() throws Exception {
        // The page body shared by both picker calls.
        String page = "{\"currentPage\":1,\"itemsPerPage\":10}";
        // 只列普通品与可售的多规格子品，商家取会话中的商家
        perform(post("/distributionProduct/listStoreProductPage").header("X-Merchant-Ids", "4101,4102"), page)
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.listObj[*].id", contains(4301, 4311)))
                .andExpect(jsonPath("$.data.listObj[*].merchantName", contains("Test Merchant 4101", "Test Merchant 4102")))
                .andExpect(jsonPath("$.data.listObj[*].storeCode", contains("S4201", "S4202")))
                .andExpect(jsonPath("$.data.listObj[*].disabled", contains(false, false)));

        // An empty list is rejected.
        perform(post("/distributionProduct/batchAddDistributionProduct"), "[]").andExpect(jsonPath("$.code").value("-1"));
        // 4311 is sent with an empty mpUrl and parent 4310, and its saved URL is the parent's main
        // image; 4301 keeps its own URL. Unset fields default to expiry type 1 and rate type 1,
        // and 4311's missing priority is stored as 0.
        perform(post("/distributionProduct/batchAddDistributionProduct"),
                "[{\"mpId\":4301,\"mpName\":\"Test Kettle 4301\",\"mpUrl\":\"https://img.example.com/p4301.jpg\",\"storeId\":4201,"
                        + "\"storeName\":\"Test Store 4201\",\"typeOfProduct\":0,\"parentId\":4301,\"channelCode\":\"110001\",\"priority\":5},"
                        + "{\"mpId\":4311,\"mpName\":\"Test Shirt 4311 Blue\",\"mpUrl\":\"\",\"storeId\":4202,\"storeName\":\"Test Store 4202\","
                        + "\"typeOfProduct\":2,\"parentId\":4310,\"channelCode\":\"110001\"}]")
                .andExpect(jsonPath("$.code").value("0"));
        // CONCAT_WS joins URL, expiry type, rate type and priority with '|', so each row compares
        // as one string.
        List<String> rows = jdbc.queryForList("SELECT CONCAT_WS('|', mp_url, expiry_date_type, commission_rate_type, priority)"
                + " FROM distribution_product WHERE mp_id IN (4301, 4311) ORDER BY mp_id", String.class);
        assertThat(rows).containsExactly(
                "https://img.example.com/p4301.jpg|1|1|5", "https://img.example.com/p4310-main.jpg|1|1|0");

        // The batch includes 4311, which was added above. The whole batch is rejected, and the
        // next check shows 4312 was not saved either.
        perform(post("/distributionProduct/batchAddDistributionProduct"),
                "[{\"mpId\":4312,\"typeOfProduct\":2,\"parentId\":4310},{\"mpId\":4311,\"typeOfProduct\":2,\"parentId\":4310}]")
                .andExpect(jsonPath("$.code").value("090017"));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM distribution_product WHERE mp_id = 4312", Integer.class)).isZero();

        // Filtering by store ids now lists the two products added above, both marked disabled.
        perform(post("/distributionProduct/listStoreProductPage").header("X-Store-Ids", "4201,4202"), page)
                .andExpect(jsonPath("$.data.listObj[*].disabled", contains(true, true)));

        // 按条件取店铺商品时至多返回给定的条数
        ProductRequest request = new ProductRequest();
        request.setStoreIds(Arrays.asList(4201L, 4202L));
        // Two stores are asked for with a limit of 1, and exactly one row comes back.
        assertThat(productRpcService.listStoreProductByParams(request, 1)).hasSize(1);
    }

    @Test
    void promotedProductsWithEstimatedCommission() throws Exception {
        // Agent 4521 for company 1: type 8, level 1, enabled.
        jdbc.update("INSERT INTO agent (id, company_id, code, user_id, user_mobile, type, level, is_enabled, is_deleted)"
                + " VALUES (4521, 1, '4521', 4521, '13900004521', 8, 1, 1, 0)");
        // The products are set up as follows. 4331 uses the default rate type. 4332 uses a custom
        // rate with priority 9. 4333 has expiry type 2 with no dates and is left out of the
        // listings. The channel code 4521 matches the X-Channel-Code header below.
        jdbc.update("INSERT INTO distribution_product (company_id, mp_id, mp_name, store_id, expiry_date_type, commission_rate_type, priority, channel_code, is_deleted, create_time)"
                + " VALUES (1, 4331, 'Promoted 4331', 4201, 1, 1, 0, '4521', 0, NOW()), (1, 4332, 'Promoted 4332', 4201, 1, 2, 9, '4521', 0, NOW()),"
                + " (1, 4333, 'Expired 4333', 4201, 2, 1, 0, '4521', 0, NOW())");
        // The custom level 1 rate of 6.6 applies only to 4332.
        jdbc.update("INSERT INTO distribution_product_commission_rate (company_id, mp_id, level, primary_sale_com, secondary_sale_com, is_deleted)"
                + " VALUES (1, 4332, 1, 6.6, 1, 0)");
        // An existing rule row is reused by id if there is one, so the update changes it rather
        // than adding another. Level 1 default primary commission becomes 8.5.
        List<Long> rule = jdbc.queryForList("SELECT id FROM rule_level_com WHERE company_id = 1 AND level = 1 AND com_type = 1 AND is_deleted = 0", Long.class);
        perform(post("/ruleConfig/updateComLevelRight"), "[{" + (rule.isEmpty() ? "" : "\"id\":" + rule.get(0) + ",")
                + "\"level\":1,\"comType\":1,\"primaryCom\":8.5,\"secondaryCom\":2,\"primaryComBonusOn\":false,\"secondaryComBonusOn\":false}]")
                .andExpect(jsonPath("$.code").value("0"));

        String api = "/api/distributionProductApi/";
        // Without itemsPerPage the message names the missing parameter.
        perform(post(api + "listDistributionProductByParams").header("X-User-Id", "4521").header("X-Channel-Code", "4521"),
                "{\"currentPage\":1}").andExpect(jsonPath("$.message").value("参数不能为空: itemsPerPage"));
        // 4333 is excluded, so the total is 2. 4332 comes first on priority 9 with its custom 6.6,
        // and 4331 falls back to the rule value 8.5.
        perform(post(api + "listDistributionProductByParams").header("X-User-Id", "4521").header("X-Channel-Code", "4521"),
                "{\"currentPage\":1,\"itemsPerPage\":10}")
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.listObj[*].mpId", contains(4332, 4331)))
                .andExpect(jsonPath("$.data.listObj[*].primarySaleCom", contains(6.6, 8.5)));
        // 4331 is valid, so the flag is true and the estimate uses the rule's 8.5.
        perform(post(api + "estimateProductCommission").header("X-User-Id", "4521").header("X-Channel-Code", "4521"), "{\"mpId\":4331}")
                .andExpect(jsonPath("$.data.flag").value(true)).andExpect(jsonPath("$.data.primarySaleCom").value(8.5));
        // This request sets no user header of its own. 4333 is not valid, so the flag is false.
        perform(post(api + "estimateProductCommission").header("X-Channel-Code", "4521"), "{\"mpId\":4333}")
                .andExpect(jsonPath("$.data.flag").value(false));
        // 非分销员：佣金为 0
        perform(post(api + "estimateProductCommission").header("X-User-Id", "4522").header("X-Channel-Code", "4521"), "{\"mpId\":4332}")
                .andExpect(jsonPath("$.data.primarySaleCom").value(0));

        // 佣金计算日志（异步）写到 mongor 文件夹
        Path log = Paths.get(mongorDir, "CommissionLogPO.jsonl");
        // The file may not exist yet, hence the exists check. The wait ends when a line shows user
        // 4521, commissionType 3, and 4331 mapped to 8.5.
        await(() -> Files.exists(log) && Files.readAllLines(log, StandardCharsets.UTF_8).stream()
                .anyMatch(l -> l.contains("\"userId\":4521") && l.contains("\"commissionType\":3") && l.contains("\"4331\":8.5")));
    }
}
