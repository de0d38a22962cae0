/*
 * Tests the commission endpoints for company 3 as user 3011: the personal commission list and
 * detail, add, update, list and delete of commission flows, and CRUD of per-product commission
 * rates by level. Seed rows in the 3400 id range are rewritten before every test. Every request
 * goes through call, which always sets the company and user headers. Checks combine JSON path
 * assertions on responses with direct SQL reads of the tables.
 */
package com.calvatro.agent.web;

import com.jayway.jsonpath.JsonPath;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.time.YearMonth;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 佣金：R6 我的佣金记录、R7 佣金流水增删改查、R8 商品分佣比例增删改查（公司 3，id 3400 段）
 */
class CommissionActionTest extends AgentTestBase {

    /**
     * Runs before each test. The flow delete keys on commission_order_id, so flows that flowCrud
     * adds with generated ids are cleared as well.
     */
    @BeforeEach
    void seed() {
        jdbc.update("DELETE FROM commission_order WHERE id BETWEEN 3400 AND 3499");
        jdbc.update("DELETE FROM commission_order_flow WHERE commission_order_id BETWEEN 3400 AND 3499");
        // Orders 3401 (dated two months back) and 3402 (current) belong to agent 3011. Order 3403
        // belongs to agent 3012 and is used to show that another agent's records stay hidden.
        jdbc.update("INSERT INTO commission_order (id, company_id, agent_id, type, order_code, amount, status, user_id, user_level, ext_info, is_deleted, create_time) VALUES"
                + " (3401, 3, 3011, 3, 'SO3401', 12.5, 1, 3013, NULL, '{\"nickname\":\"n1\"}', 0, DATE_SUB(NOW(), INTERVAL 2 MONTH)),"
                + " (3402, 3, 3011, 5, 'SO3402', 8, 3, 3012, 2, NULL, 0, NOW()),"
                + " (3403, 3, 3012, 3, 'SO3403', 1, 1, 3014, NULL, NULL, 0, NOW())");
        // Order 3401 gets two flows, one positive and one negative. The detail check and the
        // amount-sorted flow listing both use them.
        jdbc.update("INSERT INTO commission_order_flow (id, company_id, commission_order_id, type, amount, status, order_code, is_deleted, create_time) VALUES"
                + " (3451, 3, 3401, 1, 12.5, 1, 'SO3401', 0, NOW()), (3452, 3, 3401, 2, -2.5, 0, 'SO3401', 0, NOW())");
    }

    /**
     * A null body is sent as an empty string.
     */
    private ResultActions call(MockHttpServletRequestBuilder b, String body) throws Exception {
        return mvc.perform(b.header("X-Company-Id", "3").header("X-User-Id", "3011")
                .contentType(MediaType.APPLICATION_JSON).content(body == null ? "" : body));
    }

    /**
     * The agentId 3012 in the filter is replaced by the session user 3011. The total is therefore
     * 2 (3401 and 3402), and item 1 is 3402, whose type 5 is shown by its name.
     */
    @Test
    void myCommissionOrders() throws Exception {
        // agentId 总是会话用户，传入的 agentId 被替换
        call(post("/commissionOrder/listPage"), "{\"filters\":{\"agentId\":3012},\"sorts\":[{\"field\":\"id\",\"asc\":true}]}")
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.listObj[*].id", contains(3401, 3402)))
                .andExpect(jsonPath("$.listObj[1].typeName").value("直接升级"));
        // filters 为空时同样只有自己的
        call(post("/commissionOrder/listPage"), "{\"filters\":null}").andExpect(jsonPath("$.total").value(2));
        // Only 3402 has status 3.
        call(post("/commissionOrder/list"), "{\"filters\":{\"status\":3}}")
                .andExpect(jsonPath("$.listObj[*].id", contains(3402)));

        // The month list runs newest first: the current month, then the two before it. This covers
        // 3401, dated two months back, and 3402, dated now.
        YearMonth now = YearMonth.now();
        call(post("/commissionOrder/getCommissionMonth"), null)
                .andExpect(jsonPath("$.data", contains(now.toString(), now.minusMonths(1).toString(), now.minusMonths(2).toString())));

        // Detail returns the type name, parses ext_info JSON into ext, and attaches both flows of
        // the order.
        call(post("/commissionOrder/detail"), "{\"id\":3401}")
                .andExpect(jsonPath("$.data.typeName").value("直接提成"))
                .andExpect(jsonPath("$.data.ext.nickname").value("n1"))
                .andExpect(jsonPath("$.data.commissionOrderFlowList[*].id", containsInAnyOrder(3451, 3452)));
        // The user_level of 2 on 3402 is returned as its level name.
        call(post("/commissionOrder/detail"), "{\"id\":3402}").andExpect(jsonPath("$.data.userLevelName").value("二级分销员"));
        // A missing id returns code -1.
        call(post("/commissionOrder/detail"), "{}").andExpect(jsonPath("$.code").value("-1"));
        // 别的分销员的佣金查不到
        call(post("/commissionOrder/detail"), "{\"id\":3403}").andExpect(jsonPath("$.code").value("0")).andExpect(jsonPath("$.data").value(nullValue()));
    }

