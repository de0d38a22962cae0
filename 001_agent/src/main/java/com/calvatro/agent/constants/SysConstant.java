/*
 * Shared constants for paging, response status, product data types, yes/no flags, label types,
 * import and export row limits, rule priority, validity and date formats.
 */
package com.calvatro.agent.constants;

/**
 * @FileName: 业务判断
 **/
public interface SysConstant {

    public static final Integer MAX_ITEMS_PRE_PAGE = 500; // 默认分页大小

    /**
     * A String rather than an Integer, so a status must be compared as text.
     */
    public static final String SUCCESS_CODE = "0"; // 返回正常status

    public static final Integer STORE_PRODUCT_DATA_TYPE = 3; // 商家端产品

    public static final Integer NORMAL_PRODUCT = 0; // 普通产品数据类型

    public static final Integer MUTIPL_SUB_PRODUCT = 2; // 多规格产品子品数据类型


    /**
     * Shares value 3 with STORE_PRODUCT_DATA_TYPE, so a data type of 3 alone does not tell these
     * two apart.
     */
    public static final Integer MUTIPL_PRODUCT = 3; // 多规格产品品数据类型

    public static final Integer INT_BOOL_NO = 0; // 否

    public static final Integer INT_BOOL_YES = 1; // 是

    public static final Integer DEFINTION_RATE_TYPE = 2; // 分销商独立比例

    public static final Integer INNER_TYPE = 1; //内部标签

    public static final Integer OUTER_TYPE = 2; //外部标签

    public static final Integer DELETED = 1; //已删除

    public static final Integer SALE_COM_TYPE = 1; //销售提成类型

    public static final Integer IMPORT_MAX_NUM = 1000; //分销商导入指定产品行数

    /**
     * The export cap is fifty times the import cap of 1000 rows.
     */
    public static final Integer EXPORT_MAX_NUM = 50000; //分销商导出指定产品行数

    /**
     * With DEFAULT_PRIORITY at 0, priorities run from 0 to 999999.
     */
    public static final Integer MAX_PRIORITY = 999999; //规则优先级最大值

    public static final Integer PERMANENT_VALIDITY = 1; //代销永久有效

    /** 默认比例类型(请选择) */
    Integer DEFAULT_RATE_TYPE = 1;

    /** 默认将优先级设成0 */
    Integer DEFAULT_PRIORITY = 0;

    /** 时间格式 */
    String TTIME_FORMAT = "yyyy-MM-dd HH:mm";

    /** 时间格式-精确到秒 */
    String SECOND_FORMAT = "yyyy-MM-dd HH:mm:ss";

    //产品为成品
    Integer FINISHED_PRODUCT = 0;

    //主图
    Integer MAIN_PICTURE = 1;

    Integer MERCHANT_PROD_MEDIA_TYPE_0 = 0; //图片
}
