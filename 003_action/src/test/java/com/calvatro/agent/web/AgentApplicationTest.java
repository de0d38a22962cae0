/*
 * Boots the whole application on the test database and checks coarse facts about what got loaded:
 * the number of REST controllers, the number of tables in the current schema, and that rule_config
 * holds rows.
 */
package com.calvatro.agent.web;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * 整个程序在 MariaDB 上启动，表已建好
 */
class AgentApplicationTest extends AgentTestBase {

    @Autowired
    private ApplicationContext context;

    @Test
    void startsWithSchema() {
        assertThat(context.getBeanNamesForAnnotation(org.springframework.web.bind.annotation.RestController.class)).hasSizeGreaterThan(10);
        // Pinned to exactly 14 tables, so adding or dropping a table in the schema means updating
        // this number.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = DATABASE()", Integer.class))
                .isEqualTo(14);
        // Other tests read and rewrite rule_config rows, so the schema setup must seed some.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM rule_config", Integer.class)).isPositive();
    }
}
