/*
 * Runs the admin and member-center agent endpoints end to end through MockMvc against a database
 * that is reseeded before every test. It uses the mvc and jdbc fields inherited from
 * AgentTestBase. The seed builds a small agent tree for company 3 with customers, applications, a
 * level rule and level commission rows. Each test then checks JSON responses against those rows,
 * and some also check the database directly.
 */
package com.calvatro.agent.web;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 分销员后台与会员中心：R1 增删改查、R2 申请列表、R3 等级与权益、R4 客户与邀请（公司 3，id 3000 段）
 */
class AgentActionTest extends AgentTestBase {

    /**
     * Sent as X-Company-Id on every request so that queries see the company_id 3 seed rows.
     */
    private static final String COMPANY = "3";

    @BeforeEach
    void seed() {
        // Deletes only this class's id ranges, 3000 to 3399, so rows used by other test classes
        // stay put, and rerunning the inserts never hits duplicate keys.
        jdbc.update("DELETE FROM agent WHERE id BETWEEN 3000 AND 3099");
        jdbc.update("DELETE FROM agent_apply WHERE id BETWEEN 3100 AND 3199");
        jdbc.update("DELETE FROM rule_level WHERE id BETWEEN 3200 AND 3299");
        jdbc.update("DELETE FROM rule_level_com WHERE id BETWEEN 3300 AND 3399");
        // 3001 二级分销员；3002 其邀请的分销员；3003 其一级客户；3004 3002 的客户（3001 的二级客户）；3005 最高等级
        jdbc.update("INSERT INTO agent (id, company_id, code, user_id, user_mobile, primary_agent_id, secondary_agent_id, type, is_enabled, level,"
                + " total_invite_count, sum_commission_amount, sum_paid_amount, sum_promote_amount, bind_time, is_deleted, create_time) VALUES"
                + " (3001, 3, '3001', 3001, '13800003001', NULL, NULL, 8, 1, 2, 1, 88.5, 200, 300, NULL, 0, NOW()),"
                + " (3002, 3, '3002', 3002, '13800003002', 3001, NULL, 8, 1, 1, 0, 10, 50, 0, '2026-01-02', 0, NOW()),"
                + " (3003, 3, NULL, 3003, '13800003003', 3001, NULL, 0, 0, NULL, 0, 0, 0, 0, '2026-01-03', 0, NOW()),"
                + " (3004, 3, NULL, 3004, '13800003004', 3002, 3001, 0, 0, NULL, 0, 0, 0, 0, '2026-01-04', 0, NOW()),"
                + " (3005, 3, '3005', 3005, '13800003005', NULL, NULL, 8, 1, 5, 0, 0, 0, 0, NULL, 0, NOW())");
        // 3101 and 3103 have audit_status 0 and 3102 has 1, which gives applyListPage its expected
        // total of 2.
        jdbc.update("INSERT INTO agent_apply (id, company_id, code, user_id, user_mobile, audit_status, is_deleted, create_time) VALUES"
                + " (3101, 3, '3101', 3003, '13800003003', 0, 0, NOW()), (3102, 3, '3102', 3004, '13800003004', 1, 0, NOW()),"
                + " (3103, 3, '3103', 3006, '13800003006', 0, 0, NOW())");
        // The only level rule is for level 3. Its thresholds, amount_accum 1000 and amount_group
        // 2000, and its invite_level_count JSON are what levelInfo reports as the next level's
        // targets for the level-2 agent 3001.
        jdbc.update("INSERT INTO rule_level (id, company_id, level, name, assigned_product_on, amount_accum_on, amount_accum, amount_spread_on,"
                + " amount_group_on, amount_group, invite_count_on, invite_count, invite_level_count, is_deleted) VALUES"
                + " (3201, 3, 3, '三级分销员', 0, 1, 1000, 0, 1, 2000, 1, 3, '[{\"level\":1,\"on\":true,\"value\":2},{\"level\":2,\"on\":false,\"value\":1}]', 0)");
        // Two rows are for level 1, with com_type 1 and 3, and one is for level 2; levelRights for
        // 3001 is expected to return 3301 and 3303 but not 3302.
        jdbc.update("INSERT INTO rule_level_com (id, company_id, level, com_type, com_level, primary_com, secondary_com, is_deleted) VALUES"
                + " (3301, 3, 1, 1, NULL, 10, 5, 0), (3302, 3, 1, 3, 2, 8, 2, 0), (3303, 3, 2, 2, NULL, 3, 1, 0)");
    }

