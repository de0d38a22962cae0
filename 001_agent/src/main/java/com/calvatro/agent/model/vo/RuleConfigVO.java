/*
 * Represents one rule setting as a key and value pair of strings, with a data source, a data type
 * and a note describing it, and a configType that groups it. Every field is a plain property
 * behind a getter and setter, and BaseVO supplies the shared base fields.
 */
package com.calvatro.agent.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 规则配置
 */
@ApiModel(value = "规则配置VO")
public class RuleConfigVO extends BaseVO {

    @ApiModelProperty(value = "键")
    private String field;
    /**
     * The value is kept as a String whatever dataType says, so any conversion to a number or flag
     * is left to the caller.
     */
    @ApiModelProperty(value = "值")
    private String value;
    @ApiModelProperty(value = "数据源类型")
    private String dataSourceType;
    @ApiModelProperty(value = "数据源备注")
    private String dataSourceNote;
    @ApiModelProperty(value = "数据类型")
    private String dataType;
    @ApiModelProperty(value = "备注")
    private String note;
    /**
     * Groups the setting: 0 for application settings, 1 for customer and commission settings, 2
     * for withdrawal and deduction settings.
     */
    @ApiModelProperty(value = "类型：0申请设置，1客户/分佣设置，2提现/抵扣设置")
    private Integer configType;

    public void setField(String field) {
        this.field = field;
    }

    public String getField() {
        return field;
    }
    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setDataSourceType(String dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    public String getDataSourceType() {
        return dataSourceType;
    }
    public void setDataSourceNote(String dataSourceNote) {
        this.dataSourceNote = dataSourceNote;
    }

    public String getDataSourceNote() {
        return dataSourceNote;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setConfigType(Integer configType) {
        this.configType = configType;
    }

    public Integer getConfigType() {
        return configType;
    }
}
