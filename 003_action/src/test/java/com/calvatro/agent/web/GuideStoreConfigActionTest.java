/*
 * Exercises the guide store commission endpoints through MockMvc. Every request goes through call,
 * and every request body is built from row. Results are checked both in the JSON response and
 * directly in guide_store_config with jdbc. The single test clears the table for guides 3951 and
 * 3952 so that reruns start empty. It then replaces one guide's stores and lists them, and
 * afterwards sends several rejected inputs to confirm that the stored rows stay as they were.
 */
package com.calvatro.agent.web;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * R13 导购员店铺提成配置（公司 3，导购员 3951/3952）
 */
class GuideStoreConfigActionTest extends AgentTestBase {

    private ResultActions call(String url, String body) throws Exception {
        // 会话限定了其它商家与店铺，列表仍不受其限制
        return mvc.perform(post(url).header("X-Company-Id", "3").header("X-User-Id", "3950").header("X-Merchant-Ids", "1")
                .header("X-Store-Ids", "1").contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * Builds one JSON config row with the rate quoted as a string. channelCode is fixed text here,
     * so the test can strip it by plain string replacement to trigger the missing-parameter
     * message.
     */
    private static String row(long userId, long storeId, String rate) {
        return "{\"userId\":" + userId + ",\"storeId\":" + storeId + ",\"storeName\":\"S" + storeId + "\",\"merchantId\":3961,"
                + "\"merchantName\":\"M\",\"channelCode\":\"ch3\",\"commissionRate\":\"" + rate + "\"}";
    }

    @Test
    void updateGuideAndList() throws Exception {
        // Deletes the rows outright, not by soft delete, so the total of 2 checked below does not
        // depend on rows left by earlier runs.
        jdbc.update("DELETE FROM guide_store_config WHERE user_id IN (3951, 3952)");
        // The first save gives guide 3951 store 3971 at 12.5 and store 3972 at 50.
        call("/guideStoreConfig/updateGuide", "[" + row(3951, 3971, "12.5") + "," + row(3951, 3972, "50") + "]").andExpect(jsonPath("$.code").value("0"));
        // 改 3972、加 3973，不在列表中的 3971 被删除
        call("/guideStoreConfig/updateGuide", "[" + row(3951, 3972, "7.1234") + "," + row(3951, 3973, "0") + "]").andExpect(jsonPath("$.code").value("0"));
        // Sorted by storeId ascending, the remaining rows are 3972 at 7.1234 and 3973 at 0. This
        // shows that four decimal places and zero are both accepted.
        call("/guideStoreConfig/listPage", "{\"filters\":{\"userId\":3951},\"sorts\":[{\"field\":\"storeId\",\"asc\":true}]}")
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.listObj[*].storeId", contains(3972, 3973)))
                .andExpect(jsonPath("$.listObj[*].commissionRate", contains(7.1234, 0.0)));

        // Each value returns -1. 50.5 is above the 50 accepted earlier, 1.12345 has five decimals
        // where 7.1234 has four, and -1 is negative.
        for (String bad : new String[]{"50.5", "1.12345", "-1"}) {
            call("/guideStoreConfig/updateGuide", "[" + row(3951, 3972, bad) + "]").andExpect(jsonPath("$.code").value("-1"));
        }
        call("/guideStoreConfig/updateGuide", "[" + row(3951, 3972, "1").replace(",\"channelCode\":\"ch3\"", "") + "]")
                .andExpect(jsonPath("$.message").value("参数不能为空: channelCode"));
        // Store 3972 given to two different guides in one batch is answered with code 090009.
        call("/guideStoreConfig/updateGuide", "[" + row(3951, 3972, "1") + "," + row(3952, 3972, "1") + "]")
                .andExpect(jsonPath("$.code").value("090009"));
        // An empty list is rejected with -1 and is not treated as removing all of the guide's
        // stores.
        call("/guideStoreConfig/updateGuide", "[]").andExpect(jsonPath("$.code").value("-1"));
        // Reads the non-deleted rows straight from the table to confirm that none of the rejected
        // calls changed the rates saved earlier.
        assertThat(jdbc.queryForList("SELECT commission_rate FROM guide_store_config WHERE user_id = 3951 AND is_deleted = 0 ORDER BY store_id", Double.class))
                .containsExactly(7.1234, 0.0);
    }
}
