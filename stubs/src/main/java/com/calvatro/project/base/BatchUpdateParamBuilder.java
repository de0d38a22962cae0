/* Stand-in for the framework's batch update options (not served): match fields and fields not to write. */
package com.calvatro.project.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * batchUpdateWithTx 的选项：按 eqFields 匹配行（默认 id），excludeFields 不写
 */
public class BatchUpdateParamBuilder {

    private final List<String> eqFields = new ArrayList<>();

    private final List<String> excludeFields = new ArrayList<>();

    public BatchUpdateParamBuilder eqFields(String... fields) {
        eqFields.addAll(Arrays.asList(fields));
        return this;
    }

    public BatchUpdateParamBuilder excludeFields(String... fields) {
        excludeFields.addAll(Arrays.asList(fields));
        return this;
    }

    public List<String> getEqFields() {
        return eqFields;
    }

    public List<String> getExcludeFields() {
        return excludeFields;
    }
}
