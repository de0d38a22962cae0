/*
 * Tests adding agents from the admin side and auditing applications. It checks the stored rows,
 * and also the outbound account-opening and SMS requests recorded by the calls helper inherited
 * from AgentTestBase. Some effects happen asynchronously, so the tests wait with the inherited
 * await before asserting on them.
 */
package com.calvatro.agent.web;

import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * R1 后台添加分销员（开户、短信通知）与 R2 审核申请
 */
class AgentBecomeTest extends AgentTestBase {

    /**
     * The operator headers 4590 and "auditor4590" are what batchAudit records as audit_user_id and
     * audit_username.
     */
    private ResultActions postAdmin(String url, String body) throws Exception {
        return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body)
                .header("X-User-Id", "4590").header("X-User-Name", "auditor4590"));
    }

    /** 给该用户的开户（entityId）或短信（nodeCode、userId）调用是否已记下 */
    private static boolean recorded(String requestSimpleName, long userId, String nodeCode) {
        // With a nodeCode, this looks for an SMS request with that node code and user id. Without
        // one, it looks through each request's "value" array for an account entry whose entityId
        // is the user.
        return calls(requestSimpleName).stream()
                .anyMatch(b -> nodeCode != null ? nodeCode.equals(b.getString("nodeCode")) && Long.valueOf(userId).equals(b.getLong("userId"))
                        : b.getJSONArray("value").stream().anyMatch(a -> Long.valueOf(userId).equals(((JSONObject) a).getLong("entityId"))));
    }

    private Map<String, Object> agent(long id) {
        return jdbc.queryForMap("SELECT code, type, level, is_enabled, total_invite_count FROM agent WHERE id = ?", id);
    }

    private long pendingApplyId(long userId) {
        // queryForObject throws unless exactly one pending application exists for the user.
        return jdbc.queryForObject("SELECT id FROM agent_apply WHERE user_id = ? AND audit_status = 0", Long.class, userId);
    }

    @Test
    void addAndAddAllCreateAgentsOpenAccountsAndNotify() throws Exception {
        // /add 校验 AgentDTO：totalInviteCount 必填
        postAdmin("/agent/add", "{\"userId\":4501,\"userMobile\":\"13900004501\",\"type\":8}")
                .andExpect(jsonPath("$.code").value("-1"));
        // With totalInviteCount present, the same body is accepted.
        postAdmin("/agent/add", "{\"userId\":4501,\"userMobile\":\"13900004501\",\"type\":8,\"totalInviteCount\":0}")
                .andExpect(jsonPath("$.code").value("0"));
        // 4502 is added as an agent invited by 4501. 4503 has type 0 and auditStatus 0, so it
        // becomes a pending application, not an agent.
        postAdmin("/agent/addAll", "[{\"userId\":4502,\"userMobile\":\"13900004502\",\"type\":8,\"primaryAgentId\":4501,\"inviteType\":1},"
                + "{\"userId\":4503,\"userMobile\":\"13900004503\",\"type\":0,\"auditStatus\":0}]")
                .andExpect(jsonPath("$.code").value("0"));

        // Account opening runs asynchronously, so the test waits for 4502's request before
        // checking the others directly.
        await(() -> recorded("UserAccountBatchAddAccountRequest", 4502, null));
        assertThat(recorded("UserAccountBatchAddAccountRequest", 4501, null)).isTrue();
        assertThat(recorded("SmsSendSmsRequest", 4501, "AGENT_NEW_ONE")).isTrue();
        assertThat(recorded("SmsSendSmsRequest", 4502, "AGENT_NEW_ONE")).isTrue();
        // A pending applicant gets neither the new-agent SMS nor an account.
        assertThat(recorded("SmsSendSmsRequest", 4503, "AGENT_NEW_ONE")).isFalse();
        assertThat(recorded("UserAccountBatchAddAccountRequest", 4503, null)).isFalse();

        // The agent code equals the user id as a string, and a new agent starts at level 1.
        assertThat(agent(4502)).containsEntry("code", "4502").containsEntry("type", 8).containsEntry("level", 1);
        // 4502's primaryAgentId raises 4501's invite count from 0 to 1.
        assertThat(agent(4501).get("total_invite_count")).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT audit_status FROM agent_apply WHERE user_id = 4503", Integer.class)).isZero();

        // 已是分销员、已有待审核申请的都不能再加
        postAdmin("/agent/add", "{\"userId\":4502,\"userMobile\":\"13900004502\",\"type\":8,\"totalInviteCount\":0}")
                .andExpect(jsonPath("$.code").value("090013"));
        // 4503 already has a pending application, which gives code "090014"; an existing agent
        // gives "090013".
        postAdmin("/agent/addAll", "[{\"userId\":4503,\"userMobile\":\"13900004503\",\"type\":8}]")
                .andExpect(jsonPath("$.code").value("090014"));
    }

    @Test
    void batchAuditPassesOrRejectsApplications() throws Exception {
        postAdmin("/agent/addAll", "[{\"userId\":4505,\"userMobile\":\"13900004505\",\"type\":0,\"auditStatus\":0},"
                + "{\"userId\":4506,\"userMobile\":\"13900004506\",\"type\":0,\"auditStatus\":0}]")
                .andExpect(jsonPath("$.code").value("0"));
        long apply5 = pendingApplyId(4505);
        long apply6 = pendingApplyId(4506);

        // Each apply entry needs a userId and the list must not be empty; neither failed call
        // changes apply5.
        postAdmin("/agent/batchAudit", "{\"auditStatus\":2,\"applyList\":[{\"id\":" + apply5 + "}]}")
                .andExpect(jsonPath("$.message").value("参数不能为空: userId"));
        postAdmin("/agent/batchAudit", "{\"auditStatus\":2,\"applyList\":[]}")
                .andExpect(jsonPath("$.message").value("请选择需要审核的数据"));
        assertThat(jdbc.queryForObject("SELECT audit_status FROM agent_apply WHERE id = ?", Integer.class, apply5)).isZero();

        // auditStatus 2 passes apply5 and auditStatus 1 rejects apply6.
        postAdmin("/agent/batchAudit", "{\"auditStatus\":2,\"applyList\":[{\"id\":" + apply5 + ",\"userId\":4505}]}")
                .andExpect(jsonPath("$.code").value("0"));
        postAdmin("/agent/batchAudit", "{\"auditStatus\":1,\"applyList\":[{\"id\":" + apply6 + ",\"userId\":4506}]}")
                .andExpect(jsonPath("$.code").value("0"));

        // 通过：申请记下审核人，分销员启用为 1 级，异步补上类型 8 并开户
        assertThat(jdbc.queryForMap("SELECT audit_status, audit_user_id, audit_username FROM agent_apply WHERE id = ?", apply5))
                .containsEntry("audit_status", 2).containsEntry("audit_user_id", 4590L).containsEntry("audit_username", "auditor4590");
        // Type 8 and account opening are set asynchronously after a pass, so the test waits for
        // both.
        await(() -> recorded("UserAccountBatchAddAccountRequest", 4505, null) && Integer.valueOf(8).equals(agent(4505).get("type")));
        assertThat(agent(4505)).containsEntry("type", 8).containsEntry("is_enabled", 1).containsEntry("level", 1);
        assertThat(recorded("SmsSendSmsRequest", 4505, "AGENT_NEW_ONE")).isTrue();
        // 拒绝：只改申请
        assertThat(jdbc.queryForObject("SELECT audit_status FROM agent_apply WHERE id = ?", Integer.class, apply6)).isEqualTo(1);
        // A rejected applicant keeps type 0 and gets no new-agent SMS.
        assertThat(agent(4506)).containsEntry("type", 0);
        assertThat(recorded("SmsSendSmsRequest", 4506, "AGENT_NEW_ONE")).isFalse();
    }
}