    /**
     * Changes the given builder in place: it always adds the company header and JSON content type,
     * and adds X-User-Id only when userId is not null.
     */
    private MockHttpServletRequestBuilder as(MockHttpServletRequestBuilder b, Long userId) {
        b.header("X-Company-Id", COMPANY).contentType(MediaType.APPLICATION_JSON);
        return userId == null ? b : b.header("X-User-Id", userId);
    }

    private ResultActions call(MockHttpServletRequestBuilder b, Long userId, String body) throws Exception {
        // A null body is sent as an empty string, so GET calls can pass null.
        return mvc.perform(as(b, userId).content(body == null ? "" : body));
    }

    @Test
    void agentCrud() throws Exception {
        // The type [8] and level 2 filter matches only 3001: 3002 is level 1 and 3005 is level 5.
        call(post("/agent/listPage"), 1L, "{\"page\":1,\"limit\":10,\"filters\":{\"type\":[8],\"level\":2}}")
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.listObj[0].id").value(3001))
                .andExpect(jsonPath("$.listObj[0].levelName").value("二级分销员"));
        call(get("/agent/get").param("id", "3002"), 1L, null).andExpect(jsonPath("$.data.userMobile").value("13800003002"));
        call(get("/agent/getByUserId").param("userId", "3003"), 1L, null).andExpect(jsonPath("$.data.type").value(0));
        // An unknown user gives code "0" with null data, not an error code.
        call(get("/agent/getByUserId").param("userId", "3999"), 1L, null)
                .andExpect(jsonPath("$.code").value("0")).andExpect(jsonPath("$.data").value(nullValue()));

        // An update without an id is rejected with code "-1"; the one with id 3002 is then checked
        // in the level column of the table.
        call(post("/agent/update"), 1L, "{\"level\":3}").andExpect(jsonPath("$.code").value("-1"));
        call(post("/agent/update"), 1L, "{\"id\":3002,\"level\":3}").andExpect(jsonPath("$.code").value("0"));
        assertThat(jdbc.queryForObject("SELECT level FROM agent WHERE id = 3002", Integer.class)).isEqualTo(3);

        // An empty id list is rejected. After 3004 is deleted, get returns null data for it.
        call(post("/agent/delete"), 1L, "[]").andExpect(jsonPath("$.code").value("-1"));
        call(post("/agent/delete"), 1L, "[3004]").andExpect(jsonPath("$.code").value("0"));
        call(get("/agent/get").param("id", "3004"), 1L, null).andExpect(jsonPath("$.data").value(nullValue()));
        // 其他公司看不到本公司的分销员
        mvc.perform(get("/agent/get").param("id", "3001").header("X-Company-Id", "1"))
                .andExpect(jsonPath("$.data").value(nullValue()));
    }

    @Test
    void applyListPage() throws Exception {
        // With auditStatus 0, 3102 (status 1) is left out. containsInAnyOrder is used, so the
        // check does not depend on the ascending id sort.
        call(post("/agentApply/listPage"), 1L, "{\"filters\":{\"auditStatus\":0},\"sorts\":[{\"field\":\"id\",\"asc\":true}]}")
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.listObj[*].id", containsInAnyOrder(3101, 3103)));
        // 不是表字段的排序被拒绝
        call(post("/agentApply/listPage"), 1L, "{\"sorts\":[{\"field\":\"noSuchField\"}]}").andExpect(jsonPath("$.code").value("-1"));
    }