    /**
     * The first add lacks amount and orderCode and is rejected. The second returns the new id in
     * data, and get, update and delete then use that id.
     */
    @Test
    void flowCrud() throws Exception {
        call(post("/commissionOrderFlow/add"), "{\"commissionOrderId\":3402,\"type\":4,\"status\":0}")
                .andExpect(jsonPath("$.code").value("-1"));
        String added = call(post("/commissionOrderFlow/add"), "{\"commissionOrderId\":3402,\"type\":4,\"amount\":8,\"status\":0,\"orderCode\":\"SO3402\"}")
                .andExpect(jsonPath("$.code").value("0")).andReturn().getResponse().getContentAsString();
        long id = ((Number) JsonPath.read(added, "$.data")).longValue();
        // companyId 3 comes from the header, since the add body has no company.
        call(get("/commissionOrderFlow/get/" + id), null).andExpect(jsonPath("$.data.amount").value(8.0))
                .andExpect(jsonPath("$.data.companyId").value(3));

        // The amount changes from 8 to 9, which the next listing checks.
        call(post("/commissionOrderFlow/update"), "{\"id\":" + id + ",\"commissionOrderId\":3402,\"type\":4,\"amount\":9,\"status\":1}")
                .andExpect(jsonPath("$.code").value("0"));
        // A list value filters by several order ids. Sorting ascending by amount gives the two
        // seeded flows of 3401 (-2.5 and 12.5) with the updated 9 between them.
        call(post("/commissionOrderFlow/listPage"), "{\"filters\":{\"commissionOrderId\":[3401,3402]},\"sorts\":[{\"field\":\"amount\",\"asc\":true}]}")
                .andExpect(jsonPath("$.total").value(3))
                .andExpect(jsonPath("$.listObj[*].amount", contains(-2.5, 9.0, 12.5)));

        // An empty id list still returns code 0.
        call(post("/commissionOrderFlow/delete"), "[]").andExpect(jsonPath("$.code").value("0"));
        call(post("/commissionOrderFlow/delete"), "[" + id + "]").andExpect(jsonPath("$.code").value("0"));
        // Get now returns null data while the row stays in the table with is_deleted = 1, so
        // delete only marks rows.
        call(get("/commissionOrderFlow/get/" + id), null).andExpect(jsonPath("$.data").value(nullValue()));
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM commission_order_flow WHERE id = ?", Integer.class, id)).isEqualTo(1);
    }

    @Test
    void productRateCrud() throws Exception {
        // Rates added here get generated ids, so rows from earlier runs are cleared by mpId.
        jdbc.update("DELETE FROM distribution_product_commission_rate WHERE mp_id = 3461");
        // A rate without mpId is rejected.
        call(post("/distributionProductCommissionRate/add"), "{\"level\":1}").andExpect(jsonPath("$.code").value("-1"));
        long[] ids = new long[2];
        // Adds levels 1 and 2 for product 3461, storing each new id at index level - 1.
        for (int level = 1; level <= 2; level++) {
            String res = call(post("/distributionProductCommissionRate/add"),
                    "{\"mpId\":3461,\"level\":" + level + ",\"levelName\":\"L" + level + "\",\"primarySaleCom\":5,\"secondarySaleCom\":2}")
                    .andReturn().getResponse().getContentAsString();
            ids[level - 1] = ((Number) JsonPath.read(res, "$.data")).longValue();
        }
        // Only primarySaleCom is sent. The following get shows secondarySaleCom is still 2, so
        // omitted fields keep their stored values.
        call(post("/distributionProductCommissionRate/update"), "{\"id\":" + ids[0] + ",\"mpId\":3461,\"level\":1,\"primarySaleCom\":7.5}")
                .andExpect(jsonPath("$.code").value("0"));
        call(get("/distributionProductCommissionRate/get/" + ids[0]), null)
                .andExpect(jsonPath("$.data.primarySaleCom").value(7.5)).andExpect(jsonPath("$.data.secondarySaleCom").value(2.0));
        // After level 2 is deleted, the listing for 3461 holds one row, level 1.
        call(post("/distributionProductCommissionRate/delete"), "[" + ids[1] + "]").andExpect(jsonPath("$.code").value("0"));
        call(post("/distributionProductCommissionRate/listPage"), "{\"filters\":{\"mpId\":3461}}")
                .andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.listObj[0].level").value(1));
    }
}
