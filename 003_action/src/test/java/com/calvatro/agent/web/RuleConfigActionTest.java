/*
 * Tests the rule configuration and rule product endpoints for company 3900 through MockMvc. seed
 * runs before each test. It copies company 1's rule_config rows and fixes comCalcType, cashType
 * and applyConAmountAccum. It then empties the company's level, commission, bonus and product
 * tables and inserts two distribution products, one custom rate and two level commission rows.
 * call adds the company header and JSON content type to each request. value reads one stored field
 * back, so each test can check both the response and the row it wrote.
 */
package com.calvatro.agent.web;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.empty;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 规则配置：R14 开关与提现/抵扣、R15 申请条件、R16 等级与分佣（含 E1）、R17 规则商品。
 * 用自己的公司 3900（规则配置按公司缓存与更新），初始行复制自 schema.sql 中公司 1 的初始行。
 */
class RuleConfigActionTest extends AgentTestBase {

    /**
     * Sent as the company header. The SQL in this class writes 3900 as a literal, so the two have
     * to change together.
     */
    private static final String COMPANY = "3900";

    @BeforeEach
    void seed() {
        copyRuleConfig(3900);
        // comCalcType 0 lets the level test switch it to 1 and trigger the E1 cleanup.
        // applyConAmountAccum 100 is the first value that getApplyConfig returns.
        jdbc.update("UPDATE rule_config SET value = CASE field WHEN 'comCalcType' THEN '0' WHEN 'cashType' THEN '0,1,2'"
                + " WHEN 'applyConAmountAccum' THEN '100' ELSE value END WHERE company_id = 3900");
        // The table names are fixed literals joined into the SQL. Deleting by company leaves other
        // companies' rows alone.
        for (String table : new String[]{"rule_level", "rule_level_com", "rule_level_bonus", "rule_product", "distribution_product", "distribution_product_commission_rate"}) {
            jdbc.update("DELETE FROM " + table + " WHERE company_id = 3900");
        }
        // Product 3901 is store 3911, channel ch1, commission_rate_type 2. Product 3902 is store
        // 3912, channel ch2, type 1. The store, channel and E1 checks below rely on these values.
        jdbc.update("INSERT INTO distribution_product (id, company_id, mp_id, mp_name, store_id, channel_code, expiry_date_type, commission_rate_type, priority, is_deleted) VALUES"
                + " (3901, 3900, 3901, 'A', 3911, 'ch1', 1, 2, 5, 0), (3902, 3900, 3902, 'B', 3912, 'ch2', 1, 1, 9, 0)");
        // Custom level 1 rate for product 3901, which the E1 check expects to be soft-deleted.
        jdbc.update("INSERT INTO distribution_product_commission_rate (id, company_id, mp_id, level, primary_sale_com, is_deleted) VALUES (3901, 3900, 3901, 1, 11, 0)");
        // Level 1 rows for comType 1 and 2. Row 3901 has its primary bonus switch on and a primary
        // rate of 10, which E1 clears.
        jdbc.update("INSERT INTO rule_level_com (id, company_id, level, com_type, primary_com, secondary_com, primary_com_bonus_on, secondary_com_bonus_on, is_deleted) VALUES"
                + " (3901, 3900, 1, 1, 10, 5, 1, 0, 0), (3902, 3900, 1, 2, 3, 1, 0, 0, 0)");
    }

    private ResultActions call(MockHttpServletRequestBuilder b, String body) throws Exception {
        // A null body is sent as an empty string, which is what the GET calls pass.
        return mvc.perform(b.header("X-Company-Id", COMPANY).contentType(MediaType.APPLICATION_JSON).content(body == null ? "" : body));
    }

    private String value(String field) {
        // queryForObject needs exactly one rule_config row per field for company 3900.
        return jdbc.queryForObject("SELECT value FROM rule_config WHERE company_id = 3900 AND field = ?", String.class, field);
    }

