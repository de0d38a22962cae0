/*
 * Runs three xxl-job handlers by name, exactly as the executor would when triggered, and checks
 * the rows each one changes: commission flow sync, automatic level upgrade, and cleanup of rule
 * products. Each test seeds rows through jdbc and then calls run, which fails the test unless the
 * handler returns SUCCESS_CODE. It then reads the tables back, and the third test also reads
 * through the mapper. Outcomes that follow the job, such as flow status and account calls, are
 * checked through await rather than asserted at once. The upgrade test must post its rule config
 * before it runs the job, because the job judges agents by the stored level thresholds.
 */
package com.calvatro.agent.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.agent.mapper.DistributionProductMapper;
import com.calvatro.project.support.base.db.Q;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.executor.XxlJobExecutor;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * 定时任务：按名称从 xxl-job 执行器取出任务并执行（同执行器收到触发时），检查改动的行。
 * 数据 id 取 6000-6999；分销员 6001、6101 在 soa-data.json 中有账户。
 */
class ScheduledJobTest extends AgentTestBase {

    /**
     * Used only by the rule-product test, to show that mapper reads still skip deleted
     * distribution products.
     */
    @Autowired
    private DistributionProductMapper distributionProductMapper;

    @Test
    void commissionSyncJobSyncsRecentFlowsAndOpensMissingAccounts() throws Exception {
        // Agent 6001 starts with a sum of 10, so after flow 6021 (amount 5) is synced the expected
        // sum is 15. Agent 6002 starts at 0.
        jdbc.update("INSERT INTO agent (id, company_id, code, user_id, type, is_enabled, level, sum_commission_amount) VALUES "
                + "(6001, 1, '6001', 6001, 8, 1, 1, 10), (6002, 1, '6002', 6002, 8, 1, 1, 0)");
        // Commission orders tie each flow to its agent: orders 6011 and 6013 belong to 6001, and
        // order 6012 belongs to 6002.
        jdbc.update("INSERT INTO commission_order (id, company_id, agent_id, type, amount, status) VALUES "
                + "(6011, 1, 6001, 1, 5, 3), (6012, 1, 6002, 1, 7, 3), (6013, 1, 6001, 1, 9, 3)");
        // 6021 有账户，6022 无账户，6023 超过一天不再补偿
        jdbc.update("INSERT INTO commission_order_flow (id, company_id, commission_order_id, type, amount, status, create_time) VALUES "
                + "(6021, 1, 6011, 0, 5, 0, NOW() - INTERVAL 1 HOUR), (6022, 1, 6012, 0, 7, 0, NOW() - INTERVAL 1 HOUR), "
                + "(6023, 1, 6013, 0, 9, 0, NOW() - INTERVAL 2 DAY)");

        // First run: flow 6021 moves from status 0 to 1. Flow 6022 cannot be applied yet because
        // agent 6002 has no account.
        run("commissionSyncJob");
        await(() -> flowStatus(6021) == 1);
        // A sum of 15 rather than 24 (10 + 5 + 9) shows that the two-day-old flow 6023 was not
        // added to 6001.
        assertThat(jdbc.queryForObject("SELECT sum_commission_amount FROM agent WHERE id = 6001", BigDecimal.class)).isEqualByComparingTo("15");
        // 账户不存在：开户，本次失败回滚，流水仍待同步
        await(() -> jdbc.queryForObject("SELECT COUNT(*) FROM agent WHERE id = 6002 AND sum_commission_amount = 0", Integer.class) == 1
                && flowStatus(6022) == 0 && calls("UserAccountAddAccountRequest").stream().anyMatch(b -> b.getLongValue("entityId") == 6002));

        // Second run: the account opened during the first run now lets flow 6022 succeed, while
        // 6023 is still skipped for age.
        run("commissionSyncJob");
        await(() -> flowStatus(6022) == 1);
        assertThat(flowStatus(6023)).isZero();
    }

