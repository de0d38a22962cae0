-- 分销与佣金系统的表结构（MariaDB），每次启动执行：只建缺失的表、只补缺失的初始行

-- 分销员表/分销员绑定表
CREATE TABLE IF NOT EXISTS `agent` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `company_id` BIGINT,
    `code` VARCHAR(255) COMMENT '分销员编码兼邀请码，客户为null',
    `user_id` BIGINT COMMENT '当前客户或分销员',
    `user_mobile` VARCHAR(255) COMMENT '当前客户或分销员的手机号',
    `primary_agent_id` BIGINT COMMENT '邀请人／上级分销员id，原mama_id',
    `primary_agent_mobile` VARCHAR(255) COMMENT '邀请人手机号，原mama_mobile',
    `secondary_agent_id` BIGINT COMMENT '上上级分销员id，原nana_id',
    `type` INT COMMENT '0客户8外部分销员9内部',
    `invite_type` INT COMMENT '0下单1注册',
    `is_enabled` INT COMMENT '0禁用1启用（客户总为0）',
    `bind_time` DATETIME COMMENT '绑定关系时间',
    `agent_time` DATETIME COMMENT '成为分销员的日期',
    `register_time` DATETIME COMMENT '注册日期',
    `level` INT COMMENT '分销员等级，字典LEVEL_AGENT',
    `total_invite_count` INT COMMENT '累计邀请数',
    `level_upgrade_count` TEXT COMMENT '下级升级数，JSON格式：[{level:1, num:0},{level:2, num:3},...]',
    `sum_commission_amount` DECIMAL(18,4) COMMENT '累计获得可用佣金',
    `sum_paid_amount` DECIMAL(18,4) COMMENT '消费金额累积',
    `sum_promote_amount` DECIMAL(18,4) COMMENT '推广累计金额',
    `sum_period_amount` DECIMAL(18,4) COMMENT '周期内推广累计金额',
    `period_start_time` DATETIME COMMENT '周期起点',
    `period_end_time` DATETIME COMMENT '周期终点',
    `is_deleted` TINYINT NOT NULL DEFAULT 0,
    `create_time` DATETIME,
    `update_time` DATETIME,
    PRIMARY KEY (`id`),
    KEY idx_agent_user_id (user_id),
    KEY idx_agent_primary_agent_id (primary_agent_id),
    KEY idx_agent_secondary_agent_id (secondary_agent_id),
    KEY idx_agent_code (code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='分销员表/分销员绑定表';

-- 分销员申请记录表
CREATE TABLE IF NOT EXISTS `agent_apply` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `company_id` BIGINT,
    `code` VARCHAR(255) COMMENT '申请编号',
    `user_id` BIGINT COMMENT '申请人／客户id',
    `user_mobile` VARCHAR(255) COMMENT '手机号',
    `primary_agent_id` BIGINT COMMENT '邀请人／上级分销员id',
    `primary_agent_mobile` VARCHAR(255) COMMENT '邀请人手机号',
    `audit_status` INT COMMENT '0待审核1审核拒绝2审核通过',
    `audit_user_id` BIGINT COMMENT '审核操作用户id',
    `audit_username` VARCHAR(255) COMMENT '审核人',
    `audit_apply_time` DATETIME COMMENT '申请审核日期',
    `audit_time` DATETIME COMMENT '审核日期',
    `remark` VARCHAR(1000) COMMENT '备注',
    `is_deleted` TINYINT NOT NULL DEFAULT 0,
    `create_time` DATETIME,
    `update_time` DATETIME,
    PRIMARY KEY (`id`),
    KEY idx_agent_apply_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='分销员申请记录表';

-- 指定商品记录/消费金额统计表，id 即用户id
CREATE TABLE IF NOT EXISTS `agent_specified_product` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `company_id` BIGINT,
    `total_amounts` DECIMAL(18,4) COMMENT '完成订单实付总金额',
    `condition_products` LONGTEXT COMMENT 'JSON支付订单商品对应升级条件如{''L1'':true,''L3'':true}',
    `is_deleted` TINYINT NOT NULL DEFAULT 0,
    `create_time` DATETIME,
    `update_time` DATETIME,
    PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='指定商品记录/消费金额统计表，id 即用户id';

-- 佣金表
CREATE TABLE IF NOT EXISTS `commission_order` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `company_id` BIGINT,
    `agent_id` BIGINT COMMENT '分销员id',
    `type` INT COMMENT '1直接注册 2间接注册 3直接提成 4间接提成 5直接升级 6间接升级 9导购提成',
    `order_code` VARCHAR(255) COMMENT '提成时订单',
    `amount` DECIMAL(18,4) COMMENT '当前佣金',
    `status` INT COMMENT '1已加冻结2已售后3已转可用',
    `order_status` INT COMMENT '订单状态',
    `order_amount` DECIMAL(18,4) COMMENT '订单金额',
    `user_mobile` VARCHAR(255) COMMENT '下单/注册/升级客户手机',
    `user_id` BIGINT COMMENT '下单/注册/升级客户',
    `user_level` INT COMMENT '下单/注册/升级客户等级',
    `order_time` DATETIME COMMENT '下单/注册绑定时间',
    `ext_info` TEXT COMMENT '额外信息，CommissionOrderExtInfo 的 JSON',
    `is_deleted` TINYINT NOT NULL DEFAULT 0,
    `create_time` DATETIME,
    `update_time` DATETIME,
    PRIMARY KEY (`id`),
    KEY idx_commission_order_agent_id (agent_id),
    KEY idx_commission_order_order_code (order_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='佣金表';

-- 佣金流水表
CREATE TABLE IF NOT EXISTS `commission_order_flow` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `company_id` BIGINT,
    `commission_order_id` BIGINT COMMENT '佣金表id',
    `type` INT COMMENT '0注册1订单支付2订单售后3订单完成4升级',
    `amount` DECIMAL(18,4) COMMENT '金额',
    `status` INT COMMENT '0待处理1同步账户成功',
    `order_code` VARCHAR(255) COMMENT '订单编码',
    `return_code` VARCHAR(255) COMMENT '售后编码',
    `ext_info` LONGTEXT COMMENT '下单/售后商品增减佣金明细',
    `is_deleted` TINYINT NOT NULL DEFAULT 0,
    `create_time` DATETIME,
    `update_time` DATETIME,
    PRIMARY KEY (`id`),
    KEY idx_commission_order_flow_order_id (commission_order_id),
    KEY idx_commission_order_flow_status (status, create_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='佣金流水表';

-- 推荐码送佣金流水表
CREATE TABLE IF NOT EXISTS `commission_referral_code_record` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `company_id` BIGINT,
    `referral_code` VARCHAR(255) COMMENT '推荐码code',
    `referral_user_id` BIGINT COMMENT '推荐人用户id',
    `user_id` BIGINT COMMENT '下单人用户id',
    `amount` DECIMAL(18,4) COMMENT '金额',
    `order_code` VARCHAR(255) COMMENT '订单编码',
    `status` INT COMMENT '0待处理 1成功 2失败',
    `remark` VARCHAR(1000) COMMENT '备注',
    `is_deleted` TINYINT NOT NULL DEFAULT 0,
    `create_time` DATETIME,
    `update_time` DATETIME,
    PRIMARY KEY (`id`),
    KEY idx_commission_referral_order_code (order_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='推荐码送佣金流水表';

-- 分销商品表
CREATE TABLE IF NOT EXISTS `distribution_product` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `company_id` BIGINT,
    `mp_id` BIGINT COMMENT '店铺商品id',
    `mp_name` VARCHAR(255) COMMENT '商品名称',
    `mp_url` VARCHAR(255) COMMENT '图片地址',
    `mp_code` VARCHAR(255) COMMENT '商品编码',
    `ref_id` BIGINT COMMENT '店铺商品refid',
    `merchant_id` BIGINT COMMENT '商家id',
    `merchant_name` VARCHAR(255) COMMENT '商家名称',
    `store_id` BIGINT COMMENT '店铺id',
    `store_name` VARCHAR(255) COMMENT '店铺名称',
    `expiry_date_type` INT COMMENT '有效期类型:1永久有效;2有效期范围,取自数据字典表expiryDateType',
    `expiry_start_time` DATETIME COMMENT '有效期开始时间',
    `expiry_end_time` DATETIME COMMENT '有效期结束时间',
    `commission_rate_type` INT COMMENT '分佣比例类型:1默认比例;2自定义比例,取自数据字典表commissionRateType',
    `priority` INT COMMENT '优先级',
    `channel_code` VARCHAR(255) COMMENT '渠道编码',
    `store_code` VARCHAR(255) COMMENT '店铺编码',
    `is_deleted` TINYINT NOT NULL DEFAULT 0,
    `create_time` DATETIME,
    `update_time` DATETIME,
    PRIMARY KEY (`id`),
    KEY idx_distribution_product_mp_id (mp_id),
    KEY idx_distribution_product_ref_id (ref_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='分销商品表';

-- 分销商品分佣比例表
CREATE TABLE IF NOT EXISTS `distribution_product_commission_rate` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `company_id` BIGINT,
    `mp_id` BIGINT COMMENT '店铺商品id',
    `level` INT COMMENT '等级',
    `level_name` VARCHAR(255) COMMENT '等级名称',
    `primary_sale_com` DECIMAL(18,4) COMMENT '一级销售佣金',
    `secondary_sale_com` DECIMAL(18,4) COMMENT '二级销售佣金',
    `is_deleted` TINYINT NOT NULL DEFAULT 0,
    `create_time` DATETIME,
    `update_time` DATETIME,
    PRIMARY KEY (`id`),
    KEY idx_distribution_product_rate_mp_id (mp_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='分销商品分佣比例表';

-- 导购员在店铺的提成配置表
CREATE TABLE IF NOT EXISTS `guide_store_config` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `company_id` BIGINT,
    `user_id` BIGINT COMMENT '导购员用户id',
    `merchant_id` BIGINT COMMENT '店铺所属商家',
    `merchant_name` VARCHAR(255) COMMENT '店铺所属商家名',
    `store_id` BIGINT COMMENT '店铺',
    `store_name` VARCHAR(255) COMMENT '店铺名',
    `channel_code` VARCHAR(255) COMMENT '店铺所属渠道',
    `commission_rate` DECIMAL(18,4) COMMENT '0至50',
    `is_deleted` TINYINT NOT NULL DEFAULT 0,
    `create_time` DATETIME,
    `update_time` DATETIME,
    PRIMARY KEY (`id`),
    KEY idx_guide_store_config_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='导购员在店铺的提成配置表';

-- 规则配置，每行一个键值
CREATE TABLE IF NOT EXISTS `rule_config` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `company_id` BIGINT,
    `field` VARCHAR(255) COMMENT '键',
    `value` VARCHAR(255) COMMENT '值',
    `data_source_type` VARCHAR(255) COMMENT '数据源类型',
    `data_source_note` VARCHAR(255) COMMENT '数据源备注',
    `data_type` VARCHAR(255) COMMENT '数据类型',
    `note` VARCHAR(255) COMMENT '备注',
    `config_type` INT COMMENT '类型：0申请设置，1客户/分佣设置，2提现/抵扣设置',
    `is_deleted` TINYINT NOT NULL DEFAULT 0,
    `create_time` DATETIME,
    `update_time` DATETIME,
    PRIMARY KEY (`id`),
    UNIQUE KEY uk_rule_config_field (company_id, field)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='规则配置，每行一个键值';

-- 规则配置等级阶梯
CREATE TABLE IF NOT EXISTS `rule_level` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `company_id` BIGINT,
    `level` INT COMMENT '等级',
    `name` VARCHAR(255) COMMENT '等级名称',
    `assigned_product_on` TINYINT(1) COMMENT '指定商品开关',
    `amount_accum_on` TINYINT(1) COMMENT '消费金额累积开关',
    `amount_accum` DECIMAL(18,4) COMMENT '消费金额累积',
    `amount_spread_on` TINYINT(1) COMMENT '推广金额累积开关',
    `amount_spread` DECIMAL(18,4) COMMENT '推广金额累积',
    `amount_group_on` TINYINT(1) COMMENT '团队金额累积开关',
    `amount_group` DECIMAL(18,4) COMMENT '团队金额累积',
    `invite_count_on` TINYINT(1) COMMENT '邀请分销员数开关',
    `invite_count` DECIMAL(18,4) COMMENT '邀请分销员数',
    `invite_level_count` LONGTEXT COMMENT '邀请各等级分销员数[{level:1,on:true,value:数量}]',
    `is_deleted` TINYINT NOT NULL DEFAULT 0,
    `create_time` DATETIME,
    `update_time` DATETIME,
    PRIMARY KEY (`id`),
    KEY idx_rule_level_level (level)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='规则配置等级阶梯';

-- 规则配置等级佣金
CREATE TABLE IF NOT EXISTS `rule_level_com` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `company_id` BIGINT,
    `level` INT COMMENT '等级',
    `com_type` INT COMMENT '佣金类型：1销售，2邀请，3升级',
    `com_level` INT COMMENT '佣金等级:用于升级佣金类型',
    `primary_com` DECIMAL(18,4) COMMENT '一级销售佣金',
    `secondary_com` DECIMAL(18,4) COMMENT '二级销售佣金',
    `primary_com_bonus_on` TINYINT(1) COMMENT '一级佣金-附加奖励开关',
    `secondary_com_bonus_on` TINYINT(1) COMMENT '二级佣金-附加奖励开关',
    `is_deleted` TINYINT NOT NULL DEFAULT 0,
    `create_time` DATETIME,
    `update_time` DATETIME,
    PRIMARY KEY (`id`),
    KEY idx_rule_level_com_level (level)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='规则配置等级佣金';

-- 规则配置等级附加奖励递增
CREATE TABLE IF NOT EXISTS `rule_level_bonus` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `company_id` BIGINT,
    `level` INT COMMENT '等级',
    `com_type` INT COMMENT '佣金类型：1销售，2邀请，3升级',
    `com_level` INT COMMENT '佣金等级:用于升级佣金类型',
    `bonus_type` INT COMMENT '奖励类型：1一级，2二级',
    `target_value` DECIMAL(18,4) COMMENT '推广目标金额值',
    `add_value` DECIMAL(18,4) COMMENT '增加值',
    `sort` INT COMMENT '排序',
    `is_deleted` TINYINT NOT NULL DEFAULT 0,
    `create_time` DATETIME,
    `update_time` DATETIME,
    PRIMARY KEY (`id`),
    KEY idx_rule_level_bonus_level (level)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='规则配置等级附加奖励递增';

-- 规则配置商品
CREATE TABLE IF NOT EXISTS `rule_product` (
    `id` BIGINT NOT NULL AUTO_INCREMENT,
    `company_id` BIGINT,
    `type` INT COMMENT '类型：0申请，1分佣',
    `rel_id` BIGINT COMMENT '关联ID，分佣时为等级(rule_level)的id',
    `mp_id` BIGINT COMMENT '商品ID',
    `is_deleted` TINYINT NOT NULL DEFAULT 0,
    `create_time` DATETIME,
    `update_time` DATETIME,
    PRIMARY KEY (`id`),
    KEY idx_rule_product_mp_id (mp_id),
    KEY idx_rule_product_rel_id (rel_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='规则配置商品';

-- 规则配置的初始行：代码只按 field 更新、从不插入（company_id 1）
INSERT IGNORE INTO `rule_config` (`id`, `company_id`, `field`, `value`, `data_type`, `config_type`, `note`, `is_deleted`, `create_time`, `update_time`) VALUES
    (1, 1, 'applyConRegisterOn', 'false', 'boolean', 0, '申请条件-注册', 0, NOW(), NOW()),
    (2, 1, 'applyConProductOn', 'false', 'boolean', 0, '申请条件-购买指定商品', 0, NOW(), NOW()),
    (3, 1, 'applyConAmountOn', 'true', 'boolean', 0, '申请条件-消费金额', 0, NOW(), NOW()),
    (4, 1, 'applyConAmountAccum', '100', 'decimal', 0, '消费金额累积', 0, NOW(), NOW()),
    (5, 1, 'applyConPassType', '0', 'integer', 0, '满足条件：0:满足任一条件，1：满足所有已选条件', 0, NOW(), NOW()),
    (6, 1, 'applyConAutoPassOn', 'true', 'boolean', 0, '是否自动成为分销员', 0, NOW(), NOW()),
    (7, 1, 'crmRelRegisterOn', 'true', 'boolean', 1, '关联方式：注册开关', 0, NOW(), NOW()),
    (8, 1, 'crmRelOrderOn', 'true', 'boolean', 1, '关联方式：下单开关', 0, NOW(), NOW()),
    (9, 1, 'crmPeriodType', '0', 'integer', 1, '关系时效: 0永久有效，1设置有效期', 0, NOW(), NOW()),
    (10, 1, 'crmPeriodDays', NULL, 'integer', 1, '关系时效天数', 0, NOW(), NOW()),
    (11, 1, 'comRewardType', '0', 'integer', 1, '奖励方式：0:现金奖励', 0, NOW(), NOW()),
    (12, 1, 'comAmountType', '0', 'integer', 1, '分佣金额：0：实收金额', 0, NOW(), NOW()),
    (13, 1, 'comFreezeNode', '0', 'integer', 1, '冻结佣金计算节点：0：订单已支付', 0, NOW(), NOW()),
    (14, 1, 'comCashNode', '0', 'integer', 1, '提现佣金计算节点：0: 订单已完成', 0, NOW(), NOW()),
    (15, 1, 'comCashNodeDays', '0', 'integer', 1, '提现佣金计算节点多少天后', 0, NOW(), NOW()),
    (16, 1, 'comCalcType', '0', 'integer', 1, '计算方式：0:按金额比例， 1：实际金额', 0, NOW(), NOW()),
    (17, 1, 'rewardSelfPurchaseOn', 'false', 'boolean', 1, '分销员自购分佣', 0, NOW(), NOW()),
    (18, 1, 'rewardInviteOn', 'true', 'boolean', 1, '邀请奖励', 0, NOW(), NOW()),
    (19, 1, 'rewardUpgradeOn', 'true', 'boolean', 1, '升级奖励', 0, NOW(), NOW()),
    (20, 1, 'rewardSecondaryComOn', 'true', 'boolean', 1, '二级佣金奖励', 0, NOW(), NOW()),
    (21, 1, 'additionalBonusOn', 'true', 'boolean', 1, '附加奖励开关', 0, NOW(), NOW()),
    (22, 1, 'additionalBonusPeriod', '3', 'integer', 1, '附加奖励周期循环:0指定周期1日2周3月', 0, NOW(), NOW()),
    (23, 1, 'additionalBonusStartTime', NULL, 'date', 1, '附加奖励指定周期时间起始', 0, NOW(), NOW()),
    (24, 1, 'additionalBonusEndTime', NULL, 'date', 1, '附加奖励指定周期时间结束', 0, NOW(), NOW()),
    (25, 1, 'levelConProductOn', 'false', 'boolean', 1, '会员等级条件-购买指定商品', 0, NOW(), NOW()),
    (26, 1, 'levelConInviteOn', 'true', 'boolean', 1, '会员等级条件-邀请分销员数', 0, NOW(), NOW()),
    (27, 1, 'levelConAmountAccumOn', 'true', 'boolean', 1, '会员等级条件-消费累计金额', 0, NOW(), NOW()),
    (28, 1, 'levelConAmountPopOn', 'true', 'boolean', 1, '会员等级条件-推广金额', 0, NOW(), NOW()),
    (29, 1, 'levelConAmountGroupOn', 'false', 'boolean', 1, '会员等级条件-团队金额', 0, NOW(), NOW()),
    (30, 1, 'levelInviteLevelOn', NULL, 'string', 1, '会员等级条件-各等级的邀请分销员数（JSON：{"等级":开关}）', 0, NOW(), NOW()),
    (31, 1, 'switchOn', 'true', 'boolean', 1, '分销总开关', 0, NOW(), NOW()),
    (32, 1, 'cashType', '0,1,2', 'integer[]', 2, '提现方式：0银行卡，1支付宝，2微信零钱', 0, NOW(), NOW()),
    (33, 1, 'singleCashLimitStart', '1', 'decimal', 2, '单笔提现金额限制-不低于', 0, NOW(), NOW()),
    (34, 1, 'singleCashLimitEnd', '20000', 'decimal', 2, '单笔提现金额限制-不高于', 0, NOW(), NOW()),
    (35, 1, 'cashFrequency', '1', 'integer', 2, '提现频率次数', 0, NOW(), NOW()),
    (36, 1, 'cashFrequencyType', '0', 'integer', 2, '提现频率类型', 0, NOW(), NOW()),
    (37, 1, 'cashFrequencyDayOn', 'false', 'boolean', 2, '提现频率指定日期开关', 0, NOW(), NOW()),
    (38, 1, 'cashFrequencyDay', NULL, 'integer', 2, '提现频率指定日期', 0, NOW(), NOW()),
    (39, 1, 'comDiscountOn', 'true', 'boolean', 2, '是否开启佣金抵扣', 0, NOW(), NOW()),
    (40, 1, 'singleDiscountLimitType', '1', 'integer', 2, '每单佣金抵扣上限：0不限，1最高可抵扣实付金额百分比，2最高可抵扣实付金额', 0, NOW(), NOW()),
    (41, 1, 'singleDiscountLimitValue', '50', 'decimal', 2, '每单佣金抵扣上限类型的值', 0, NOW(), NOW());
