/* Stand-in for the framework's xxl-job executor setup (not served): starts xxl-job's own executor. */
package com.calvatro.project.support.saas.job;

import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * xxl-job 执行器：按名称注册 @JobHandler Bean，在 xxl.job.executor.port 上接收触发。
 * Without an admin address the executor neither registers nor reports results; JobTrigger plays
 * the admin's part.
 */
@Configuration
public class XxlJobConfig {

    @Bean
    public XxlJobSpringExecutor xxlJobExecutor(
            @Value("${xxl.job.admin.addresses:}") String adminAddresses,
            @Value("${xxl.job.executor.appname:agent}") String appName,
            @Value("${xxl.job.executor.port:9999}") int port,
            @Value("${xxl.job.executor.logpath:target/xxl-job}") String logPath,
            @Value("${xxl.job.accessToken:}") String accessToken) {
        XxlJobSpringExecutor executor = new XxlJobSpringExecutor();
        executor.setAdminAddresses(adminAddresses);
        executor.setAppName(appName);
        executor.setPort(port);
        executor.setLogPath(logPath);
        executor.setAccessToken(accessToken);
        return executor;
    }
}
