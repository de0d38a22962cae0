/* Stand-in for the framework's base service contract (not served): single and batch add, soft delete, update, query. */
package com.calvatro.project.base;

import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.WhereParam;
import com.calvatro.db.query.PageVO;

import java.util.List;

/**
 * 基础服务：单个以及批量的增、删（标记删除）、改、查。读操作只看当前公司未删除的行；
 * 名为 *WithTx 的方法在事务中执行。
 *
 * @param <ID>  主键类型
 * @param <PO>  实体类型
 * @param <DTO> 写入参数类型
 * @param <VO>  展示类型
 * @param <PQ>  分页查询参数类型
 * @param <QA>  查询参数类型
 */
public interface IBaseService<ID, PO, DTO, VO, PQ, QA> {

    /**
     * 分页查询 VO：filters（列表值为 IN）、sorts、page、limit
     */
    <T> PageVO<T> listPage(PQ args);

    List<VO> list(QueryParam q);

    /**
     * 实体列表（只执行一条查询，可在其前调用 PageHelper.startPage）
     */
    List<PO> listPO(QueryParam q);

    PO getPO(QueryParam q);

    VO getById(ID id);

    PO getPOById(ID id);

    boolean exists(QueryParam q);

    /**
     * 新增，返回 id（已设的 id 保留，否则生成并写回实体）
     */
    ID addWithTx(DTO e);

    /**
     * 批量新增，返回各行 id（顺序同入参）
     */
    ID[] batchAddWithTx(List<? extends DTO> list);

    /**
     * 按 id 更新非 null 字段
     */
    int updateWithTx(DTO e);

    /**
     * 逐行按 id 更新非 null 字段
     */
    int batchUpdateWithTx(List<? extends DTO> list);

    /**
     * 逐行按 builder 的匹配字段（默认 id）更新非 null 字段，排除 builder 的 excludeFields
     */
    int batchUpdateWithTx(List<? extends DTO> list, BatchUpdateParamBuilder builder);

    /**
     * 按 id 只更新列出的字段（含 null）
     */
    int updateFieldsByIdWithTx(DTO e, String field, String... moreFields);

    /**
     * 逐行按 id 只更新列出的字段（含 null）
     */
    int batchUpdateFieldsByIdWithTx(List<? extends DTO> list, String... fields);

    /**
     * 按条件更新字段
     */
    int updateFieldsByParamWithTx(UpdateFieldParam p);

    /**
     * 按 id 标记删除
     */
    int deletesWithTx(ID... ids);

    /**
     * 按条件标记删除（当前公司未删除的行）
     */
    int deletesWithTx(WhereParam where);
}
