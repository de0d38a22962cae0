/* Stand-in for the framework's generic entity service (not served): IBaseService over a BaseJdbcMapper. */
package com.calvatro.project.support.base.service;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.db.mybatis.EntityMeta;
import com.calvatro.db.mybatis.MapperSupport;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.WhereParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.base.BatchUpdateParamBuilder;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.session.SessionHelper;
import com.github.pagehelper.PageHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.ResolvableType;
import org.springframework.util.ClassUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 通用实体服务：所有读写经 getMapper() 返回的 mapper 执行（SQL 见 MapperSupport）。
 * 读操作只看当前公司未删除的行；删除为标记删除（isDeleted=1）；名为 *WithTx 的公共方法由
 * {@link CrudConfig} 置于事务中。VO 类型取自子类声明的第二个泛型参数。
 *
 * @param <PO> 实体类型
 * @param <VO> 展示类型
 * @param <PQ> 分页查询参数类型
 * @param <QA> 查询参数类型
 * @param <M>  mapper 类型
 */
public abstract class OdyEntityService<PO, VO extends IEntity, PQ extends PageQueryArgs, QA extends QueryArgs,
        M extends BaseJdbcMapper<PO, Long>> implements IBaseService<Long, PO, IEntity, VO, PQ, QA> {

    private static final String ID = "id";

    private static final String MERCHANT_ID = "merchantId";

    private static final String STORE_ID = "storeId";

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    private volatile Class<VO> voClass;

    protected abstract M getMapper();

    /**
     * 子类声明的 VO 类型
     */
    @SuppressWarnings("unchecked")
    protected Class<VO> getVoClass() {
        if (voClass == null) {
            Class<?> type = ResolvableType.forClass(ClassUtils.getUserClass(getClass()))
                    .as(OdyEntityService.class).resolveGeneric(1);
            if (type == null) {
                throw new IllegalStateException("无法确定 VO 类型: " + getClass().getName());
            }
            voClass = (Class<VO>) type;
        }
        return voClass;
    }

    @SuppressWarnings("unchecked")
    private Class<PO> getPoClass() {
        return (Class<PO>) MapperSupport.entityClass(getMapper());
    }

    // region 查询

    /**
     * 分页查询：filters 中属于表字段的键为条件（列表值为 IN，converter 的 LIKE 键为包含匹配），
     * sorts 排序，附加会话的商家/店铺数据权限，查询后调用 afterListPage
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> PageVO<T> listPage(PQ args) {
        EntityMeta meta = MapperSupport.meta(getMapper());
        QueryParam q = new QueryParamBuilder(args, meta.getColumns().keySet().toArray(new String[0])).buildQueryParam();
        if (meta.hasProperty(MERCHANT_ID) && SessionHelper.isFilterMerchantIds()) {
            List<Long> merchantIds = SessionHelper.getMerchantIds();
            if (merchantIds != null && !merchantIds.isEmpty()) {
                q.in(MERCHANT_ID, merchantIds);
            }
        }
        if (meta.hasProperty(STORE_ID) && SessionHelper.isFilterStoreIds()) {
            List<Long> storeIds = SessionHelper.getStoreIds();
            if (storeIds != null && !storeIds.isEmpty()) {
                q.in(STORE_ID, storeIds);
            }
        }
        PageVO<VO> page = listPage(q, args.getPage(), args.getLimit());
        afterListPage(page);
        return (PageVO<T>) page;
    }

    /**
     * listPage(PQ) 查询出一页后的处理（子类可覆盖）
     */
    protected void afterListPage(PageVO<? extends IEntity> page) {
    }

    /**
     * 按条件分页查询 VO（page 从 1 开始）
     */
    public PageVO<VO> listPage(QueryParam q, int page, int limit) {
        List<VO> rows;
        try {
            PageHelper.startPage(page, limit);
            rows = MapperSupport.select(getMapper(), q, getVoClass());
        } finally {
            PageHelper.clearPage();
        }
        return new PageVO<>(rows, MapperSupport.total(rows));
    }

    @Override
    public List<VO> list(QueryParam q) {
        return MapperSupport.select(getMapper(), q, getVoClass());
    }

    @Override
    public List<PO> listPO(QueryParam q) {
        return MapperSupport.select(getMapper(), q, getPoClass());
    }

    /**
     * 按条件查第一个 VO；查不到为 null
     */
    public VO get(QueryParam q) {
        List<VO> list = list(q);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public PO getPO(QueryParam q) {
        List<PO> list = listPO(q);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public VO getById(Long id) {
        return id == null ? null : get(new Q().eq(ID, id));
    }

    @Override
    public PO getPOById(Long id) {
        return id == null ? null : getPO(new Q().eq(ID, id));
    }

    @Override
    public boolean exists(QueryParam q) {
        return MapperSupport.count(getMapper(), q) > 0;
    }

    // endregion

    // region 写入

    @Override
    public Long addWithTx(IEntity e) {
        return MapperSupport.insert(getMapper(), Collections.singletonList(e))[0];
    }

    @Override
    public Long[] batchAddWithTx(List<? extends IEntity> list) {
        return MapperSupport.insert(getMapper(), list);
    }

    @Override
    public int updateWithTx(IEntity e) {
        return updateEntity(e, null, null, Collections.singletonList(ID));
    }

    @Override
    public int batchUpdateWithTx(List<? extends IEntity> list) {
        return batchUpdateWithTx(list, new BatchUpdateParamBuilder());
    }

    @Override
    public int batchUpdateWithTx(List<? extends IEntity> list, BatchUpdateParamBuilder builder) {
        List<String> eqFields = builder.getEqFields().isEmpty() ? Collections.singletonList(ID) : builder.getEqFields();
        List<String> excludes = new ArrayList<>(builder.getExcludeFields());
        excludes.addAll(eqFields);
        int count = 0;
        for (IEntity e : list) {
            count += updateEntity(e, null, excludes, eqFields);
        }
        return count;
    }

    @Override
    public int updateFieldsByIdWithTx(IEntity e, String field, String... moreFields) {
        List<String> fields = new ArrayList<>();
        fields.add(field);
        if (moreFields != null) {
            fields.addAll(Arrays.asList(moreFields));
        }
        return updateEntity(e, fields, null, Collections.singletonList(ID));
    }

    @Override
    public int batchUpdateFieldsByIdWithTx(List<? extends IEntity> list, String... fields) {
        int count = 0;
        for (IEntity e : list) {
            count += updateEntity(e, Arrays.asList(fields), null, Collections.singletonList(ID));
        }
        return count;
    }

    @Override
    public int updateFieldsByParamWithTx(UpdateFieldParam p) {
        return getMapper().updateField(p);
    }

    @Override
    public int deletesWithTx(Long... ids) {
        if (ids == null || ids.length == 0) {
            return 0;
        }
        return MapperSupport.update(getMapper(), Collections.<String, Object>singletonMap("isDeleted", 1),
                new WhereParam().in(ID, ids), true, false);
    }

    @Override
    public int deletesWithTx(WhereParam where) {
        return MapperSupport.update(getMapper(), Collections.<String, Object>singletonMap("isDeleted", 1), where, true, true);
    }

    /**
     * fields 为 null 时写非 null 字段，否则只写 fields；按 eqFields 的值匹配
     */
    private int updateEntity(IEntity e, List<String> fields, List<String> excludes, List<String> eqFields) {
        return MapperSupport.updateEntity(getMapper(), e, fields, fields == null, excludes,
                MapperSupport.eqWhere(e, eqFields));
    }

    // endregion
}
