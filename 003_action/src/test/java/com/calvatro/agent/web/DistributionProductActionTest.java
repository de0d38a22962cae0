/*
 * Tests the back-office upkeep of distribution products for company 3: add, list, update with
 * custom per-level rates, and batch delete blocked by rule usage. It also tests the lookup
 * endpoints other callers use: commission membership checks and listings of products within their
 * validity dates. Before each test the 3600 mpId range is cleared in three tables, and four
 * products are seeded with different validity and merchants. Every request goes through call,
 * which posts JSON with only the company header.
 */
package com.calvatro.agent.web;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 分销商品：R9 后台维护、R10 查询与校验（公司 3，mpId 3600 段）
 */
class DistributionProductActionTest extends AgentTestBase {

    /**
     * Clearing all three tables keeps custom rates and rule references written by one test from
     * reaching the next.
     */
    @BeforeEach
    void seed() {
        jdbc.update("DELETE FROM distribution_product WHERE mp_id BETWEEN 3600 AND 3699");
        jdbc.update("DELETE FROM distribution_product_commission_rate WHERE mp_id BETWEEN 3600 AND 3699");
        jdbc.update("DELETE FROM rule_product WHERE id BETWEEN 3600 AND 3699");
        // 3601 永久有效；3602 有效期内；3603 已过期；3604 另一商家
        jdbc.update("INSERT INTO distribution_product (id, company_id, mp_id, mp_name, mp_code, ref_id, merchant_id, store_id, store_name,"
                + " expiry_date_type, expiry_start_time, expiry_end_time, commission_rate_type, priority, is_deleted, create_time) VALUES"
                + " (3601, 3, 3601, '测试商品甲', 'MP3601', 3611, 3621, 3631, '店铺', 1, NULL, NULL, 1, 5, 0, '2026-01-01'),"
                + " (3602, 3, 3602, '测试商品乙', 'MP3602', 3612, 3621, 3631, '店铺', 2, '2020-01-01', '2099-01-01', 1, 9, 0, '2026-01-02'),"
                + " (3603, 3, 3603, '测试商品丙', 'MP3603', 3613, 3621, 3632, '店铺2', 2, '2020-01-01', '2021-01-01', 1, 7, 0, '2026-01-03'),"
                + " (3604, 3, 3604, '其它商品', 'MP3604', 3614, 3622, 3633, '店铺3', 1, NULL, NULL, 1, 1, 0, '2026-01-04')");
    }

    /**
     * Only the company header is set; no user id is sent.
     */
    private ResultActions call(String url, String body) throws Exception {
        return mvc.perform(post(url).header("X-Company-Id", "3").contentType(MediaType.APPLICATION_JSON).content(body));
    }

    @Test
    void maintainProducts() throws Exception {
        // 3605 is added with the newest create time, and 3604's name lacks the filter text. The
        // following name listing therefore returns four rows in create-time descending order
        // (3605, 3603, 3602, 3601), not by the priority sort in the body. Type 1 shows as
        // permanent, and 3602's type 2 shows its start and end times joined by a dash.
        call("/distributionProduct/add", "{\"mpId\":3605,\"mpName\":\"测试商品丁\",\"mpCode\":\"MP3605\",\"refId\":3615,\"merchantId\":3621,"
                + "\"storeId\":3631,\"storeName\":\"店铺\",\"expiryDateType\":1,\"commissionRateType\":1,\"priority\":3}")
                .andExpect(jsonPath("$.code").value("0"));
        // 按 mpName 模糊匹配，总是新的在前
        call("/distributionProduct/listPage", "{\"filters\":{\"mpName\":\"测试商品\"},\"sorts\":[{\"field\":\"priority\",\"asc\":false}]}")
                .andExpect(jsonPath("$.total").value(4))
                .andExpect(jsonPath("$.listObj[*].mpId", contains(3605, 3603, 3602, 3601)))
                .andExpect(jsonPath("$.listObj[0].expiryDateTypeStr").value("永久有效"))
                .andExpect(jsonPath("$.listObj[2].expiryDateTypeStr").value("2020-01-01 00:00:00-2099-01-01 00:00:00"));

        // 改为自定义比例并限定有效期
        call("/distributionProduct/update", "{\"id\":3601,\"mpId\":3601,\"expiryDateType\":2,\"expiryStartTimeStr\":\"2026-01-01 08:00\","
                + "\"expiryEndTimeStr\":\"2099-12-31 23:59\",\"commissionRateType\":2,\"priority\":7,\"list\":["
                + "{\"mpId\":3601,\"level\":1,\"levelName\":\"一级分销员\",\"primarySaleCom\":11,\"secondarySaleCom\":4},"
                + "{\"mpId\":3601,\"level\":2,\"levelName\":\"二级分销员\",\"primarySaleCom\":13,\"secondarySaleCom\":5}]}")
                .andExpect(jsonPath("$.code").value("0"));
        // The start time is read back at minute precision, and the two custom rates come back in
        // level order.
        call("/distributionProduct/getDistributionProductInfo", "{\"id\":3601}")
                .andExpect(jsonPath("$.data.expiryStartTimeStr").value("2026-01-01 08:00"))
                .andExpect(jsonPath("$.data.priority").value(7))
                .andExpect(jsonPath("$.data.list[*].primarySaleCom", contains(11.0, 13.0)));
        // A missing id returns code -1.
        call("/distributionProduct/getDistributionProductInfo", "{}").andExpect(jsonPath("$.code").value("-1"));
        // With custom rates (type 2), the definition list holds exactly the stored rows. 3602 has
        // none, so it gets one generated row per level, five in all.
        call("/distributionProduct/getDistributionProductDefinitionRate", "{\"mpId\":3601}")
                .andExpect(jsonPath("$.data.list", hasSize(2)));
        // 没有自定义比例时每个等级一行
        call("/distributionProduct/getDistributionProductDefinitionRate", "{\"mpId\":3602}")
                .andExpect(jsonPath("$.data.list", hasSize(5)))
                .andExpect(jsonPath("$.data.list[4].levelName").value("五级分销员"));

        // 改回默认比例时删除自定义比例
        call("/distributionProduct/update", "{\"id\":3601,\"mpId\":3601,\"expiryDateType\":1,\"commissionRateType\":1,\"priority\":7}")
                .andExpect(jsonPath("$.code").value("0"));
        // Switching back to type 1 leaves no live custom rate rows for 3601 and clears the expiry
        // start, because type 1 has no date window.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM distribution_product_commission_rate WHERE mp_id = 3601 AND is_deleted = 0", Integer.class)).isZero();
        assertThat(jdbc.queryForObject("SELECT expiry_start_time FROM distribution_product WHERE id = 3601", Object.class)).isNull();
    }

