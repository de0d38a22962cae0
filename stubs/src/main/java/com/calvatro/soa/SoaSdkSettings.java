/* Stand-in plumbing for the remote-service SDK (not served): hands the data-file settings to the static SDK at start. */
package com.calvatro.soa;

import ody.soa.standin.SoaDataFile;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 启动时把设置 agent.soa.data-file（默认 classpath:soa-data.json）与
 * agent.soa.record-dir（默认 target/soa）交给静态的 SoaSdk
 */
@Component
public class SoaSdkSettings implements EnvironmentAware {

    @Override
    public void setEnvironment(Environment environment) {
        SoaDataFile.configure(
                environment.getProperty("agent.soa.data-file", SoaDataFile.DEFAULT_DATA_FILE),
                environment.getProperty("agent.soa.record-dir", SoaDataFile.DEFAULT_RECORD_DIR));
    }
}