    @Test
    void switchAndSettle() throws Exception {
        call(get("/ruleConfig/getSwitch"), null).andExpect(jsonPath("$.data").value(true));
        // Without the on parameter the request is rejected with -1.
        call(get("/ruleConfig/updateSwitch"), null).andExpect(jsonPath("$.code").value("-1"));
        call(get("/ruleConfig/updateSwitch").param("on", "false"), null).andExpect(jsonPath("$.code").value("0"));
        assertThat(value("switchOn")).isEqualTo("false");
        call(get("/ruleConfig/getSwitch"), null).andExpect(jsonPath("$.data").value(false));
        // 按 field 更新，不限公司（UF 默认不加公司条件），测完复原
        call(get("/ruleConfig/updateSwitch").param("on", "true"), null).andExpect(jsonPath("$.code").value("0"));
        assertThat(value("switchOn")).isEqualTo("true");
        call(get("/ruleConfig/getSwitch"), null).andExpect(jsonPath("$.data").value(true));

        // cashType is stored as the text 0,1,2 and returned as an array of numbers.
        call(get("/ruleConfig/getSettleConfig"), null).andExpect(jsonPath("$.data.cashType", contains(0, 1, 2)));
        call(post("/ruleConfig/updateSettleConfig"), "{\"cashType\":[0,2],\"singleCashLimitStart\":5,\"singleCashLimitEnd\":5000,\"cashFrequency\":2,"
                + "\"cashFrequencyType\":1,\"cashFrequencyDayOn\":true,\"cashFrequencyDay\":15,\"comDiscountOn\":true,\"singleDiscountLimitType\":2,\"singleDiscountLimitValue\":30}")
                .andExpect(jsonPath("$.code").value("0"));
        // 更新后缓存已清除，读到新值
        call(get("/ruleConfig/getSettleConfig"), null)
                .andExpect(jsonPath("$.data.cashType", contains(0, 2)))
                .andExpect(jsonPath("$.data.cashFrequencyDayOn").value(true))
                .andExpect(jsonPath("$.data.singleDiscountLimitValue").value(30));
        // The list [0,2] is stored back as comma-joined text.
        assertThat(value("cashType")).isEqualTo("0,2");
    }

    @Test
    void applyConfig() throws Exception {
        String body = "{\"applyConRegisterOn\":false,\"applyConProductOn\":true,\"applyConAmountOn\":true,\"applyConAmountAccum\":300,"
                + "\"applyConPassType\":1,\"applyConAutoPassOn\":false,\"mpIds\":%s}";
        call(get("/ruleConfig/getApplyConfig"), null).andExpect(jsonPath("$.data.applyConAmountAccum").value(100));
        // The first save puts 3901 and 3902 as apply products.
        call(post("/ruleConfig/updateApplyConfig"), String.format(body, "[3901,3902]")).andExpect(jsonPath("$.code").value("0"));
        // The second save keeps 3902, adds 3903 and soft-deletes the type 0 row for 3901, as the
        // query below checks.
        call(post("/ruleConfig/updateApplyConfig"), String.format(body, "[3902,3903]")).andExpect(jsonPath("$.code").value("0"));
        call(get("/ruleConfig/getApplyConfig"), null)
                .andExpect(jsonPath("$.data.applyConAmountAccum").value(300))
                .andExpect(jsonPath("$.data.applyConAutoPassOn").value(false))
                .andExpect(jsonPath("$.data.mpIds", containsInAnyOrder(3902, 3903)));
        assertThat(jdbc.queryForList("SELECT mp_id FROM rule_product WHERE company_id = 3900 AND type = 0 AND is_deleted = 1", Long.class)).containsExactly(3901L);
    }

