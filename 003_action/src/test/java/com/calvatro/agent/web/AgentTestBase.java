/*
 * Drops the test database before the Spring application starts, then boots the whole application
 * under the "test" profile with a MockMvc client for web-layer tests. The database name comes from
 * the test.db system property, or agent_test if it is unset. The static block runs when the class
 * loads, before any context or schema setup. Subclasses use mvc to send requests and jdbc to seed
 * or check rows. Three helpers cover shared needs: calls filters the request log kept by SoaSdk,
 * copyRuleConfig clones company 1's seed rules for another company, and await polls a condition
 * while asynchronous work finishes.
 */
package com.calvatro.agent.web;

import com.alibaba.fastjson.JSONObject;
import ody.soa.SoaSdk;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 测试基类：整个程序跑在测试库（agent_test，-Dtest.db 可换）上，每次测试运行先清空该库
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
public abstract class AgentTestBase {

    static {
        // The URL names no database, so the drop works whether or not the test database exists
        // yet.
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/", "root", "");
             Statement s = c.createStatement()) {
            s.execute("DROP DATABASE IF EXISTS " + System.getProperty("test.db", "agent_test"));
        } catch (Exception e) {
            // Any failure stops the class from loading, so no test runs against data left from an
            // earlier run.
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    /** 本进程记下的写调用（远程服务替身）中该类请求的请求体 */
    protected static List<JSONObject> calls(String requestSimpleName) {
        // A record matches when its request class name ends with a dot plus the given simple name,
        // so "ProductRequest" matches "a.b.ProductRequest" but not "a.b.OtherProductRequest".
        // Bodies are returned in record order.
        return SoaSdk.records().stream().filter(r -> r.getString("request").endsWith("." + requestSimpleName))
                .map(r -> r.getJSONObject("body")).collect(Collectors.toList());
    }

    /** 公司 company 的规则配置换成 schema.sql 中公司 1 初始行的副本 */
    protected void copyRuleConfig(long company) {
        // Deleting first makes the copy repeatable, so a second call for the same company does not
        // hit duplicate ids.
        jdbc.update("DELETE FROM rule_config WHERE company_id = ?", company);
        // New ids are the seed id plus company * 100; for example, company 3 turns seed row 5 into
        // 305. The copies are marked not deleted and stamped with the current time.
        jdbc.update("INSERT INTO rule_config (id, company_id, field, value, data_type, config_type, is_deleted, create_time)"
                + " SELECT id + ? * 100, ?, field, value, data_type, config_type, 0, NOW() FROM rule_config WHERE company_id = 1 AND id <= 41", company, company);
    }

    /** 等异步处理完成，最多 15 秒 */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // The condition is polled up to 150 times, 100 ms apart, which is about 15 seconds, and
        // the loop stops as soon as it returns true.
        for (int i = 0; i < 150 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        // The condition is evaluated once more, so a condition that never became true fails the
        // test here instead of returning silently.
        assertThat(condition.call()).as("异步处理在 15 秒内完成").isTrue();
    }
}
