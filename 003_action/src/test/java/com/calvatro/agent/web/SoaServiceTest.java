/*
 * Calls the remote-service methods that other services reach through POST
 * /soa/{interface}/{method}. The JSON body carries the argument in data and, optionally,
 * companyId. Tests cover agent lookup by user id and the commission discount calculation together
 * with its settle config. The discount test changes a company setting through settle and restores
 * it in finally.
 */
package com.calvatro.agent.web;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * S1 按用户查分销员、S2 佣金抵扣金额与提现规则：其他服务经 SOA 分发 POST /soa/{接口}/{方法} 调用
 */
class SoaServiceTest extends AgentTestBase {

    /**
     * path is "Interface/method", for example "AgentRemoteService/getAgentByUserId".
     */
    private ResultActions soa(String path, String body) throws Exception {
        return mvc.perform(post("/soa/" + path).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * Posts a full settle config in which only the discount switch, limit type and limit value
     * vary. value is spliced in as raw JSON number text.
     */
    private void settle(boolean on, int type, String value) throws Exception {
        mvc.perform(post("/ruleConfig/updateSettleConfig").contentType(MediaType.APPLICATION_JSON).header("X-User-Id", "4590")
                .content("{\"cashType\":[0,1,2],\"singleCashLimitStart\":1,\"singleCashLimitEnd\":20000,\"cashFrequency\":1,\"cashFrequencyType\":0,"
                        + "\"cashFrequencyDayOn\":false,\"comDiscountOn\":" + on + ",\"singleDiscountLimitType\":" + type
                        + ",\"singleDiscountLimitValue\":" + value + "}"))
                .andExpect(jsonPath("$.code").value("0"));
    }

    @Test
    void agentByUserId() throws Exception {
        // 4531 belongs to company 1 and 4532 to company 2, to test company scoping.
        jdbc.update("INSERT INTO agent (id, company_id, code, user_id, user_mobile, type, level, is_enabled, is_deleted)"
                + " VALUES (4531, 1, '4531', 4531, '13900004531', 8, 1, 1, 0), (4532, 2, '4532', 4532, '13900004532', 8, 1, 1, 0)");
        soa("AgentRemoteService/getAgentByUserId", "{\"data\":4531}")
                .andExpect(jsonPath("$.code").value("0"))
                .andExpect(jsonPath("$.data.code").value("4531"))
                .andExpect(jsonPath("$.data.userMobile").value("13900004531"))
                .andExpect(jsonPath("$.data.levelName").value("一级分销员"));
        // An unknown user still gives code "0", with no data rather than an error.
        soa("AgentRemoteService/getAgentByUserId", "{\"data\":4599}")
                .andExpect(jsonPath("$.code").value("0")).andExpect(jsonPath("$.data").doesNotExist());
        // 公司取 InputDTO.companyId
        soa("AgentRemoteService/getAgentByUserId", "{\"data\":4532}").andExpect(jsonPath("$.data").doesNotExist());
        // Without companyId the call found 4531 but not 4532. With companyId 2, the company-2
        // agent is returned.
        soa("AgentRemoteService/getAgentByUserId", "{\"companyId\":2,\"data\":4532}").andExpect(jsonPath("$.data.userId").value(4532));
        // A method name that is not exposed yields HTTP 404 with code "404".
        soa("AgentRemoteService/getAgent", "{\"data\":4531}").andExpect(status().isNotFound()).andExpect(jsonPath("$.code").value("404"));
    }

    @Test
    void discountAmountAndSettleConfig() throws Exception {
        String calc = "RuleRemoteService/calcComDiscountAmount";
        try {
            // Limit type 1 with value 15: the expected 1.5 for 9.99 matches 15% of 9.99 (1.4985)
            // rounded to two places.
            settle(true, 1, "15");
            soa(calc, "{\"data\":9.99}").andExpect(jsonPath("$.data").value(1.5));
            // The stored config is read back, including the third cashType entry, 2.
            soa("RuleRemoteService/getSettleConfig", "{}")
                    .andExpect(jsonPath("$.data.singleDiscountLimitType").value(1))
                    .andExpect(jsonPath("$.data.singleDiscountLimitValue").value(15))
                    .andExpect(jsonPath("$.data.cashType[2]").value(2));
            // Type 2 with value 20 acts as a cap: 300 gives 20, while 12.5 is under the cap and is
            // returned whole.
            settle(true, 2, "20");
            soa(calc, "{\"data\":300}").andExpect(jsonPath("$.data").value(20));
            soa(calc, "{\"data\":12.5}").andExpect(jsonPath("$.data").value(12.5));
            // Type 0 sets no limit, so the whole amount of 300 is allowed.
            settle(true, 0, "0");
            soa(calc, "{\"data\":300}").andExpect(jsonPath("$.data").value(300));
            // With the discount switched off the result is 0, whatever limit is set.
            settle(false, 2, "20");
            soa(calc, "{\"data\":300}").andExpect(jsonPath("$.data").value(0));
        } finally {
            // Runs even when an assertion fails, so later tests see a discount of type 1 with
            // value 50.
            settle(true, 1, "50");
        }
    }
}