    @Test
    void levelConfigAndRights() throws Exception {
        // Template with comCalcType and mpIds as format slots. levelInviteLevelOn is itself a JSON
        // string escaped inside the outer JSON.
        String level = "{\"crmRelRegisterOn\":true,\"crmRelOrderOn\":false,\"comCalcType\":%d,\"additionalBonusOn\":false,\"levelInviteLevelOn\":\"{\\\"1\\\":true}\","
                + "\"levels\":[{\"level\":2,\"assignedProductOn\":true,\"amountAccumOn\":true,\"amountAccum\":150,\"amountSpreadOn\":false,\"amountSpread\":0,"
                + "\"amountGroupOn\":false,\"amountGroup\":0,\"inviteCountOn\":true,\"inviteCount\":2,\"mpIds\":%s}]}";
        // 初始行的 levelInviteLevelOn 可读出
        call(get("/ruleConfig/getLevelConfig"), null).andExpect(jsonPath("$.data.comCalcType").value(0));
        // comCalcType goes from the seeded 0 to 1, which is the change that triggers the E1
        // cleanup checked below.
        call(post("/ruleConfig/updateLevelConfig"), String.format(level, 1, "[3901,3902]")).andExpect(jsonPath("$.code").value("0"));
        // Narrows level 2's products from 3901 and 3902 to 3902 only.
        call(post("/ruleConfig/updateLevelConfig"), String.format(level, 1, "[3902]")).andExpect(jsonPath("$.code").value("0"));
        // The name is not in the request. It comes back filled in for level 2.
        call(get("/ruleConfig/getLevelConfig"), null)
                .andExpect(jsonPath("$.data.comCalcType").value(1))
                .andExpect(jsonPath("$.data.crmRelOrderOn").value(false))
                .andExpect(jsonPath("$.data.levelInviteLevelSwitchList['1']").value(true))
                .andExpect(jsonPath("$.data.levels[0].name").value("二级分销员"))
                .andExpect(jsonPath("$.data.levels[0].mpIds", contains(3902)));
        // Repeated saves leave one rule_level row for the company, not one per call.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM rule_level WHERE company_id = 3900", Integer.class)).isEqualTo(1);
        // E1：计算方式改变，自定义比例的商品回到默认比例并删除其比例；销售佣金清空；附加奖励关闭
        assertThat(jdbc.queryForObject("SELECT commission_rate_type FROM distribution_product WHERE id = 3901", Integer.class)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM distribution_product_commission_rate WHERE id = 3901", Integer.class)).isEqualTo(1);
        assertThat(jdbc.queryForMap("SELECT primary_com, primary_com_bonus_on FROM rule_level_com WHERE id = 3901"))
                .containsEntry("primary_com", null).containsEntry("primary_com_bonus_on", false);

        // Without the level parameter the request is rejected with -1.
        call(get("/ruleConfig/getLevelComConfig"), null).andExpect(jsonPath("$.code").value("-1"));
        // Bonus template. bonusType 1 entries appear under primaryBonuses and bonusType 2 entries
        // under secondaryBonuses in the response below.
        String bonus = "{\"level\":1,\"comType\":1,\"bonusType\":%d,\"targetValue\":%d,\"addValue\":1,\"sort\":1}";
        // Updates row 3901 with two bonuses and adds a comType 3 row with comLevel 3. The response
        // reports primaryCom 9 as 9.0.
        call(post("/ruleConfig/updateComLevelRight"), "[{\"id\":3901,\"level\":1,\"comType\":1,\"primaryCom\":9,\"secondaryCom\":4,\"primaryComBonusOn\":true,"
                + "\"secondaryComBonusOn\":true,\"bonuses\":[" + String.format(bonus, 1, 1000) + "," + String.format(bonus, 2, 2000) + "]},"
                + "{\"level\":1,\"comType\":3,\"comLevel\":3,\"primaryCom\":20,\"secondaryCom\":5,\"primaryComBonusOn\":false,\"secondaryComBonusOn\":false}]")
                .andExpect(jsonPath("$.code").value("0"));
        call(get("/ruleConfig/getLevelComConfig").param("level", "1"), null)
                .andExpect(jsonPath("$.listObj[?(@.id == 3901)].primaryCom").value(9.0))
                .andExpect(jsonPath("$.listObj[?(@.id == 3901)].primaryBonuses[0].targetValue").value(1000.0))
                .andExpect(jsonPath("$.listObj[?(@.id == 3901)].secondaryBonuses[0].targetValue").value(2000.0))
                .andExpect(jsonPath("$.listObj[?(@.comType == 3)].comLevel").value(3));
        // 只留下一级奖励时删除二级奖励
        Long primaryBonus = jdbc.queryForObject("SELECT id FROM rule_level_bonus WHERE company_id = 3900 AND bonus_type = 1", Long.class);
        // Sends only the primary bonus, with its existing id, so it is updated to 1500. The
        // secondary bonus, which has no entry, is removed.
        call(post("/ruleConfig/updateComLevelRight"), "[{\"id\":3901,\"level\":1,\"comType\":1,\"primaryCom\":9,\"primaryComBonusOn\":true,\"secondaryComBonusOn\":false,"
                + "\"bonuses\":[{\"id\":" + primaryBonus + ",\"level\":1,\"comType\":1,\"bonusType\":1,\"targetValue\":1500,\"addValue\":1,\"sort\":1}]}]")
                .andExpect(jsonPath("$.code").value("0"));
        call(get("/ruleConfig/getLevelComConfig").param("level", "1"), null)
                .andExpect(jsonPath("$.listObj[?(@.id == 3901)].primaryBonuses[0].targetValue").value(1500.0))
                .andExpect(jsonPath("$.listObj[?(@.id == 3901)].secondaryBonuses[*]", empty()));
        // 关闭附加奖励（计算方式不变）后，已缓存的等级分佣也读到关闭的奖励开关
        call(post("/ruleConfig/updateLevelConfig"), String.format(level, 1, "[3902]")).andExpect(jsonPath("$.code").value("0"));
        call(get("/ruleConfig/getLevelComConfig").param("level", "1"), null)
                .andExpect(jsonPath("$.listObj[?(@.id == 3901)].primaryComBonusOn").value(false));
    }

    @Test
    void ruleProducts() throws Exception {
        // Level row 3901 is level 2. This links the levelId 3901 query to the level 2 queries on
        // the front-end path.
        jdbc.update("INSERT INTO rule_level (id, company_id, level, name, is_deleted) VALUES (3901, 3900, 2, 'L2', 0)");
        // Type 0 rows are apply products 3901 and 3902. Type 1 rows belong to level 3901, and row
        // 3904 is deleted, so the level lists show only 3901.
        jdbc.update("INSERT INTO rule_product (id, company_id, type, rel_id, mp_id, is_deleted) VALUES"
                + " (3901, 3900, 0, NULL, 3901, 0), (3902, 3900, 0, NULL, 3902, 0), (3903, 3900, 1, 3901, 3901, 0), (3904, 3900, 1, 3901, 3902, 1)");
        // Both apply products are listed, with 3902 before 3901.
        call(get("/ruleProduct/listApplyProducts"), null).andExpect(jsonPath("$.listObj[*].mpId", contains(3902, 3901)));
        // storeId 3911 matches only product 3901. The ch2 header on the next call matches only
        // 3902.
        call(get("/ruleProduct/listApplyProducts").param("storeId", "3911"), null).andExpect(jsonPath("$.listObj[*].mpId", contains(3901)));
        call(get("/ruleProduct/listApplyProducts").header("X-Channel-Code", "ch2"), null).andExpect(jsonPath("$.listObj[*].mpId", contains(3902)));
        call(get("/ruleProduct/listLevelProducts").param("levelId", "3901"), null).andExpect(jsonPath("$.listObj[*].mpId", contains(3901)));
        // levelId is required, and the request fails with -1 without it.
        call(get("/ruleProduct/listLevelProducts"), null).andExpect(jsonPath("$.code").value("-1"));
        call(get("/api/rule/listLevelProducts").param("level", "2"), null).andExpect(jsonPath("$.listObj[*].mpId", contains(3901)));
        // 前台未登录的请求也按渠道筛选
        call(get("/api/rule/listLevelProducts").param("level", "2").param("customerType", "1").header("X-Channel-Code", "ch2"), null)
                .andExpect(jsonPath("$.listObj", empty()));
        // Level 3 has no rule_level row, so the list comes back empty.
        call(get("/api/rule/listLevelProducts").param("level", "3"), null).andExpect(jsonPath("$.listObj", empty()));
    }
}
