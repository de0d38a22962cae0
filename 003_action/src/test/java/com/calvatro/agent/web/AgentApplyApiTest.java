/*
 * Tests a member applying to become an agent through the member API. Before each test, company 1's
 * four application-condition settings are snapshotted and rewritten to "accumulated spend of at
 * least 100 only", and the cached rule config is evicted so the new values are read. Member 4511
 * is seeded with a total of 150 and 4512 with 20. After each test the snapshot is written back and
 * the cache is evicted again.
 */
package com.calvatro.agent.web;

import com.calvatro.project.component.cache.ProjectCacheManager;
import com.calvatro.project.support.cache.OdyCache;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * R5 会员申请成为分销员：按累计消费金额判断能否申请，提交后待审核，被拒后可再申请
 */
class AgentApplyApiTest extends AgentTestBase {

    @Autowired
    private ProjectCacheManager cacheManager;

    /**
     * Shared by the snapshot and the rewrite, so the restore covers exactly the fields that were
     * changed.
     */
    private static final String APPLY_FIELDS = " WHERE company_id = 1 AND field IN ('applyConRegisterOn', 'applyConProductOn', 'applyConAmountOn', 'applyConAmountAccum')";

    private List<Map<String, Object>> saved;

    /** 申请条件固定为：只看累计消费金额，满 100（测完复原） */
    @BeforeEach
    void applyOnAmountOnly() {
        saved = jdbc.queryForList("SELECT field, value FROM rule_config" + APPLY_FIELDS);
        // The CASE sets applyConAmountOn to 'true' and applyConAmountAccum to '100'. The other two
        // listed fields, the register and product conditions, are set to 'false'.
        jdbc.update("UPDATE rule_config SET value = CASE field WHEN 'applyConAmountOn' THEN 'true' WHEN 'applyConAmountAccum' THEN '100' ELSE 'false' END"
                + APPLY_FIELDS);
        // Without this eviction a config cached by an earlier test could still be served, and the
        // rewritten conditions would not take effect.
        cacheManager.evict(OdyCache.EXTERNAL, "_agent_rule_config_1_@@_0");
        // INSERT IGNORE leaves rows with these ids alone if they exist, so reruns do not fail. 150
        // clears the threshold of 100; 20 does not.
        jdbc.update("INSERT IGNORE INTO agent_specified_product (id, company_id, total_amounts, is_deleted) VALUES (4511, 1, 150, 0), (4512, 1, 20, 0)");
    }

    @AfterEach
    void restore() {
        // Writes back only the fields that existed when the snapshot was taken.
        saved.forEach(r -> jdbc.update("UPDATE rule_config SET value = ? WHERE company_id = 1 AND field = ?", r.get("value"), r.get("field")));
        cacheManager.evict(OdyCache.EXTERNAL, "_agent_rule_config_1_@@_0");
    }

    private ResultActions info(long userId) throws Exception {
        return mvc.perform(post("/api/agentApi/getPersonalApplyInfo").header("X-User-Id", userId));
    }

    private ResultActions apply(long userId) throws Exception {
        // The mobile header is "139000" plus the id, for example 4511 gives "1390004511", which
        // the agent row is checked for below.
        return mvc.perform(get("/api/agentApi/applyToBecomeAgent").header("X-User-Id", userId).header("X-User-Mobile", "139000" + userId));
    }

    @Test
    void qualifiedMemberAppliesAndReappliesAfterRejection() throws Exception {
        // canApply 4 is the expected code for a qualified member who has not applied yet.
        info(4511).andExpect(jsonPath("$.data.canApply").value(4)).andExpect(jsonPath("$.data.historyOrderAmount").value(150.0));
        apply(4511).andExpect(jsonPath("$.code").value("0")).andExpect(jsonPath("$.data").value(4511));
        // The application creates an agent row with id 4511, type 0 and disabled, before any
        // audit.
        assertThat(jdbc.queryForMap("SELECT type, is_enabled, user_mobile FROM agent WHERE id = 4511"))
                .containsEntry("type", 0).containsEntry("is_enabled", 0).containsEntry("user_mobile", "1390004511");
        // While an application is pending, canApply drops to 0 and a second apply is refused with
        // the pending message.
        info(4511).andExpect(jsonPath("$.data.canApply").value(0));
        apply(4511).andExpect(jsonPath("$.message").value("您已提交分销员申请，请耐心等待审核结果"));

        // queryForObject needs exactly one row; at this point 4511 has a single application.
        long applyId = jdbc.queryForObject("SELECT id FROM agent_apply WHERE user_id = 4511", Long.class);
        // In batchAudit, auditStatus 1 rejects the application; after that canApply becomes 1 and
        // the member may apply again.
        mvc.perform(post("/agent/batchAudit").contentType(MediaType.APPLICATION_JSON).header("X-User-Id", 4590)
                .content("{\"auditStatus\":1,\"applyList\":[{\"id\":" + applyId + ",\"userId\":4511}]}"))
                .andExpect(jsonPath("$.code").value("0"));
        info(4511).andExpect(jsonPath("$.data.canApply").value(1));
        apply(4511).andExpect(jsonPath("$.code").value("0"));
        // The two rows are the new pending application (0) and the rejected one (1).
        assertThat(jdbc.queryForList("SELECT audit_status FROM agent_apply WHERE user_id = 4511 ORDER BY audit_status", Integer.class))
                .containsExactly(0, 1);
    }

    @Test
    void unqualifiedOrUnknownMemberCannotApply() throws Exception {
        // A total of 20 is below 100, which gives canApply 3 and the "not qualified" message on
        // apply.
        info(4512).andExpect(jsonPath("$.data.canApply").value(3));
        apply(4512).andExpect(jsonPath("$.message").value("您还不满足成为分销员的条件"));
        // Without an X-User-Mobile header the apply is refused before any record is written.
        mvc.perform(get("/api/agentApi/applyToBecomeAgent").header("X-User-Id", 4512))
                .andExpect(jsonPath("$.message").value("用户手机号不能为空"));
        // Without an X-User-Id header the call fails with code "090032".
        mvc.perform(post("/api/agentApi/getPersonalApplyInfo")).andExpect(jsonPath("$.code").value("090032"));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM agent_apply WHERE user_id = 4512", Integer.class)).isZero();
    }
}
