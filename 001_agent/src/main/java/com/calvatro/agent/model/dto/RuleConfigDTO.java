/*
 * Represents one configuration entry as a key and value pair, with descriptive metadata and a
 * numeric group code. All members are plain accessors. The value is held as a String whatever
 * dataType says, and nothing here converts it or checks it against that type.
 */
package com.calvatro.agent.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Implements IEntity and IBaseId<Long>; setId and getId below serve those interfaces through the
 * id field.
 */
@ApiModel("规则配置DTO")
public class RuleConfigDTO implements IEntity,IBaseId<Long> {
    /**
    * 主键id
    */
    @ApiModelProperty
    private Long id;

    /**
    * 键
    */
    @NotNull
    @Size(min = 1,max = 100)
    @ApiModelProperty(value="键",notes="最大长度：100")
    private String field;

    /**
    * 值
    */
    @Size(min = 0,max = 255)
    @ApiModelProperty(value="值",notes="最大长度：255")
    private String value;

    /**
    * 数据源类型
    */
    @Size(min = 0,max = 20)
    @ApiModelProperty(value="数据源类型",notes="最大长度：20")
    private String dataSourceType;

    /**
    * 数据源备注
    */
    @Size(min = 0,max = 100)
    @ApiModelProperty(value="数据源备注",notes="最大长度：100")
    private String dataSourceNote;

    /**
    * 数据类型
    */
    @NotNull
    @Size(min = 1,max = 20)
    @ApiModelProperty(value="数据类型",notes="最大长度：20")
    private String dataType;

    /**
    * 备注
    */
    @Size(min = 0,max = 255)
    @ApiModelProperty(value="备注",notes="最大长度：255")
    private String note;

    /**
    * 类型：0申请设置，1客户/分佣设置，2提现/抵扣设置
    */
    @NotNull
    @ApiModelProperty(value="类型：0申请设置，1客户/分佣设置，2提现/抵扣设置",notes="最大长度：1")
    private Integer configType;

    @Override
    public void setId(Long id){
        this.id = id;
    }

    @Override
    public Long getId(){
        return id;
    }

    /**
     * To pass validation, field must be non-null and between 1 and 100 characters. value, by
     * contrast, may be null or empty and is capped at 255.
     */
    public void setField(String field){
        this.field = field;
    }

    public String getField(){
        return field;
    }

    public void setValue(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }

    /**
     * dataSourceType and dataSourceNote may be null or empty; they are capped at 20 and 100
     * characters.
     */
    public void setDataSourceType(String dataSourceType){
        this.dataSourceType = dataSourceType;
    }

    public String getDataSourceType(){
        return dataSourceType;
    }

    public void setDataSourceNote(String dataSourceNote){
        this.dataSourceNote = dataSourceNote;
    }

    public String getDataSourceNote(){
        return dataSourceNote;
    }

    /**
     * dataType is required and must be 1 to 20 characters to pass validation.
     */
    public void setDataType(String dataType){
        this.dataType = dataType;
    }

    public String getDataType(){
        return dataType;
    }

    public void setNote(String note){
        this.note = note;
    }

    public String getNote(){
        return note;
    }

    public void setConfigType(Integer configType){
        this.configType = configType;
    }

    public Integer getConfigType(){
        return configType;
    }

}