    @Test
    void levelInfoRightsAndCheck() throws Exception {
        // The admin path and the member API path must give the same level info for 3001.
        for (String url : new String[]{"/agent/levelInfo", "/api/agentApi/levelInfo"}) {
            // nextSumPaidAmount 1000 and nextGroupAmount 2000 come from rule 3201.
            // nextInviteLevelCount keeps only the level-1 entry, the one with on true and value 2.
            // inviteLevelCount shows 1 because the seed has one level-1 agent, 3002, whose primary
            // agent is 3001.
            call(post(url), 3001L, null)
                    .andExpect(jsonPath("$.data.levelName").value("二级分销员"))
                    .andExpect(jsonPath("$.data.groupAmount").value(500.0))
                    .andExpect(jsonPath("$.data.totalInviteCount").value(1))
                    .andExpect(jsonPath("$.data.nextSumPaidAmount").value(1000.0))
                    .andExpect(jsonPath("$.data.nextGroupAmount").value(2000.0))
                    .andExpect(jsonPath("$.data.amountSpreadOn").value(false))
                    .andExpect(jsonPath("$.data.inviteLevelCountOn").value(true))
                    .andExpect(jsonPath("$.data.nextInviteLevelCount").value("[{\"level\":1,\"levelName\":\"一级分销员\",\"value\":2}]"))
                    .andExpect(jsonPath("$.data.inviteLevelCount").value("[{\"level\":1,\"levelName\":\"一级分销员\",\"value\":1}]"))
                    .andExpect(jsonPath("$.data.highestLevel").value(false));
        }
        // 3005 is at level 5, so it is reported as highest level; 3003 has type 0 and gets null
        // level info.
        call(post("/agent/levelInfo"), 3005L, null).andExpect(jsonPath("$.data.highestLevel").value(true));
        call(post("/agent/levelInfo"), 3003L, null).andExpect(jsonPath("$.data").value(nullValue()));

        call(post("/agent/levelRights"), 3001L, null)
                .andExpect(jsonPath("$.data[*].id", containsInAnyOrder(3301, 3303)))
                .andExpect(jsonPath("$.data[0].levelName").value("一级分销员"));

        // The expected totalAmount 88.5 is 3001's seeded sum_commission_amount.
        call(post("/agent/checkIsAgent"), 3001L, null)
                .andExpect(jsonPath("$.data.isAgent").value(true)).andExpect(jsonPath("$.data.totalAmount").value(88.5));
        call(post("/agent/checkIsAgent"), 3003L, null).andExpect(jsonPath("$.data.isAgent").value(false));
    }

    @Test
    void customersAndCounts() throws Exception {
        // Both base paths are checked with the same expectations.
        for (String base : new String[]{"/agent", "/api/agentApi"}) {
            // 3004's secondary_agent_id is 3001, so it is 3001's only second-level customer. Its
            // mobile comes back with the middle four digits masked, keeping the first three and
            // last four.
            call(post(base + "/listCustomerPage"), 3001L, "{\"filters\":{\"type\":0,\"customerLevel\":2}}")
                    .andExpect(jsonPath("$.total").value(1))
                    .andExpect(jsonPath("$.listObj[0].userMobile").value("138****3004"))
                    .andExpect(jsonPath("$.listObj[0].customerLevelName").value("二级客户"));
            // Among 3001's direct referrals only 3002 has type 8; 3003 has type 0.
            call(post(base + "/listCustomerPage"), 3001L, "{\"filters\":{\"type\":[8]}}")
                    .andExpect(jsonPath("$.listObj[*].id", containsInAnyOrder(3002)));
            // Per user, the seed gives 3001 one type-0 direct customer (3003) and one second-level
            // customer (3004), and gives 3002 one direct customer (3004).
            call(post(base + "/countCustomerAndInvite"), 3001L, "[3001, 3002]")
                    .andExpect(jsonPath("$.data", hasSize(2)))
                    .andExpect(jsonPath("$.data[?(@.userId == 3001)].totalInviteCount").value(1))
                    .andExpect(jsonPath("$.data[?(@.userId == 3001)].customerCount").value(1))
                    .andExpect(jsonPath("$.data[?(@.userId == 3001)].secondaryCustomerCount").value(1))
                    .andExpect(jsonPath("$.data[?(@.userId == 3002)].customerCount").value(1));
        }
        // 指定 userId 时查其客户
        call(post("/agent/listCustomerPage"), 3001L, "{\"filters\":{\"type\":0,\"userId\":3002}}")
                .andExpect(jsonPath("$.listObj[*].id", containsInAnyOrder(3004)))
                .andExpect(jsonPath("$.listObj[0].customerLevel").value(1));
    }
}
