/*
 * Maps one row of rule_config as a single key/value setting. field names the setting and value
 * holds it as text, while dataType, the data source type, the data source note and the note
 * describe how to read it. configType groups rows by the settings area they belong to. Every
 * accessor is a plain field read or write.
 */
package com.calvatro.agent.model.po;

import com.calvatro.project.support.base.model.BaseEntity;

/**
 * 规则配置，每行一个键值（表 rule_config）
 */
public class RuleConfigPO extends BaseEntity {

    /**
     * 键
     */
    private String field;

    /**
     * 值
     */
    private String value;

    /**
     * 数据源类型
     */
    private String dataSourceType;

    /**
     * 数据源备注
     */
    private String dataSourceNote;

    /**
     * 数据类型
     */
    private String dataType;

    /**
     * 备注
     */
    private String note;

    /**
     * 类型：0申请设置，1客户/分佣设置，2提现/抵扣设置
     */
    private Integer configType;

    /**
     * The key is stored as given; nothing here checks that it is unique or non-empty.
     */
    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    /**
     * Always returns a String. Callers convert it according to dataType, and a null or empty value
     * is passed through unchanged.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDataSourceType() {
        return dataSourceType;
    }

    public void setDataSourceType(String dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    public String getDataSourceNote() {
        return dataSourceNote;
    }

    public void setDataSourceNote(String dataSourceNote) {
        this.dataSourceNote = dataSourceNote;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns the raw group code without checking that it is 0, 1 or 2.
     */
    public Integer getConfigType() {
        return configType;
    }

    public void setConfigType(Integer configType) {
        this.configType = configType;
    }
}