    /**
     * The rule rows make 3602 used by company 3's rule and 3603 used only by company 3600's rule.
     */
    @Test
    void batchDelete() throws Exception {
        // 3603 只被另一公司（3600）的规则使用，本公司可以删
        jdbc.update("INSERT INTO rule_product (id, company_id, type, mp_id, is_deleted) VALUES (3601, 3, 0, 3602, 0), (3602, 3600, 0, 3603, 0)");
        // Without mpIdList the request is rejected even though idList is given.
        call("/distributionProduct/batchDeleteDistributionProduct", "{\"idList\":[3601]}").andExpect(jsonPath("$.code").value("-1"));
        // 被规则使用的商品不能删，整批不删
        call("/distributionProduct/batchDeleteDistributionProduct", "{\"idList\":[3601,3602],\"mpIdList\":[3601,3602]}")
                .andExpect(jsonPath("$.code").value("090018"))
                .andExpect(jsonPath("$.message").value("商品 测试商品乙 正被分销规则（申请条件或等级条件）使用，不能删除"));
        // 3601 and 3603 are deleted. 3602 survives the failed batch, and 3604 was never requested.
        call("/distributionProduct/batchDeleteDistributionProduct", "{\"idList\":[3601,3603],\"mpIdList\":[3601,3603]}")
                .andExpect(jsonPath("$.code").value("0"));
        assertThat(jdbc.queryForList("SELECT mp_id FROM distribution_product WHERE mp_id BETWEEN 3600 AND 3699 AND is_deleted = 0", Long.class))
                .containsExactlyInAnyOrder(3602L, 3604L);
    }

    /**
     * Seeded products use merchant 3621, except 3604, which uses 3622.
     */
    @Test
    void lookupForCallers() throws Exception {
        // Flags come back in request order, repeats included. 3699 was never seeded, so its flag
        // is false.
        call("/distributionProduct/validateMpInCommission", "{\"mpList\":[{\"mpId\":3602},{\"mpId\":3699},{\"mpId\":3602}]}")
                .andExpect(jsonPath("$.listObj[*].flag", contains(true, false, true)));
        // One entry without an mpId rejects the whole request.
        call("/distributionProduct/validateMpInCommission", "{\"mpList\":[{\"mpId\":3602},{}]}").andExpect(jsonPath("$.code").value("-1"));

        // 只有有效期内的，优先级高的在前
        call("/distributionProduct/listDistributionProductByParams", "{\"merchantId\":3621}")
                .andExpect(jsonPath("$.listObj[*].mpId", contains(3602, 3601)));
        // Page 2 with one item per page gives the second entry, 3601, so pages count from 1. 3603
        // is expired and 3604 belongs to another merchant, so the full listing is 3602 (priority
        // 9) then 3601 (priority 5).
        call("/distributionProduct/listDistributionProductByParams", "{\"merchantId\":3621,\"currentPage\":2,\"itemsPerPage\":1}")
                .andExpect(jsonPath("$.listObj[*].mpId", contains(3601)));
        // The paged variant wraps the rows and total inside data. The name text matches both valid
        // products.
        call("/distributionProduct/listDistributionProductPageByParams", "{\"merchantId\":3621,\"mpName\":\"商品\",\"currentPage\":1,\"itemsPerPage\":10}")
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.listObj[*].mpId", contains(3602, 3601)));
    }
}
