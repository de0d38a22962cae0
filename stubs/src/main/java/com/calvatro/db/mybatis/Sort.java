/* Stand-in for the framework's sort item (not served): a field and its direction, also the JSON shape {field, asc}. */
package com.calvatro.db.mybatis;

import java.io.Serializable;

/**
 * 排序项：字段与方向（asc=true 升序）
 */
public class Sort implements Serializable {

    private static final long serialVersionUID = 1L;

    private String field;

    private boolean asc = true;

    public Sort() {
    }

    public Sort(String field, boolean asc) {
        this.field = field;
        this.asc = asc;
    }

    /**
     * 按字段降序
     */
    public static Sort desc(String field) {
        return new Sort(field, false);
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public boolean isAsc() {
        return asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }
}