    @Test
    void autoUpgradeJobRaisesQualifiedAgentsAndPaysTheUpgradeCommission() throws Exception {
        // 等级 2：累计消费 500 或邀请 3 人；等级 2 的上级每个下级升到 2 级得 20
        JSONObject config = new JSONObject();
        // Reads company 1's current level config from rule_config, leaving out switchOn, so the
        // update can resend every field with only levels replaced. Rows whose data_type is string
        // keep their raw text, null stays null, and every other value is parsed as JSON.
        for (Map<String, Object> row : jdbc.queryForList("SELECT field, value, data_type FROM rule_config WHERE company_id = 1 AND config_type = 1 AND field <> 'switchOn'")) {
            Object value = row.get("value");
            config.put((String) row.get("field"), value == null || "string".equals(row.get("data_type")) ? value : JSON.parse((String) value));
        }
        // Level 3 needs an accumulated amount of 5000, so an agent with 600 climbs only to level
        // 2.
        config.put("levels", Arrays.asList(level(1, false, 0, false, 0), level(2, true, 500, true, 3), level(3, true, 5000, false, 0)));
        // postOk passes only when the response's $.code is "0".
        postOk("/ruleConfig/updateLevelConfig", config.toJSONString());
        postOk("/ruleConfig/updateComLevelRight", "[{\"level\":2,\"comType\":3,\"comLevel\":2,\"primaryCom\":20,\"secondaryCom\":5,"
                + "\"primaryComBonusOn\":false,\"secondaryComBonusOn\":false}]");
        // 6102 消费达标、6103 未达标、6104 达标但已禁用、6105 已是最高等级
        jdbc.update("INSERT INTO agent (id, company_id, code, user_id, user_mobile, primary_agent_id, type, is_enabled, level, "
                + "total_invite_count, sum_paid_amount, sum_commission_amount) VALUES "
                + "(6101, 1, '6101', 6101, '13900006101', NULL, 8, 1, 2, 2, 0, 0), (6102, 1, '6102', 6102, '13900006102', 6101, 8, 1, 1, 0, 600, 0), "
                + "(6103, 1, '6103', 6103, '13900006103', 6101, 8, 1, 1, 1, 100, 0), (6104, 1, '6104', 6104, '13900006104', 6101, 8, 0, 1, 5, 900, 0), "
                + "(6105, 1, '6105', 6105, '13900006105', NULL, 8, 1, 3, 0, 99999, 0)");

        run("autoUpgradeJob");
        // Expected levels: 6101 stays at 2 (2 invites, 0 paid); 6102 goes from 1 to 2 (600 ≥ 500);
        // 6103 stays at 1 (100 paid, 1 invite); 6104 stays at 1 despite 900 paid and 5 invites,
        // because it is disabled; 6105 stays at 3.
        assertThat(jdbc.queryForList("SELECT level FROM agent WHERE id BETWEEN 6101 AND 6105 ORDER BY id", Integer.class))
                .containsExactly(2, 2, 1, 1, 3);
        // The upline 6101 records, as a JSON list, that one of its downlines reached level 2.
        assertThat(jdbc.queryForObject("SELECT level_upgrade_count FROM agent WHERE id = 6101", String.class)).isEqualTo("[{\"level\":2,\"num\":1}]");
        // 升级佣金：上级 6101 得 5 类（直接升级）20，流水同步到账户
        await(() -> jdbc.queryForObject("SELECT COUNT(*) FROM commission_order o JOIN commission_order_flow f ON f.commission_order_id = o.id "
                + "WHERE o.agent_id = 6101 AND o.user_id = 6102 AND o.type = 5 AND o.amount = 20 AND f.type = 4 AND f.status = 1", Integer.class) == 1);
        // Sum of 0 + 20 = 20. It is checked after the await, because the flow must have status 1
        // first.
        assertThat(jdbc.queryForObject("SELECT sum_commission_amount FROM agent WHERE id = 6101", BigDecimal.class)).isEqualByComparingTo("20");
    }

