/*
 * Spring Boot entry point. It scans components under com.calvatro and MyBatis mappers under
 * com.calvatro.agent.mapper, and turns on @Async support. It also defines the "userAsync" thread
 * pool, whose task decorator copies the submitting thread's company id and logged-in user onto the
 * worker thread for the length of each task.
 */
package com.calvatro.agent.web;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.model.dto.UserInfo;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * 分销员与佣金后台的启动类：扫描 com.calvatro 下的组件与 mapper，启用异步
 */
@EnableAsync
@MapperScan("com.calvatro.agent.mapper")
@SpringBootApplication(scanBasePackages = "com.calvatro")
public class AgentApplication {

    public static void main(String[] args) {
        SpringApplication.run(AgentApplication.class, args);
    }

    /**
     * 异步执行器 userAsync：把提交线程的公司与登录信息带到执行线程
     */
    @Bean("userAsync")
    public ThreadPoolTaskExecutor userAsync() {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        // Four core threads, up to sixteen in total; worker thread names start with "userAsync-".
        executor.setCorePoolSize(4);
        executor.setMaxPoolSize(16);
        executor.setThreadNamePrefix("userAsync-");
        executor.setTaskDecorator(task -> {
            // The decorator runs on the submitting thread, so these reads capture that thread's
            // context at submit time.
            Long companyId = SystemContext.getCompanyId();
            UserInfo user = SessionHelper.getUser();
            return () -> {
                // Worker threads are reused, so the captured values are set again at the start of
                // every task.
                SystemContext.setCompanyId(companyId);
                SessionHelper.setUser(user);
                try {
                    task.run();
                } finally {
                    // Cleared in finally even when the task throws, so a pooled thread never
                    // carries one request's company or user into the next task.
                    SessionHelper.clear();
                    SystemContext.clean();
                }
            };
        });
        return executor;
    }
}
