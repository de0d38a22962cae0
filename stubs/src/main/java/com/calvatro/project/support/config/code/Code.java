/* Stand-in for the framework's config code entry (not served): one dictionary item. */
package com.calvatro.project.support.config.code;

/**
 * 字典项：编码与名称
 */
public class Code {

    private String code;

    private String name;

    public Code() {
    }

    public Code(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