    @Test
    void ruleHandleJobDropsRuleProductsOfDeletedOrExpiredProducts() throws Exception {
        // 6201 已删除，6202 已过期，6206 未开始，6203 有效；6204 一行已删除一行有效
        jdbc.update("INSERT INTO distribution_product (id, company_id, mp_id, expiry_date_type, expiry_start_time, expiry_end_time, is_deleted) VALUES "
                + "(6201, 1, 6201, 1, NULL, NULL, 1), (6202, 1, 6202, 2, NOW() - INTERVAL 10 DAY, NOW() - INTERVAL 1 DAY, 0), "
                + "(6203, 1, 6203, 1, NULL, NULL, 0), (6204, 1, 6204, 1, NULL, NULL, 1), "
                + "(6205, 1, 6204, 2, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 10 DAY, 0), (6206, 1, 6206, 2, NOW() + INTERVAL 1 DAY, NOW() + INTERVAL 10 DAY, 0)");
        // Rule products point at mp_id: 6211 → 6201 (deleted), 6212 → 6202 (expired), 6213 → 6203
        // (valid), 6214 → 6204 (has one deleted row and one valid row, 6205), 6216 → 6206 (not yet
        // started).
        jdbc.update("INSERT INTO rule_product (id, company_id, type, rel_id, mp_id) VALUES "
                + "(6211, 1, 0, NULL, 6201), (6212, 1, 1, 6299, 6202), (6213, 1, 0, NULL, 6203), (6214, 1, 0, NULL, 6204), (6216, 1, 1, 6299, 6206)");

        run("ruleHandleJob");
        // 6216 is dropped along with the deleted and expired ones, so a product whose period has
        // not started counts as invalid too. 6214 stays because mp 6204 still has the valid row
        // 6205.
        assertThat(jdbc.queryForList("SELECT id FROM rule_product WHERE id BETWEEN 6211 AND 6216 AND is_deleted = 1 ORDER BY id", Long.class))
                .containsExactly(6211L, 6212L, 6216L);
        // 其他读取仍只看未删除的商品
        assertThat(distributionProductMapper.listForLong(new Q("id").in("mpId", Arrays.asList(6201L, 6204L)))).containsExactly(6205L);
    }

    /**
     * Builds one level entry in which only the accumulated-amount and invite-count conditions can
     * be switched on. All other conditions are off with a threshold of 0.
     */
    private JSONObject level(int level, boolean amountOn, int amount, boolean inviteOn, int invite) {
        JSONObject l = new JSONObject();
        l.fluentPut("level", level).fluentPut("name", "L" + level).fluentPut("assignedProductOn", false)
                .fluentPut("amountAccumOn", amountOn).fluentPut("amountAccum", amount).fluentPut("amountSpreadOn", false)
                .fluentPut("amountSpread", 0).fluentPut("amountGroupOn", false).fluentPut("amountGroup", 0)
                .fluentPut("inviteCountOn", inviteOn).fluentPut("inviteCount", invite);
        return l;
    }

    private void run(String job) throws Exception {
        // Looks up the handler registered under this name in the xxl-job executor and runs it with
        // an empty parameter.
        ReturnT<String> result = XxlJobExecutor.loadJobHandler(job).execute("");
        // On failure, the assertion message shows the handler's own message.
        assertThat(result.getCode()).as(result.getMsg()).isEqualTo(ReturnT.SUCCESS_CODE);
    }

    private void postOk(String url, String body) throws Exception {
        mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body)).andExpect(jsonPath("$.code").value("0"));
    }

    /**
     * queryForObject throws when no flow row has this id, so call it only for seeded flows.
     */
    private int flowStatus(long id) {
        return jdbc.queryForObject("SELECT status FROM commission_order_flow WHERE id = ?", Integer.class, id);
    }
}
