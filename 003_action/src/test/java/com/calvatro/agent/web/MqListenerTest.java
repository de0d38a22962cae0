/*
 * Drives the program's message consumers end to end. publish sends JSON to the exchange named by
 * the topic, using the topic as the routing key. The consumer then writes rows and calls
 * remote-service doubles, and each test waits with await on count or calls until the expected rows
 * or calls appear. seed inserts shared company 1 data once per test class run: agents,
 * distribution products, a guide store rate and level 5 commission rules. The concurrency tests
 * instead build their own companies with levelConfig and seedAgents and run service methods in
 * parallel through concurrently. Tests that share company 1 data keep apart by using different
 * order, return and user codes.
 */
package com.calvatro.agent.web;

import com.calvatro.agent.business.service.AgentService;
import com.calvatro.agent.business.service.CommissionReferralCodeRecordService;
import com.calvatro.agent.business.soa.model.oms.OrderDetailSoDTO;
import com.calvatro.architecture.caddy.SystemContext;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * MQ 消费者（Q1–Q10）：消息经 RabbitMQ（与程序同一虚拟主机与队列，故先停下运行中的程序）送到程序自己的消费者，再查表与远程服务替身的调用记录。
 * 用户、订单、售后、推荐码返利与商品来自 soa-data.json 中 5xxx 的记录
 */
class MqListenerTest extends AgentTestBase {

    /**
     * Static because JUnit creates a new instance for each test method. It is set once seed has
     * run, so the inserts and the rule update happen only once for the whole class.
     */
    private static boolean ready;

    /**
     * Broker settings come from the program's own spring.rabbitmq properties. The virtual host
     * defaults to / when the property is unset.
     */
    @Value("${spring.rabbitmq.host}")
    private String host;
    @Value("${spring.rabbitmq.port}")
    private int port;
    @Value("${spring.rabbitmq.virtual-host:/}")
    private String vhost;
    /**
     * Directory of AgentLog.jsonl, which the register test and the redelivery test read to find
     * the consumer's log lines.
     */
    @Value("${mongor.dir}")
    private String mongorDir;

    @Autowired
    private AgentService agentService;
    @Autowired
    private CommissionReferralCodeRecordService referralService;

