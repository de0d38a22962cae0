/* Stand-in for the framework's BaseVO (not served): the columns every table has, as the VOs show them. */
package com.calvatro.project.support.base.model;

/**
 * VO 的公共字段：与 {@link BaseEntity} 相同（主键、公司、删除标记、创建与更新时间）
 */
public class BaseVO extends BaseEntity {

    private static final long serialVersionUID = 1L;
}
