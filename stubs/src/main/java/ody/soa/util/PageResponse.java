/* Stand-in for the remote-service SDK's page response (not served): one page of rows and the total. */
package ody.soa.util;

import java.util.List;
import java.util.function.BiConsumer;

/**
 * 分页应答：本页记录与符合条件的总数
 *
 * @param <T> 记录类型
 */
public class PageResponse<T> {

    private final long total;
    private final List<T> listObj;

    public PageResponse(long total, List<T> listObj) {
        this.total = total;
        this.listObj = listObj;
    }

    public long getTotal() {
        return total;
    }

    public List<T> getListObj() {
        return listObj;
    }

    /**
     * 把本页拷成 elementType 的列表放进 page，总数一并写入
     *
     * @param page        目标分页对象
     * @param elementType 目标记录类型
     * @param listSetter  写列表，如 PageResult::setListObj
     * @param totalSetter 写总数，如 PageResult::setTotal
     * @return page
     */
    public <P, E> P toPageResult(P page, Class<E> elementType, BiConsumer<P, List<E>> listSetter,
                                 BiConsumer<P, Integer> totalSetter) {
        listSetter.accept(page, DeepCopier.copy(listObj, elementType));
        totalSetter.accept(page, (int) total);
        return page;
    }
}