    /**
     * 分销员 5001（5 级）及其下级 5002（5 级）、5 级的销售与邀请佣金、分销商品、导购 5005 的店铺提成
     */
    @BeforeEach
    void seed() throws Exception {
        if (ready) {
            return;
        }
        // Shared agent insert for company 1 with invite_type 1 and all running totals at zero.
        // INSERT IGNORE skips rows whose id already exists, so seeding works on a database kept
        // from earlier runs.
        String agent = "INSERT IGNORE INTO agent (id, company_id, code, user_id, user_mobile, primary_agent_id, secondary_agent_id, type, "
                + "invite_type, is_enabled, level, total_invite_count, sum_commission_amount, sum_paid_amount, sum_promote_amount, sum_period_amount, is_deleted) "
                + "VALUES (?, 1, ?, ?, ?, ?, ?, ?, 1, ?, ?, 0, 0, 0, 0, 0, 0)";
        // 5001 has no upline. 5002 has 5001 as primary agent. 5007 is under 5002 with 5001 as
        // secondary agent, and has no code and a null level.
        jdbc.update(agent, 5001, "5001", 5001, "13800005001", null, null, 8, 1, 5);
        jdbc.update(agent, 5002, "5002", 5002, "13800005002", 5001, null, 8, 1, 5);
        jdbc.update(agent, 5007, null, 5007, "13800005007", 5002, 5001, 0, 0, null);
        // Each product uses its mp id as both id and ref_id, with name old plus the id and url
        // old. This lets the product-change test see that the values were replaced.
        String dp = "INSERT IGNORE INTO distribution_product (id, company_id, mp_id, mp_name, mp_url, ref_id, merchant_id, store_id, "
                + "expiry_date_type, commission_rate_type, priority, is_deleted) VALUES (?, 1, ?, ?, 'old', ?, 20001, 30001, 1, 1, 1, 0)";
        for (long mpId : new long[]{5101, 5102, 5103, 5202, 5203}) {
            jdbc.update(dp, mpId, mpId, "old " + mpId, mpId);
        }
        // Guide 5005 gets rate 5 on merchant 20001 and store 30001, the same merchant and store as
        // the seeded products. The paid order test expects a guide commission of type 9 for 5005.
        jdbc.update("INSERT IGNORE INTO guide_store_config (id, company_id, user_id, merchant_id, store_id, store_name, commission_rate, is_deleted) "
                + "VALUES (5001, 1, 5005, 20001, 30001, 'Sample Store North', 5, 0)");
        // Sets the level 5 rules through the endpoint rather than SQL. For comType 1 the primary
        // and secondary rates are 10 and 5, and for comType 2 they are 3 and 1. The register test
        // expects an amount of 3, the comType 2 primary value.
        mvc.perform(post("/ruleConfig/updateComLevelRight").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"level\":5,\"comType\":1,\"primaryCom\":10,\"secondaryCom\":5},{\"level\":5,\"comType\":2,\"primaryCom\":3,\"secondaryCom\":1}]"))
                .andExpect(jsonPath("$.code").value("0"));
        ready = true;
    }

    @Test
    void registerBindsToInviterAndBecomesAgent() throws Exception {
        // Turns the register condition on with an empty product list before both registrations are
        // published.
        applyConfig(true, "[]");
        publish("ouser_register", "{\"companyId\":1,\"id\":5004,\"agentUserId\":5001}");
        // 邀请人 5005 不是分销员：不绑定，但照样按规则成为分销员
        publish("ouser_register", "{\"companyId\":1,\"id\":5010,\"agentUserId\":5005}");

        // Waits for the type 1 commission of 3 to inviter 5001 for the new user 5004.
        await(() -> count("SELECT COUNT(*) FROM commission_order WHERE agent_id = 5001 AND user_id = 5004 AND type = 1 AND amount = 3") == 1);
        await(() -> count("SELECT COUNT(*) FROM agent WHERE id = 5010 AND type = 8") == 1);
        // The new agent 5004 takes its own id as code, starts at level 1 and is bound to 5001 as
        // primary agent.
        Map<String, Object> a = jdbc.queryForMap("SELECT primary_agent_id, type, level, code FROM agent WHERE id = 5004");
        assertThat(a).containsEntry("primary_agent_id", 5001L).containsEntry("type", 8).containsEntry("level", 1).containsEntry("code", "5004");
        assertThat(jdbc.queryForObject("SELECT primary_agent_id FROM agent WHERE id = 5010", Long.class)).isNull();
        assertThat(count("SELECT COUNT(*) FROM agent_apply WHERE user_id = 5004 AND audit_status = 2")).isEqualTo(1);
        // Account creation for 5004 is found by matching the JSON text of the recorded
        // UserAccountBatchAddAccountRequest calls.
        await(() -> calls("UserAccountBatchAddAccountRequest").stream().anyMatch(c -> c.toJSONString().contains("\"entityId\":5004")));
        assertThat(calls("SmsSendSmsRequest")).anyMatch(c -> "AGENT_NEW_CUSTOMER".equals(c.getString("nodeCode")) && c.getLongValue("userId") == 5001);
        // The consumer's log entry names the bean userRegisterListenerImpl.
        assertThat(new String(Files.readAllBytes(Paths.get(mongorDir, "AgentLog.jsonl")), StandardCharsets.UTF_8))
                .contains("\"bean\":\"userRegisterListenerImpl\"");
    }

    @Test
    void paidOrderBindsBuyerAndFreezesAgentAndGuideCommission() throws Exception {
        payOrderSO5001();
        // 重复的消息不再计算
        publish("order_status_change", "{\"companyId\":1,\"orderCode\":\"SO5001\",\"orderPaymentStatus\":3}");
        // Uses a fixed pause instead of await, because the test has to show that nothing more
        // arrives. If the duplicate message were processed, the flow count of 3 below would grow.
        Thread.sleep(1500);

        assertThat(jdbc.queryForMap("SELECT primary_agent_id, secondary_agent_id FROM agent WHERE id = 5003"))
                .containsEntry("primary_agent_id", 5002L).containsEntry("secondary_agent_id", 5001L);
        // Keys each amount by agent/type and strips trailing zeros so that, for example, 18.0000
        // equals the entry value 18. peek fails the test for any row whose status is not 1.
        Map<Object, Object> amounts = jdbc.queryForList("SELECT agent_id, type, amount, status FROM commission_order WHERE order_code = 'SO5001'")
                .stream().peek(r -> assertThat(r.get("status")).isEqualTo(1))
                .collect(Collectors.toMap(r -> r.get("agent_id") + "/" + r.get("type"), r -> ((BigDecimal) r.get("amount")).stripTrailingZeros()));
        // Buyer 5003 was bound to 5002, so 5002 receives the type 3 commission of 18. Its upline
        // 5001 receives type 4 at 9, and guide 5005 receives type 9 at 9.
        assertThat(amounts).containsOnly(entry("5002/3", "18"), entry("5001/4", "9"), entry("5005/9", "9"));
        assertThat(count("SELECT COUNT(*) FROM commission_order_flow WHERE order_code = 'SO5001' AND type = 1")).isEqualTo(3);
        // One ORDER_PAY account change per frozen commission, three in all, matched by text.
        await(() -> calls("UserAccountProcessUserAccountRequest").stream().map(Object::toString).filter(c -> c.contains("ORDER_PAY") && c.contains("SO5001")).count() == 3);
        assertThat(calls("SmsSendSmsRequest")).anyMatch(c -> "AGENT_FROZEN_INCOME".equals(c.getString("nodeCode")) && c.getLongValue("userId") == 5005);
        // 绑定通知发给买家绑定的分销员 5002
        assertThat(calls("SmsSendSmsRequest")).filteredOn(c -> "AGENT_NEW_CUSTOMER".equals(c.getString("nodeCode")) && c.toJSONString().contains("13800005003"))
                .isNotEmpty().allMatch(c -> c.getLongValue("userId") == 5002);
    }

    @Test
    void paidOrderRecordsSpecifiedProductAndBecomesAgent() throws Exception {
        // Turns the register condition off and requires product 5103, so that 5006 becomes an
        // agent through its paid order SO5002.
        applyConfig(false, "[5103]");
        publish("order_status_change", "{\"companyId\":1,\"orderCode\":\"SO5002\",\"orderPaymentStatus\":3}");

        await(() -> count("SELECT COUNT(*) FROM agent WHERE id = 5006 AND type = 8 AND level = 1 AND invite_type = 0") == 1);
        // The qualifying purchase is stored in condition_products as a true flag under L1.
        assertThat(jdbc.queryForObject("SELECT condition_products FROM agent_specified_product WHERE id = 5006", String.class)).contains("\"L1\":true");
        assertThat(count("SELECT COUNT(*) FROM agent_apply WHERE user_id = 5006 AND audit_status = 2")).isEqualTo(1);
    }

    @Test
    void completedOrderUnfreezesCommissionAndAddsAmounts() throws Exception {
        publish("order_status_change", "{\"companyId\":1,\"orderCode\":\"SO5003\",\"orderPaymentStatus\":3}");

        // Two type 3 flows, one for each of the two agent commissions on SO5003.
        await(() -> count("SELECT COUNT(*) FROM commission_order_flow WHERE order_code = 'SO5003' AND type = 3") == 2);
        // toPlainString is needed here because stripTrailingZeros turns 10.0000 into 1E+1. Without
        // it, the string would not match 5002=10.
        assertThat(jdbc.queryForList("SELECT agent_id, amount FROM commission_order WHERE order_code = 'SO5003' AND status = 3"))
                .extracting(r -> r.get("agent_id") + "=" + ((BigDecimal) r.get("amount")).stripTrailingZeros().toPlainString())
                .containsExactlyInAnyOrder("5002=10", "5001=5");
        // 订单 100 减去已完成售后 RT5003 的 20
        await(() -> count("SELECT COUNT(*) FROM agent_specified_product WHERE id = 5007 AND total_amounts = 80") == 1);
        // Primary agent 5002 gains the 80 net amount in both its promote total and its period
        // total. The customer 5007 gains it in sum_paid_amount.
        await(() -> count("SELECT COUNT(*) FROM agent WHERE id = 5002 AND sum_promote_amount = 80 AND sum_period_amount = 80") == 1);
        assertThat(count("SELECT COUNT(*) FROM agent WHERE id = 5007 AND sum_paid_amount = 80")).isEqualTo(1);
        assertThat(calls("SmsSendSmsRequest")).anyMatch(c -> "AGENT_NEW_INCOME".equals(c.getString("nodeCode")) && c.getLongValue("userId") == 5002);
    }

    @Test
    void cancelledOrderReversesFrozenCommission() throws Exception {
        // 订单 SO5005 支付时冻结的佣金（售后按支付流水的商品明细扣减）
        jdbc.update("INSERT INTO commission_order (id, company_id, agent_id, type, order_code, amount, status, user_id, is_deleted) "
                + "VALUES (5701, 1, 5002, 3, 'SO5005', 5, 1, 5008, 0)");
        // ext_info holds the per-item detail of the pay flow: one item of amount 50 with
        // commission 5. The cancellation reverses this commission.
        jdbc.update("INSERT INTO commission_order_flow (id, company_id, commission_order_id, type, amount, status, order_code, ext_info, is_deleted, create_time) "
                + "VALUES (5701, 1, 5701, 1, 5, 1, 'SO5005', ?, 0, NOW())",
                "{\"items\":[{\"commission\":5,\"commissionPerItem\":5,\"itemAmount\":50,\"itemNum\":1,\"soItemId\":5500051,\"storeMpId\":5101}]}");
        publish("order_status_change", "{\"companyId\":1,\"orderCode\":\"SO5005\",\"orderPaymentStatus\":3}");

        // The cancellation writes a type 2 flow for the full 5, and the order below ends at status
        // 2 with amount 0.
        await(() -> count("SELECT COUNT(*) FROM commission_order_flow WHERE commission_order_id = 5701 AND type = 2 AND amount = 5") == 1);
        assertThat(count("SELECT COUNT(*) FROM commission_order WHERE id = 5701 AND status = 2 AND amount = 0")).isEqualTo(1);
    }

    @Test
    void completedParentOrderPaysReferralCodeRebateOnce() throws Exception {
        publish("order_status_change", "{\"companyId\":1,\"orderCode\":\"SO5004\",\"orderPaymentStatus\":3}");

        // Exactly one referral record is written for SO5004.
        await(() -> count("SELECT COUNT(*) FROM commission_referral_code_record WHERE order_code = 'SO5004'") == 1);
        assertThat(jdbc.queryForMap("SELECT referral_code, referral_user_id, user_id, amount, status FROM commission_referral_code_record WHERE order_code = 'SO5004'"))
                .containsEntry("referral_code", "RC5004").containsEntry("referral_user_id", 5001L).containsEntry("user_id", 5009L)
                .containsEntry("status", 1).containsEntry("amount", new BigDecimal("20.0000"));
        // The account call is found by the text 48_SO5004 and must appear once, crediting 5001
        // with 20, which matches the amount stored on the record.
        assertThat(calls("UserAccountProcessUserAccountRequest").stream().map(Object::toString)).filteredOn(c -> c.contains("48_SO5004")).hasSize(1)
                .allMatch(c -> c.contains("\"entityId\":5001") && c.contains("\"amount\":20"));
    }

    @Test
    void completedReturnDeductsFrozenCommissionOnce() throws Exception {
        // Waits for the three frozen commissions so that the return has something to deduct from.
        payOrderSO5001();
        // The return type is a %d slot. The type 4 message also changes the return code to RT5002,
        // so its flows could not be counted as RT5001.
        String msg = "{\"companyId\":1,\"returnCode\":\"RT5001\",\"orderCode\":\"SO5001\",\"userId\":5003,\"returnStatus\":4099,\"type\":%d}";
        // 售后类型 4 不处理；同一售后单只处理一次
        publish("return_status_change", String.format(msg, 4).replace("RT5001", "RT5002"));
        publish("return_status_change", String.format(msg, 1));
        publish("return_status_change", String.format(msg, 1));

        // Three type 2 flows for RT5001, one for each frozen commission.
        await(() -> count("SELECT COUNT(*) FROM commission_order_flow WHERE return_code = 'RT5001' AND type = 2") == 3);
        // Gives the repeated RT5001 message time to run. The order-wide count of 3 then shows that
        // neither the repeat nor the type 4 message added flows.
        Thread.sleep(1500);
        assertThat(count("SELECT COUNT(*) FROM commission_order_flow WHERE order_code = 'SO5001' AND type = 2")).isEqualTo(3);
        // The frozen amounts fall from 18 to 13, 9 to 6.5 and 9 to 6.5, so the deductions were 5,
        // 2.5 and 2.5, and every row stays at status 1.
        assertThat(jdbc.queryForList("SELECT agent_id, amount FROM commission_order WHERE order_code = 'SO5001' AND status = 1"))
                .extracting(r -> r.get("agent_id") + "=" + ((BigDecimal) r.get("amount")).stripTrailingZeros().toPlainString())
                .containsExactlyInAnyOrder("5002=13", "5001=6.5", "5005=6.5");
    }

    @Test
    void productChangeRefreshesNameAndPicture() throws Exception {
        // 5201 is not a seeded distribution product. 5202 is not listed in idList, yet the
        // assertions below expect it to be refreshed with 5201's picture.
        publish("distributionProductUpdateMq", "{\"companyId\":1,\"idList\":[5201,5203],\"dataType\":3}");

        await(() -> count("SELECT COUNT(*) FROM distribution_product WHERE id = 5203 AND mp_name = 'I5 Mug new'") == 1);
        // 子品无图时取父品图
        assertThat(jdbc.queryForMap("SELECT mp_name, mp_url FROM distribution_product WHERE id = 5202"))
                .containsEntry("mp_name", "I5 Scarf Blue new").containsEntry("mp_url", "https://img.example.com/p5201-new.jpg");
        assertThat(jdbc.queryForObject("SELECT mp_url FROM distribution_product WHERE id = 5203", String.class))
                .isEqualTo("https://img.example.com/p5203-new.jpg");
    }

    /**
     * 处理出错的消息不确认而重新投递：已删除的同 id 行挡住新建客户行，删掉它之后重投的注册消息绑定成功（公司 5900）
     */
    @Test
    void failedMessageIsDeliveredAgain() throws Exception {
        // Company 5900 gets its own rule config copy, so this failure scenario leaves company 1
        // untouched.
        levelConfig(5900, "3", null, null);
        // 5901 is the enabled inviter. Row 1002 is inserted with is_deleted 1.
        jdbc.update("INSERT IGNORE INTO agent (id, company_id, code, user_id, user_mobile, type, is_enabled, level, is_deleted) VALUES"
                + " (5901, 5900, '5901', 5901, '13800005901', 8, 1, 1, 0), (1002, 5900, NULL, 1002, '13800001002', 0, 0, NULL, 1)");
        Path log = Paths.get(mongorDir, "AgentLog.jsonl");
        // Counts the company 5900 log lines that carry errorType. It returns 0 while the log file
        // does not exist yet.
        Callable<Long> failures = () -> Files.exists(log)
                ? Files.readAllLines(log).stream().filter(l -> l.contains("\"companyId\":5900") && l.contains("errorType")).count() : 0L;
        // The baseline is taken before publishing because the log file keeps growing across tests
        // and runs.
        long before = failures.call();
        publish("ouser_register", "{\"companyId\":5900,\"id\":1002,\"agentUserId\":5901}");
        // Waiting for one more failure line confirms that the first delivery failed before the
        // blocking row is removed.
        await(() -> failures.call() > before);
        jdbc.update("DELETE FROM agent WHERE id = 1002 AND is_deleted = 1");

        // No message is published after the delete, so this row can only come from the same
        // registration being delivered again.
        await(() -> count("SELECT COUNT(*) FROM agent WHERE id = 1002 AND primary_agent_id = 5901 AND is_deleted = 0") == 1);
    }

    /**
     * 附加奖励周期外的订单只加推广累计金额，周期累计金额与周期不变（公司 5910，指定周期在将来）
     */
    @Test
    void orderOutsideBonusPeriodLeavesPeriodAmount() throws Exception {
        // Period type 0 with a start and end far in the future, so the order being processed falls
        // outside the window.
        levelConfig(5910, "0", "2099-01-01 00:00:00", "2099-12-31 23:59:59");
        seedAgents(5910, 5911, 5912, 5913);
        // A single thread adds 10 for customer 5913. Its agents 5912 and 5911 both expect promote
        // 10, period 0 and a null period_start_time, which IFNULL prints as '-'.
        concurrently(5910, 1, i -> agentService.updatePeriodAmountWithTx(5913L, BigDecimal.TEN));

        // FLOOR drops the decimal places of the amounts so that the concatenated text compares as
        // 10 and 0.
        assertThat(jdbc.queryForList("SELECT CONCAT(id, '=', FLOOR(sum_promote_amount), '/', FLOOR(sum_period_amount), '/', IFNULL(period_start_time, '-'))"
                + " FROM agent WHERE id IN (5911, 5912) ORDER BY id", String.class)).containsExactly("5911=10/0/-", "5912=10/0/-");
    }

    /**
     * 同一对上级的八个客户的订单同时累计，一笔不丢（公司 5920，按月周期）
     */
    @Test
    void concurrentOrdersAddUpForTheSameAgents() throws Exception {
        // Period type 3 with no fixed start or end.
        levelConfig(5920, "3", null, null);
        seedAgents(5920, 5921, 5922, 5931, 5932, 5933, 5934, 5935, 5936, 5937, 5938);
        // Eight threads each add 10 for a different customer, 5931 to 5938, all under 5922 and
        // 5921. Each agent must therefore reach 80, and any lost update would show as a smaller
        // total.
        concurrently(5920, 8, i -> agentService.updatePeriodAmountWithTx(5931L + i, BigDecimal.TEN));

        assertThat(jdbc.queryForList("SELECT CONCAT(id, '=', FLOOR(sum_promote_amount), '/', FLOOR(sum_period_amount))"
                + " FROM agent WHERE id IN (5921, 5922) ORDER BY id", String.class)).containsExactly("5921=80/80", "5922=80/80");
    }

    /**
     * 同一订单的推荐码返利同时处理多次，只入账、记录一次（公司 5940，数据文件中的订单 SO240301000001）
     */
    @Test
    void concurrentReferralRebatesForOneOrderPayOnce() throws Exception {
        // The order DTO is built directly and passed to the service, bypassing the queue.
        OrderDetailSoDTO so = new OrderDetailSoDTO();
        so.setOrderCode("SO240301000001");
        so.setParentOrderCode("0");
        so.setUserId(1002L);
        // Eight concurrent calls run under company 5940. One record and one 48_SO240301000001
        // account call show that the rebate was paid once.
        concurrently(5940, 8, i -> referralService.referralCodeRebateWithTx(so));

        assertThat(count("SELECT COUNT(*) FROM commission_referral_code_record WHERE company_id = 5940")).isEqualTo(1);
        assertThat(calls("UserAccountProcessUserAccountRequest").stream().map(Object::toString)).filteredOn(c -> c.contains("48_SO240301000001")).hasSize(1);
    }

    /**
     * 公司 company 的规则配置：复制公司 1 的初始行，附加奖励开启，周期类型与指定周期起止为给定值
     */
    private void levelConfig(long company, String period, String start, String end) {
        // Starts from company 1's rows, then sets five fields in a single UPDATE. The CASE keeps
        // every other field's value, and start and end may be null.
        copyRuleConfig(company);
        jdbc.update("UPDATE rule_config SET value = CASE field WHEN 'additionalBonusOn' THEN 'true' WHEN 'additionalBonusPeriod' THEN ?"
                + " WHEN 'additionalBonusStartTime' THEN ? WHEN 'additionalBonusEndTime' THEN ? WHEN 'crmRelRegisterOn' THEN 'true' ELSE value END"
                + " WHERE company_id = ?", period, start, end, company);
    }

    /**
     * 分销员 top 与其下级 second（均启用），以及 second 的客户 customers，金额均为 0
     */
    private void seedAgents(long company, long top, long second, long... customers) {
        // Amounts start at zero and is_deleted is 0. INSERT IGNORE lets reruns proceed when the
        // ids already exist.
        String agent = "INSERT IGNORE INTO agent (id, company_id, code, user_id, primary_agent_id, secondary_agent_id, type, is_enabled, "
                + "sum_promote_amount, sum_period_amount, is_deleted) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 0, 0, 0)";
        jdbc.update(agent, top, company, String.valueOf(top), top, null, null, 8, 1);
        jdbc.update(agent, second, company, String.valueOf(second), second, top, null, 8, 1);
        for (long customer : customers) {
            // Customers get type 0, are disabled and have no code, with second as primary agent
            // and top as secondary agent.
            jdbc.update(agent, customer, company, null, customer, second, top, 0, 0);
        }
    }

    /**
     * 在公司 company 下用 n 个线程同时执行 task（参数为线程序号），等全部完成
     */
    private static void concurrently(long company, int n, IndexedTask task) throws Exception {
        // One thread per task, so all n tasks can be blocked on the latch at the same time.
        ExecutorService pool = Executors.newFixedThreadPool(n);
        // Single-count latch, opened only after every task has been submitted, so the tasks start
        // as close together as the threads allow.
        CountDownLatch go = new CountDownLatch(1);
        List<Future<Object>> futures = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            int index = i;
            futures.add(pool.submit(() -> {
                // Each worker sets the company itself before waiting, so the task runs with that
                // company already in place on its own thread.
                SystemContext.setCompanyId(company);
                go.await();
                task.run(index);
                return null;
            }));
        }
        go.countDown();
        for (Future<Object> future : futures) {
            // get rethrows any task failure wrapped in ExecutionException, which fails the test.
            // The results themselves are null.
            future.get();
        }
        pool.shutdown();
    }

    /**
     * Like Runnable but takes the thread index and may throw checked exceptions. These pass
     * through the Callable given to submit.
     */
    private interface IndexedTask {
        void run(int index) throws Exception;
    }

    /**
     * 买家 5003 经推广码 5002 下单 SO5001（已支付），等三笔冻结佣金写好
     */
    private void payOrderSO5001() throws Exception {
        publish("order_status_change", "{\"companyId\":1,\"orderCode\":\"SO5001\",\"orderPaymentStatus\":3}");
        // Three type 1 flows: agent 5002, agent 5001 and guide 5005.
        await(() -> count("SELECT COUNT(*) FROM commission_order_flow WHERE order_code = 'SO5001' AND type = 1") == 3);
    }

    /**
     * Turns the product and amount conditions on, with a threshold of 100 and automatic pass.
     * mpIds is inserted as raw text, so callers pass a JSON array literal.
     */
    private void applyConfig(boolean registerOn, String mpIds) throws Exception {
        mvc.perform(post("/ruleConfig/updateApplyConfig").contentType(MediaType.APPLICATION_JSON)
                .content("{\"applyConRegisterOn\":" + registerOn + ",\"applyConProductOn\":true,\"applyConAmountOn\":true,"
                        + "\"applyConAmountAccum\":100,\"applyConPassType\":0,\"applyConAutoPassOn\":true,\"mpIds\":" + mpIds + "}"))
                .andExpect(jsonPath("$.code").value("0"));
    }

    /**
     * Opens a new connection for each message. The body is sent as persistent JSON (delivery mode
     * 2), and try-with-resources closes the channel and connection after the publish.
     */
    private void publish(String topic, String json) throws Exception {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(host);
        factory.setPort(port);
        factory.setVirtualHost(vhost);
        try (Connection connection = factory.newConnection(); Channel channel = connection.createChannel()) {
            channel.basicPublish(topic, topic, new AMQP.BasicProperties.Builder().contentType("application/json").deliveryMode(2).build(),
                    json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The Integer result is unboxed to int, which suits COUNT(*) queries because they return one
     * number.
     */
    private int count(String sql) {
        return jdbc.queryForObject(sql, Integer.class);
    }

    /**
     * Wraps the amount in a BigDecimal so that entry("18") has scale 0 and equals the stripped
     * value of 18.0000 in the collected map.
     */
    private static Map.Entry<Object, Object> entry(String key, String amount) {
        return new java.util.AbstractMap.SimpleEntry<>(key, new BigDecimal(amount));
    }
}
